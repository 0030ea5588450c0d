/*
 * Creates one shared instance on the first getInstance call and returns that same instance
 * afterward.
 */
package app.ui;

public class SharedInstance6 extends BaseHandler {
    private static SharedInstance6 instance = null;

    public static SharedInstance6 getInstance() {
        if (instance == null) {
            instance = new SharedInstance6();
        }
        return instance;
    }
}
