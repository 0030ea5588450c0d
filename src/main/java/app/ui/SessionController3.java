package app.ui;

public interface SessionController3 {
    boolean isRegistered(String str);

    boolean isValid(String str);

    void clearSession();

    void handleError(String str);

    void setActive(boolean active);

    void setSessionId(String str);

    void setUserName(String str);

    void start();

    String createToken(AccountList accountList);
}
