package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

/** The row of tabs inside a TabStrip; it draws the line under the selected tab as the pager moves. */
public class TabStripContainer extends LinearLayout {
    private static final int INDICATOR_HEIGHT_DP = 3;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFFFFFFFF;

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private int[] indicatorColors = {DEFAULT_INDICATOR_COLOR};
    private int selectedPosition;
    private float selectionOffset;

    public TabStripContainer(Context context) {
        super(context);
        setWillNotDraw(false);
        indicatorHeight = (int) (INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /** The colours of the indicator, one per tab in turn; a single colour serves every tab. */
    public void setIndicatorWidths(int... colors) {
        indicatorColors = colors == null || colors.length == 0 ? new int[]{DEFAULT_INDICATOR_COLOR} : colors;
        invalidate();
    }

    public void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        android.view.View selected = getChildAt(selectedPosition);
        if (selected == null) {
            return;
        }
        int left = selected.getLeft();
        int right = selected.getRight();
        int color = colorFor(selectedPosition);
        if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
            // slide the line towards the next tab while the page is being dragged
            android.view.View next = getChildAt(selectedPosition + 1);
            left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
            right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
        }
        indicatorPaint.setColor(color);
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private int colorFor(int position) {
        return indicatorColors[position % indicatorColors.length];
    }
}
