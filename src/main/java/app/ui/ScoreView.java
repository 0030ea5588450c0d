/*
 * Callbacks a presenter calls on its view. They carry request and result codes, progress counts,
 * toggles and status flags, and account tickets as they are selected, added or matched.
 * getRemainingSlots is the only method that returns a value, an int for the given ticket list.
 */
package app.ui;

import java.util.ArrayList;

public interface ScoreView {
    void onResultCodes(final int[] resultCodes);

    void onRequestResult(final int requestCode, final int resultCode, final int targetCode);

    void checkSession();

    void onAction(final ConfigSettings settings);

    void onAccountSelected(final Ticket account);

    void onPrepared();

    void onRecordUpdated(final int accountRank, final String matches);

    void refresh();

    void onProgress(final int current, final int total);

    void onResume();

    void onToggled(final boolean on);

    void onStatusChanged(final boolean first, final boolean second, final boolean third);

    void start();

    void onAccountAdded(final Ticket matchedItem, final int accountsVerified, final ArrayList<Ticket> matchedItems);

    int getRemainingSlots(final ArrayList<Ticket> items);
}
