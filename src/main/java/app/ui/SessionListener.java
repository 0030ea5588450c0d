package app.ui;

public interface SessionListener {
    void onOpened(AccountInfo4 account);
    void onEvent(String command, ResultWrapper result);
}
