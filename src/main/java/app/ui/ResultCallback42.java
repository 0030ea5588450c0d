package app.ui;

public interface ResultCallback42 {
    void onResult(String path, ResultWrapper result);

    void onDismissed();
}
