package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the events the session and the web screens report, logs them and keeps them in the
 * application's shared cache so that screens can show what went wrong.
 */
public class MessageRelay implements Consumer2 {
    static final String EVENTS_KEY = "session_events";
    private static final String TAG = "MessageRelay";

    private final HashMap<Object, Object> cache;

    public MessageRelay(HashMap<Object, Object> cache) {
        this.cache = cache;
    }

    @Override
    public void accept(DownloadEvent event) {
        LogUtil.warning(TAG, event.getTitle() + " " + event.getSubtitle() + " " + event.getSummary());
        events().add(event);
    }

    public void dispatch(String message, String title, String content) {
        accept(new ItemDetails(title, message, 0, content));
    }

    public void send(String message, String title, String content) {
        dispatch(message, title, content);
    }

    public void report(String message, String title, String content) {
        dispatch(message, title, content);
    }

    /** The signed-in customer's id, from the customer settings of the session. */
    public String getCustomerId() {
        AppSettings customer = SessionConfig3.getInstance().getCustomer();
        return customer != null ? customer.getUserId() : null;
    }

    /** The signed-in customer's account number, from the customer settings of the session. */
    public String getAccountNumber() {
        AppSettings customer = SessionConfig3.getInstance().getCustomer();
        return customer != null ? customer.getAccountId() : null;
    }

    @SuppressWarnings("unchecked")
    private synchronized List<DownloadEvent> events() {
        Object stored = cache.get(EVENTS_KEY);
        if (stored instanceof List) {
            return (List<DownloadEvent>) stored;
        }
        List<DownloadEvent> created = new ArrayList<>();
        cache.put(EVENTS_KEY, created);
        return created;
    }
}
