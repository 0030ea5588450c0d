/*
 * Lazily creates one shared AppSingleton on the first getInstance call and returns that same
 * object on every later call.
 */
package app.ui;

public class AppSingleton extends BaseHandler {
    private static AppSingleton instance;

    public static AppSingleton getInstance() {
        if (instance == null) {
            instance = new AppSingleton();
        }
        return instance;
    }
}
