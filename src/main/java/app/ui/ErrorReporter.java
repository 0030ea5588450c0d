package app.ui;

public interface ErrorReporter {
    void clear();

    void report(String message, ResultWrapper result);
}
