package app.ui;

/**
 * Posted to the result list when lookup answers have changed the rows: runs the filter again with
 * the text now in the search box, so the new rows show in their sections.
 */
public class RefreshResultsRunnable implements Runnable {
    public final UbiquitousSearchActivity activity;

    public RefreshResultsRunnable(UbiquitousSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchResultsAdapter adapter = UbiquitousSearchActivity.getFilterAdapter(activity);
        if (adapter != null) {
            adapter.getFilter().filter(UbiquitousSearchActivity.getSearchField(activity).getText().toString());
        }
    }
}
