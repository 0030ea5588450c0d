/*
 * Relays data set changes and invalidations from a wrapped adapter to DelegatingListAdapter's own
 * observers.
 */
package app.ui;

import android.database.DataSetObserver;

public class ObserverAdapter extends DataSetObserver {
    public final DelegatingListAdapter owner;

    public ObserverAdapter(DelegatingListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onChanged() {
        DelegatingListAdapter.callSuperNotifyChanged(this.owner);
    }

    @Override
    public void onInvalidated() {
        // Recycled entries are cleared before observers hear of the invalidation, so none are
        // reused for stale data.
        DelegatingListAdapter.getRecycled(this.owner).clear();
        DelegatingListAdapter.callSuperNotifyInvalidated(this.owner);
    }
}
