package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot layout listener that adjusts a sticky header's shift when the header's size changes. It
 * records the header size at construction and removes itself on the first global layout. If a
 * header view exists and is shifted, it shifts the header by the old size minus the new one.
 */
public class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StickyHeaderDecoration owner;
    public final View target;
    public int lastHeight;

    public LayoutHeightListener(StickyHeaderDecoration owner, View target) {
        this.owner = owner;
        this.target = target;
        this.lastHeight = StickyHeaderDecoration.getHeaderSize(owner);
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Uses the removal method added in API 16 (Jelly Bean), and the older deprecated name on
        // earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (StickyHeaderDecoration.getHeaderView(this.owner) == null) {
            return;
        }
        int currentHeight = StickyHeaderDecoration.getHeaderSize(this.owner);
        if (!StickyHeaderDecoration.isHeaderShifted(this.owner)) {
            return;
        }
        int i = this.lastHeight;
        if (i == currentHeight) {
            return;
        }
        // For example, a header recorded at 120 and now measured at 80 is shifted by 40.
        StickyHeaderDecoration.shiftHeader(this.owner, i - currentHeight);
    }
}
