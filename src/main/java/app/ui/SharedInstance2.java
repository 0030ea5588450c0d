/*
 * Lazily created single shared BaseHandler, with a helper that tests whether getValue returns
 * non-null for a key.
 */
package app.ui;

public class SharedInstance2 extends BaseHandler {
    private static SharedInstance2 instance = null;

    public static SharedInstance2 getInstance() {
        if (instance == null)
            instance = new SharedInstance2();
        return instance;
    }

    public boolean hasValue(String key) {
        // A null from getValue, whatever the cause, makes this return false.
        return getValue(key) != null;
    }
}
