/*
 * Layout manager whose scrollToPosition always calls scrollToPositionWithOffset with offset 0, so
 * the target item lines up with the start edge.
 */
package app.ui;

import android.content.Context;

public final class ScrollLinearLayoutManager extends TrackingLinearLayoutManager {

    public ScrollLinearLayoutManager(Context context, ItemSource2 adapter) {
        super(context, adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPositionWithOffset(position, 0);
    }
}
