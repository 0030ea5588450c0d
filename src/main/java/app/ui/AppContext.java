package app.ui;

/** The app's session under the name some services use; everything is AppSession2's. */
public final class AppContext {
    private AppContext() {
    }

    public static AppSession2 getInstance() {
        return AppSession2.getInstance();
    }

    public static boolean isInitialized() {
        return AppSession2.isInitialized();
    }
}
