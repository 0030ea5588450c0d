package app.ui;

/**
 * Runnable that applies the stored query to the filter of the charity list adapter. The adapter is
 * read from the watcher's host activity each time the runnable runs.
 */
public class FilterRunnable2 implements Runnable {

    public final SearchTextWatcher8 owner;
    public final String query;

    public FilterRunnable2(SearchTextWatcher8 searchTextWatcher, String str) {
        owner = searchTextWatcher;
        query = str;
    }

    @Override
    public void run() {
        CharityListActivity.getAdapter(owner.host).getFilter().filter(query);
    }
}
