package app.ui;

/**
 * Creates one shared instance lazily on the first getInstance call and returns that same object
 * afterwards.
 */
public class SingletonHolder3 extends BaseHandler {
    private static SingletonHolder3 instance;

    public static SingletonHolder3 getInstance() {
        if (instance == null) {
            instance = new SingletonHolder3();
        }
        return instance;
    }
}
