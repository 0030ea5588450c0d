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

    // The calls and keys are the app session's; these services reach them through this class.
    public static boolean isInitialized() {
        return AppSession2.isInitialized();
    }

    public byte[] digest(byte[] data) {
        return AppSession2.getInstance().digest(data);
    }

    public String hashString(String text) {
        return AppSession2.getInstance().hashString(text);
    }

    public void storeKey(String value, String key) {
        AppSession2.getInstance().storeKey(value, key);
    }

    public void sendKuTask(String operation, java.util.Map<String, String> params, TransferCallback2 callback) {
        AppSession2.getInstance().sendKuTask(operation, params, callback);
    }

    public PaymentRequest getApplication() {
        return AppSession2.getInstance().getApplication();
    }
}
