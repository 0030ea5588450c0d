/*
 * Frame that grows or shrinks its own height as an attached list scrolls, clamped between two
 * sizes given in dp and turned into pixels at construction. Each onScroll measures the first
 * visible child, compares it with the previous measurement, and feeds the difference to
 * adjustHeight. The event is then forwarded to an optional outside listener.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class ScrollHeaderLayout extends FrameLayout implements AbsListView.OnScrollListener {

    public static final int STATE_NONE = 0;
    public static final int STATE_UP = 1;
    public static final int STATE_DOWN = 2;

    /**
     * Static, so a change affects only instances built afterwards, since computeSizes reads it
     * only in the constructors.
     */
    public static int maxHeightDp = 60;

    public static int minHeightDp = 5;

    private int maxHeightPx;
    private int minHeightPx;

    /**
     * The last direction seen. A height change is applied only while the delta keeps the sign
     * recorded here.
     */
    private int scrollDirection = STATE_NONE;

    /**
     * Null until the first successful measurement.
     */
    private GridIndexer lastScrollState;

    private AbsListView.OnScrollListener scrollListener;


    public ScrollHeaderLayout(Context context) {
        super(context);
        computeSizes();
    }

    public ScrollHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        computeSizes();
    }

    public ScrollHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        computeSizes();
    }

    private void computeSizes() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixels are dp times density, truncated. For example, 60 dp at density 2.75 gives 165 px,
        // and 5 dp gives 13.
        maxHeightPx = (int) (metrics.density * maxHeightDp);
        minHeightPx = (int) (metrics.density * minHeightDp);
    }

    public void setScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void attachToList(AbsListView listView) {
        // This replaces the list's own scroll listener, so other code that needs scroll events
        // must use setScrollListener to have them forwarded.
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        GridIndexer currentScrollState = measureScrollState(view, firstVisibleItem);

        // On the first call lastScrollState is null, so the NullPointerException branch only
        // stores the current measurement. A null result from measureScrollState is stored the same
        // way, and the next call then starts over.
        try {
            adjustHeight(lastScrollState.visibleSpan() -
                            currentScrollState.visibleSpan(), maxHeightPx,
                    minHeightPx);

            lastScrollState = currentScrollState;
        }
        catch (NullPointerException e) {
            lastScrollState = currentScrollState;
        } catch(Exception e) {

        }

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

    private void adjustHeight(int delta, int maxH, final int minH) {
        // The first delta in a new direction only records that direction and leaves the height
        // alone. For example, with the header at 100 px, deltas of +10 and then +10 keep it at 100
        // and then set 110.
        if (delta < 0 && (scrollDirection != STATE_UP)) {
            scrollDirection = STATE_UP;
            return;
        } else if (delta > 0 && (scrollDirection != STATE_DOWN)) {
            scrollDirection = STATE_DOWN;
            return;
        }
        int height = getHeight() + delta;
        // Clamps to the pixel range, e.g. 160 + 10 against a 165 maximum gives 165.
        if (height < minH) {
            height = minH;
        } else if (height > maxH) {
            height = maxH;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params are written back only when the clamped height differs, so an unchanged
        // height causes no new layout pass.
        if (params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Measures the first child on screen: rows gets its full drawing height, and skip gets the
     * height of the part visible inside the list. Returns null when the list has no child or the
     * measurement throws.
     */
    private static GridIndexer measureScrollState(AbsListView view, int firstVisiblePosition) {
        //noinspection TryWithIdenticalCatches

        GridIndexer state = new GridIndexer(firstVisiblePosition);
        try {
            Rect drawingRect = new Rect();
            View firstVisibleChild =  view.getChildAt(0);
            firstVisibleChild.getDrawingRect(drawingRect);
            state.rows = drawingRect.height();
            view.getChildVisibleRect(firstVisibleChild, drawingRect, null);
            state.skip = drawingRect.height();

        } catch (NullPointerException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
        return state;
    }

}
