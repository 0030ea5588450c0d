package app.ui;

// One shared caller through which the charity API client queues its service requests.
public final class RequestQueue extends AbstractServiceCaller {

    private static RequestQueue instance;

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }
}
