/*
 * Callbacks for a drag gesture over ListView items: start, progress, stop, and per-index checks.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

public interface ItemDragListener {
    boolean onCheckOnlyItem(int i);

    int onCheckType(int i);

    void onDrag(int i, int i2, ListView listView);

    void onStartDrag(View view);

    void onStopDrag(View view);
}
