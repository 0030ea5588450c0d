/*
 * Pins a copy of the current section header over a RecyclerView by adding the bound header view to
 * the RecyclerView's parent. onScrolled finds the last header position at or before the top item,
 * binds a holder from the given factory and attaches it, or drops the header. Next, it slides the
 * header off as the following item reaches it, and posts an elevation refresh. The header
 * positions must be in ascending order, and must be set before any scroll with headerVisible
 * false. Orientation 1 uses the vertical axis; other values use the horizontal axis.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StickyHeaderDecoration {
    private static final int NO_POSITION = -1;
    public static final int NONE = -1;
    public static final int elevationDpDefault = 5;
    /**
     * -1 means no header is pinned; a differing position in onScrolled triggers an attach or a
     * reset.
     */
    private int currentHeaderPosition = -1;
    /**
     * Pixel elevation, computed lazily from elevationDp when a header is attached; -1 means not
     * yet computed or disabled.
     */
    private float elevationPx = -1.0F;
    /**
     * Elevation in dp set through setElevation; -1 disables it.
     */
    private int elevationDp = -1;
    private final RecyclerView recyclerView;
    /**
     * Read once in the constructor, so later padding changes are not seen.
     */
    private final boolean hasRecyclerPadding;
    private int orientation;
    /**
     * Holder and view of the attached header copy; both are null when no header is shown.
     */
    private RecyclerView.ViewHolder headerHolder;
    private View headerView;
    private StickyHeaderListener2 callback;
    private List<Integer> headerPositions;
    /**
     * True while a header update is scheduled or waiting, and cleared once a header is bound in
     * attachHeader.
     */
    private boolean layoutPending;

    public StickyHeaderDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new VisibilityListener2(this));
        this.hasRecyclerPadding = this.hasRecyclerPadding();
    }

    public static void removeHeaderAt(StickyHeaderDecoration stickyHeaderDecoration, int headerPosition) {
        stickyHeaderDecoration.removeHeader(headerPosition);
    }

    /** Posted after each scroll (TaskRunnable) so the header's elevation follows its new state. */
    public static void updateElevationStatic(StickyHeaderDecoration stickyHeaderDecoration) {
        stickyHeaderDecoration.refreshElevation();
    }

    public int getCurrentHeaderPosition() {
        return this.currentHeaderPosition;
    }

    /**
     * Resets the current position so that the next scroll will re-attach, and posts a retry with
     * that position (-1).
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        this.currentHeaderPosition = -1;
        this.layoutPending = true;
        this.scheduleHeaderUpdate();
    }

    public void setCallback(StickyHeaderListener2 callback) {
        this.callback = callback;
    }

    /**
     * Stores the caller's list itself, so later changes to it are seen by findStickyPosition.
     */
    public void setHeaderPositions(List<Integer> headers) {
        this.headerPositions = headers;
    }

    /**
     * Removes the view but leaves currentHeaderPosition as it was.
     */
    public void removeHeader() {
        this.removeHeader(this.currentHeaderPosition);
    }

    /**
     * Does nothing without a header view. The detach callback runs before headerView is nulled, so
     * the listener still gets the view.
     */
    private void removeHeader(int headerPosition) {
        if (this.headerView != null) {
            this.getParentView().removeView(this.headerView);
            this.notifyHeaderDetached(headerPosition);
            this.headerView = null;
            this.headerHolder = null;
        }
    }

    private ViewGroup getParentView() {
        return (ViewGroup)this.recyclerView.getParent();
    }

    /**
     * Bottom padding is not checked; this result decides whether margins are applied and whether
     * offset items block pinning.
     */
    private boolean hasRecyclerPadding() {
        return this.recyclerView.getPaddingLeft() > 0
                || this.recyclerView.getPaddingRight() > 0
                || this.recyclerView.getPaddingTop() > 0;
    }

    /**
     * With positions [0, 5, 10] and scrollPosition 7, the loop keeps 0, then 5, and stops at 10,
     * giving 5. If scrollPosition is 5 itself and its view sits below the top, the previous
     * header, 0, is returned instead. A position before every header gives -1.
     */
    private int findStickyPosition(int scrollPosition, View topView) {
        if (this.isViewBelowTop(topView)) {
            int index = this.headerPositions.indexOf(scrollPosition);
            if (index > 0) {
                return this.headerPositions.get(index - 1);
            }
        }

        int stickyPosition = -1;
        for (Integer itemPosition : this.headerPositions) {
            if (itemPosition > scrollPosition) {
                break;
            }

            stickyPosition = itemPosition;
        }

        return stickyPosition;
    }

    public void onScrolled(int scrollPosition, Map<Integer, View> visibleViews, ViewHolderFactory viewHolderFactory, boolean headerVisible) {
        int headerPosition;
        // When the caller reports a header item is visible, -1 is forced, so no copy is pinned.
        if (headerVisible) {
            headerPosition = -1;
        } else {
            View topView = visibleViews.get(scrollPosition);
            headerPosition = this.findStickyPosition(scrollPosition, topView);
        }

        View stickyView = visibleViews.get(headerPosition);
        if (headerPosition != this.currentHeaderPosition) {
            // With padding, a header item whose view is still offset below the top is not pinned
            // yet.
            if (headerPosition != -1 && (!this.hasRecyclerPadding || !this.hasBelowTopOffset(stickyView))) {
                this.currentHeaderPosition = headerPosition;
                RecyclerView.ViewHolder holder = viewHolderFactory.createViewHolder2(headerPosition);
                this.attachHeader(holder, headerPosition);
            } else {
                // The retry is posted with the old position, because currentHeaderPosition is
                // reset only after scheduleHeaderUpdate.
                this.layoutPending = true;
                this.scheduleHeaderUpdate();
                this.currentHeaderPosition = -1;
            }
        } else if (this.hasRecyclerPadding && this.hasBelowTopOffset(stickyView)) {
            this.removeHeader(this.currentHeaderPosition);
            this.currentHeaderPosition = -1;
        }

        this.updateHeaderVisibility(visibleViews);
        this.recyclerView.post(new TaskRunnable(this));
    }

    private void attachHeader(RecyclerView.ViewHolder holder, int headerPosition) {
        // When the factory returns the same holder, it is rebound in place and a layout listener
        // is added; the header view is not removed or re-added.
        if (this.headerHolder == holder) {
            this.notifyHeaderDetached(this.currentHeaderPosition);
            this.recyclerView.getAdapter().onBindViewHolder(this.headerHolder, headerPosition);
            this.headerHolder.itemView.requestLayout();
            this.scheduleLayoutListener();
            this.notifyHeaderAttached(headerPosition);
            this.layoutPending = false;
        } else {
            // Removes the old copy using the old position before currentHeaderPosition's holder is
            // replaced.
            this.removeHeader(this.currentHeaderPosition);
            this.headerHolder = holder;
            this.recyclerView.getAdapter().onBindViewHolder(this.headerHolder, headerPosition);
            this.headerView = this.headerHolder.itemView;
            this.notifyHeaderAttached(headerPosition);
            this.computeElevation(this.headerView.getContext());
            // Added as invisible; updateHeaderVisibility shows it once it has a height and is
            // positioned.
            this.headerView.setVisibility(View.INVISIBLE);
            this.headerView.setId(R.id.header_view);
            this.getParentView().addView(this.headerView);
            if (this.hasRecyclerPadding) {
                this.applyMargins(this.headerView);
            }

            this.layoutPending = false;
        }
    }

    private void notifyHeaderAttached(int headerPosition) {
        if (this.callback != null) {
            this.callback.headerAttached(this.headerView, headerPosition);
        }

    }

    private void notifyHeaderDetached(int headerPosition) {
        if (this.callback != null) {
            this.callback.headerDetached(this.headerView, headerPosition);
        }

    }

    private void applyMargins(View header) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)header.getLayoutParams();
        this.applyHeaderMargins(layoutParams);
    }

    private void applyHeaderMargins(ViewGroup.MarginLayoutParams layoutParams) {
        // For vertical, the left and right padding become side margins; for horizontal, the top
        // padding becomes the top margin. Left 16 and right 8 give margins (16, 0, 8, 0).
        layoutParams.setMargins(this.orientation == 1 ? this.recyclerView.getPaddingLeft() : 0, this.orientation == 1 ? 0 : this.recyclerView.getPaddingTop(), this.orientation == 1 ? this.recyclerView.getPaddingRight() : 0, 0);
    }

    private void computeElevation(Context context) {
        // Computed only once, while elevationPx is still -1, so a later dp change has no effect
        // until setElevation(-1) clears it.
        if (this.elevationDp != -1 && this.elevationPx == -1.0F) {
            this.elevationPx = this.dpToPx(context, this.elevationDp);
        }

    }

    /**
     * With 5 dp at density 2.0 this gives 10 px.
     */
    private float dpToPx(Context context, int dp) {
        return (float)dp * context.getResources().getDisplayMetrics().density;
    }

    private void refreshElevation() {
        if (this.elevationPx != -1.0F && this.headerView != null) {
            // The header is raised only while resting at zero translation along the scroll axis,
            // and lowered while being pushed by the next item.
            if (this.orientation == 1 && this.headerView.getTranslationY() == 0.0F || this.orientation == 0 && this.headerView.getTranslationX() == 0.0F) {
                this.applyElevation();
            } else {
                this.clearElevation();
            }

        }
    }

    private void applyElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The view tag marks the raised state, so the z animation is not restarted on every
            // scroll; below Lollipop nothing changes.
            if (this.headerView.getTag() == null) {
                this.headerView.setTag(true);
                this.headerView.animate().z(this.elevationPx);
            }

        }
    }

    private void clearElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.headerView.getTag() != null) {
                this.headerView.setTag(null);
                this.headerView.animate().z(0.0F);
            }

        }
    }

    private void translateHeader(int translationPx) {
        if (this.headerView != null) {
            if (this.orientation == 1) {
                // Adds to the current translation rather than replacing it.
                this.headerView.setTranslationY(this.headerView.getTranslationY() + (float)translationPx);
            } else {
                this.headerView.setTranslationX(this.headerView.getTranslationX() + (float)translationPx);
            }

        }
    }

    private void updateHeaderVisibility(Map<Integer, View> views) {
        if (this.headerView != null) {
            // A zero height means the view has not been laid out yet, so the work waits for the
            // next global layout.
            if (this.headerView.getHeight() == 0) {
                this.deferVisibilityUpdate(views);
            } else {
                boolean noNeighbours = true;
                Iterator<Map.Entry<Integer, View>> iterator = views.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<Integer, View> entry = iterator.next();
                    // Uses only the first entry, in the map's iteration order, whose position lies
                    // after the header.
                    if (entry.getKey() > this.currentHeaderPosition) {
                        noNeighbours = this.computeTranslation(entry.getValue()) == -1.0F;
                        break;
                    }
                }

                // With no later entry or no overlap, the header returns to its resting position.
                if (noNeighbours) {
                    this.resetTranslation();
                }

                this.headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void deferVisibilityUpdate(Map<Integer, View> views) {
        View header = this.headerView;
        if (header != null) {
            header.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener3(this, header, views));
        }
    }

    private boolean hasBelowTopOffset(View stickyView) {
        return stickyView != null && (this.orientation == 1 ? stickyView.getY() > 0.0F : stickyView.getX() > 0.0F);
    }

    private boolean isViewBelowTop(View topView) {
        return topView != null && (this.orientation == 1 ? topView.getY() > 0.0F : topView.getX() > 0.0F);
    }

    private float computeTranslation(View neighbourView) {
        float neighbourTranslation = -1.0F;
        if (this.isOverlapping(neighbourView)) {
            // With header height 100 and the next item at y 60, the translation is -(100 - 60) =
            // -40, moving the header up so its end meets that item.
            neighbourTranslation = this.orientation == 1 ? -(this.headerView.getHeight() - neighbourView.getY()) : -(this.headerView.getWidth() - neighbourView.getX());
            if (this.orientation == 1) {
                this.headerView.setTranslationY(neighbourTranslation);
            } else {
                this.headerView.setTranslationX(neighbourTranslation);
            }
        }

        // -1 signals no overlap to updateHeaderVisibility.
        return neighbourTranslation;
    }

    private boolean isOverlapping(View neighbourView) {
        // True when the next item's start lies inside the header's extent along the scroll axis.
        return this.orientation == 1 ? neighbourView.getY() < (float)this.headerView.getHeight() : neighbourView.getX() < (float)this.headerView.getWidth();
    }

    private void resetTranslation() {
        if (this.orientation == 1) {
            this.headerView.setTranslationY(0.0F);
        } else {
            this.headerView.setTranslationX(0.0F);
        }

    }

    private void scheduleHeaderUpdate() {
        // Posted on the parent, so the retry runs after the current layout pass.
        this.getParentView().post(new ScheduledRetry(this, this.currentHeaderPosition));
    }

    private void scheduleLayoutListener() {
        View header = this.headerView;
        if (header != null) {
            header.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this, header));
        }
    }

    public void setElevation(int elevation) {
        // Any value other than -1 only stores the dp; -1 clears both dp and px.
        if (elevation != -1) {
            this.elevationDp = elevation;
        } else {
            this.elevationPx = -1.0F;
            this.elevationDp = -1;
        }

    }

    public static int getHeaderSize(StickyHeaderDecoration stickyHeaderDecoration) {
        return stickyHeaderDecoration.measureHeaderSize();
    }

    private int measureHeaderSize() {
        if (this.headerView == null) {
            return 0;
        } else {
            // Size along the scroll axis, or 0 when no header is attached.
            return this.orientation == 1 ? this.headerView.getHeight() : this.headerView.getWidth();
        }
    }

    public static boolean isHeaderShifted(StickyHeaderDecoration stickyHeaderDecoration) {
        return stickyHeaderDecoration.isHeaderTranslated();
    }

    private boolean isHeaderTranslated() {
        // True only while the header is pushed up or left by a following item.
        return this.headerView == null ? false : (this.orientation == 1 ? this.headerView.getTranslationY() < 0.0F : this.headerView.getTranslationX() < 0.0F);
    }

    public static ViewGroup getParent(StickyHeaderDecoration stickyHeaderDecoration) {
        return stickyHeaderDecoration.getParentView();
    }

    public static void updateElevation(StickyHeaderDecoration stickyHeaderDecoration) {
        stickyHeaderDecoration.refreshElevation();
    }

    public static void refreshVisibility(StickyHeaderDecoration stickyHeaderDecoration, Map views) {
        stickyHeaderDecoration.updateHeaderVisibility(views);
    }

    public static void shiftHeader(StickyHeaderDecoration stickyHeaderDecoration, int translationPx) {
        stickyHeaderDecoration.translateHeader(translationPx);
    }

    /**
     * Static accessors like these let helper listeners and runnables read private state.
     */
    public static boolean isLayoutPending(StickyHeaderDecoration stickyHeaderDecoration) {
        return stickyHeaderDecoration.layoutPending;
    }

    public static View getHeaderView(StickyHeaderDecoration stickyHeaderDecoration) {
        return stickyHeaderDecoration.headerView;
    }

    public static RecyclerView getRecyclerView(StickyHeaderDecoration stickyHeaderDecoration) {
        return stickyHeaderDecoration.recyclerView;
    }
}
