package app.ui;

public interface SessionHandler3 extends ResultCallback25<SessionData> {
    void resetState();

    void close();

    void flush();
}
