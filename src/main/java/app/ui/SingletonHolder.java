package app.ui;

public class SingletonHolder extends BaseHandler {

    private static SingletonHolder instance;

    public static SingletonHolder getInstance() {
        if (instance == null)
            instance = new SingletonHolder();
        return instance;
    }
}
