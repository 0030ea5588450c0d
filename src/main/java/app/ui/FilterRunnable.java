/*
 * When run, it reapplies the host list adapter's filter with an empty query, reaching the host
 * through the watcher's host field.
 */
package app.ui;

public class FilterRunnable implements Runnable {
    public final SearchTextWatcher8 owner;

    public FilterRunnable(SearchTextWatcher8 watcher) {
        this.owner = watcher;
    }

    @Override
    public void run() {
        CharityListActivity.getAdapter(this.owner.host).getFilter().filter("");
    }
}
