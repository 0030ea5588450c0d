/*
 * A GridView that, when wrapHeight is on, measures itself to the full height of its content and
 * writes that height into its layout params. Otherwise it measures normally.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class WrapHeightGridView extends GridView {
    private boolean wrapHeight;

    public WrapHeightGridView(final Context context) {
        super(context);
        this.wrapHeight = false;
    }

    public WrapHeightGridView(final Context context, final AttributeSet set) {
        super(context, set);
        this.wrapHeight = false;
    }

    public WrapHeightGridView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.wrapHeight = false;
    }

    private boolean isWrapHeight() {
        return this.wrapHeight;
    }

    @Override
    public void onMeasure(final int n, final int n2) {
        if (this.isWrapHeight()) {
            // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, and 16777215 is the largest size a
            // spec can carry, so the grid takes the height it needs.
            super.onMeasure(n, View.MeasureSpec.makeMeasureSpec(16777215, Integer.MIN_VALUE));
            this.getLayoutParams().height = this.getMeasuredHeight();
        }
        else {
            super.onMeasure(n, n2);
        }
    }

    public void setWrapHeight(final boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }
}
