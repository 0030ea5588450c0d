package app.ui;

import java.util.List;

/**
 * Callback with two results: a loaded list of AccountSummary items, and a detail result tagged by
 * a type string.
 */
public interface ListDetailCallback {
    void onItemsLoaded(List<AccountSummary> list);

    void onDetailLoaded(String type, ResultWrapper result);
}
