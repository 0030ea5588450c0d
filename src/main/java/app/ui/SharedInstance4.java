/*
 * Lazily creates one shared SharedInstance4 and exposes the settings inherited from BaseHandler.
 */
package app.ui;

public class SharedInstance4 extends BaseHandler {
    private static SharedInstance4 instance;

    public static SharedInstance4 getInstance() {
        if (instance == null) {
            instance = new SharedInstance4();
        }
        return instance;
    }

    public AppSettings getSettings() {
        return getServerInfo();
    }
}
