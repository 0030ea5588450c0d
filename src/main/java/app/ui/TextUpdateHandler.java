package app.ui;

import android.os.Handler;
import android.os.Message;

/**
 * TextUpdateHandler checks on each message whether the search text of the
 * LocationSearchActivity has changed and applies it if so.
 */
public class TextUpdateHandler extends Handler {

    // Stores the last search text that was handled
    private String lastText = "";

    // Reference to the LocationSearchActivity to access the current search text and trigger updates
    public final LocationSearchActivity presenter;

    /**
     * Constructor to initialize the handler with a reference to the LocationSearchActivity.
     *
     * @param presenter The LocationSearchActivity that will handle the text update.
     */
    public TextUpdateHandler(LocationSearchActivity presenter) {
        this.presenter = presenter;
    }

    /**
     * This method is called when a message is received. It compares the current search text
     * of the activity with the last handled text, and applies it if the text has changed.
     *
     * @param msg The message received by the handler.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Check if the current search text is different from the last text handled
        if (!LocationSearchActivity.getLastSearchText(presenter).equalsIgnoreCase(lastText)) {
            // If changed, apply the new search text
            LocationSearchActivity.applySearchText(presenter, LocationSearchActivity.getLastSearchText(presenter));
            lastText = LocationSearchActivity.getLastSearchText(presenter);  // Update the last handled text
        }
    }
}
