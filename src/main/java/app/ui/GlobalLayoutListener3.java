/*
 * Runs once after layout for StickyHeaderDecoration. On the first global layout it unregisters
 * itself. Then, if the decoration has a header view, it asks the decoration's parent to lay out
 * again and refreshes visibility from the given map.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;

public class GlobalLayoutListener3 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StickyHeaderDecoration host;
    public final View view;
    public final Map map;

    public GlobalLayoutListener3(StickyHeaderDecoration host, View view, Map map) {
        this.host = host;
        this.view = view;
        this.map = map;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), so older devices use
        // the deprecated removeGlobalOnLayoutListener. Unregistering before requestLayout stops
        // the new layout pass from running this callback again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (StickyHeaderDecoration.getHeaderView(host) != null) {
            StickyHeaderDecoration.getParent(host).requestLayout();
            StickyHeaderDecoration.refreshVisibility(host, map);
        }
    }
}
