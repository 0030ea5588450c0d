package app.ui;

import java.util.ArrayList;
import java.util.List;

/** Holds the open-banking payment events that the history screen lists, keyed by consent id. */
public class EventItemRegistry extends BaseHandler {
    private static EventItemRegistry instance;

    public static EventItemRegistry getInstance() {
        if (instance == null) {
            instance = new EventItemRegistry();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public List<StringFields> findItems(String key) {
        Object items = getValue(key);
        return items instanceof List ? (List<StringFields>) items : new ArrayList<>();
    }
}
