/*
 * Keeps one lazily created instance, made on the first getInstance call and returned unchanged
 * afterwards.
 */
package app.ui;

public class AppSingleton2 extends BaseHandler {

    private static AppSingleton2 INSTANCE = null;

    public static AppSingleton2 getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppSingleton2();
        }
        return INSTANCE;
    }
}
