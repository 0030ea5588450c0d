package app.ui;

public interface ResultCallback22 {
    void onReceive(String key, ResultWrapper result);

    void onUpdate(SessionInfo5 info);
}
