/*
 * Creates the shared instance on the first getInstance call and returns that same object on later
 * calls.
 */
package app.ui;

public class SharedInstance3 extends BaseHandler {
    private static SharedInstance3 instance = null;

    public static SharedInstance3 getInstance() {
        if (instance == null) {
            instance = new SharedInstance3();
        }
        return instance;
    }
}
