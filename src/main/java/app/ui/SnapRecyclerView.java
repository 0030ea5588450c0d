/*
 * Horizontal RecyclerView that snaps to one item per page. Every constructor runs init, which
 * installs a horizontal LinearLayoutManager, attaches a PagerSnapHelper and adds a
 * PageScrollListener given this view. A LetterSelectionListener can be set at any time. The static
 * getPageChangeListener reads it back and returns null until one is set.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public final class SnapRecyclerView extends RecyclerView {
    private SnapHelper snapHelper;
    private LetterSelectionListener pageChangeListener;

    public SnapRecyclerView(Context context) {
        super(context);
        init();
    }

    public SnapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SnapRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupLayoutManager();
        attachSnapHelper();
        addOnScrollListener(new PageScrollListener(this));
        // Passes null to setAccessibilityDelegate, clearing any accessibility delegate already set
        // on the view.
        setAccessibilityDelegate(null);
    }

    private void setupLayoutManager() {
        // reverseLayout is false, so items are laid out in adapter order from start to end.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void attachSnapHelper() {
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnPageChangeListener(LetterSelectionListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Static accessor taking the view as an argument; the value may be null if
     * setOnPageChangeListener was never called or was called with null.
     */
    public static LetterSelectionListener getPageChangeListener(SnapRecyclerView snapRecyclerView) {
        return snapRecyclerView.pageChangeListener;
    }
}
