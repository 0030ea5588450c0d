/*
 * Creates one shared instance on the first getInstance call, and every later call returns that
 * same object.
 */
package app.ui;

public class SharedInstanceHolder extends BaseHandler {
    private static SharedInstanceHolder instance = null;

    public static SharedInstanceHolder getInstance() {
        if (instance == null) {
            instance = new SharedInstanceHolder();
        }

        return instance;
    }
}
