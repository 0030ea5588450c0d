/*
 * Contract for a searchable list screen: loading indicators, item and entry lists, selection,
 * error display, dismissal and callbacks for new or changed search queries.
 */
package app.ui;

import java.util.ArrayList;

public interface Player2 {
    void showLoading();

    void stopLoading();

    String getTitle();

    boolean isEnabled();

    void refresh();

    boolean isEmpty();

    ArrayList<LookupItem> getItems();

    void clearSelection();

    void updateView();

    void addEntry(Settings3 action, ContactLoader viewHolder, String message);

    void dismiss();

    String getMessage();

    public void hideError();

    void onNewSearch(String title);

    void notifyChanged();

    void onQueryChanged(String errorMessage);

    boolean isSelectable();

    ArrayList<Settings3> getEntries();

    void start();

    boolean isLoading();

}
