package app.ui;

public class AppSession extends BaseHandler {

    private static AppSession instance = null;

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    private ServerInfo4 session;

    public ServerInfo4 getSession() {
        return session;
    }

    public void createSession() {
        session = new ServerInfo4(
                new ConfigSource(StringDecryptor.decryptMasked("", (short) (SeedGenerator2.nextInt() ^ 30572))));
    }

}
