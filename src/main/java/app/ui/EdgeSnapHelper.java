/*
 * Snaps a RecyclerView that uses a LinearLayoutManager so that one item lines up with the edge
 * chosen at construction: START or END on the horizontal axis, TOP or BOTTOM on the vertical one.
 * findSnapView picks the edge item if more than half of it is visible, and otherwise its
 * neighbour. calculateDistanceToFinalSnap then gives the offset from that item's edge to the
 * padded list edge. On a fling, findTargetSnapPosition turns the fling distance into a number of
 * items, using the average item size of the laid-out children, and clamps the result to the
 * adapter range. Both OrientationHelpers are created lazily and cached.
 */
package app.ui;

import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class EdgeSnapHelper extends SnapHelper {

    /**
     * Threshold on the visible fraction of an edge item: above it that item is kept, at or below
     * it the neighbour is used. It is also the smallest fling, as a fraction of one item, that
     * counts as a step.
     */
    private static final float HALF_RATIO = 0.5f;
    /**
     * Fallback item size, returned when no size can be measured. Multiplying by it also makes the
     * division in computeDistancePerChild floating point.
     */
    private static final float FULL_RATIO = 1.0f;
    /**
     * One of Gravity.START, END, TOP or BOTTOM, as checked in the constructor. It selects both the
     * axis helper and which edge of the item is matched.
     */
    private final int gravity;
    /**
     * Each helper is created on first use and reused afterwards, so it stays bound to the first
     * layout manager passed in.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public EdgeSnapHelper(int position) {

        // Only these four constants pass. Gravity.LEFT and RIGHT are different values from START
        // and END, so they are rejected along with CENTER and any combination.
        if (!(position == Gravity.START || position == Gravity.END || position == Gravity.BOTTOM || position == Gravity.TOP)) {
            throw new IllegalArgumentException(StringDecryptor.decryptAndOr("", (short) (Injector6.nextInt() ^ 0xffffb5b7)));
        }
        gravity = position;

    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
            // -1 means no item is laid out, so there is nothing to snap to.
            if (firstChild == -1) {
                return null;
            }

            View snapView = layoutManager.findViewByPosition(firstChild);
            // This is the fraction of the first item still on screen, measured from coordinate 0.
            // An item 200 px wide whose end is at 120 gives 0.6 and is kept. One ending at 80
            // gives 0.4, so the next item is used instead.
            float divideRatio = (float) helper.getDecoratedEnd(snapView) / helper.getDecoratedMeasurement(snapView);

            if (divideRatio > HALF_RATIO) {
                return snapView;
            } else {

                // If the last adapter item is already fully visible, the list is at its end, and
                // no target is returned.
                boolean isLast = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

                if (!isLast) {
                    return layoutManager.findViewByPosition(firstChild + 1);
                } else {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Gives the average size of one item along the helper's axis. It takes the span from the
     * smallest start to the largest end of the lowest- and highest-position children, divided by
     * the number of adapter positions between them inclusive. For example, positions 3 to 7
     * spanning 0 to 1000 px give 1000 / 5 = 200.
     */
    private float computeDistancePerChild(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        View minPosView = null;
        View maxPosView = null;
        int minPos = Integer.MAX_VALUE;
        int maxPos = Integer.MIN_VALUE;
        int childCount = layoutManager.getChildCount();

        if (childCount == 0) return FULL_RATIO;

        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int pos = layoutManager.getPosition(child);

            // Children whose getPosition returns NO_POSITION are left out of the range.
            if (pos != RecyclerView.NO_POSITION) {
                if (pos < minPos) {
                    minPos = pos;
                    minPosView = child;
                }
                if (pos > maxPos) {
                    maxPos = pos;
                    maxPosView = child;
                }
            }
        }

        if (minPosView == null || maxPosView == null) {
            // 비정상 상태 → fallback
            return FULL_RATIO;
        }

        // Min and max are taken because the highest position may lie at the smaller coordinate, as
        // in a reversed layout.
        int start = Math.min(helper.getDecoratedStart(minPosView),
                helper.getDecoratedStart(maxPosView));
        int end = Math.max(helper.getDecoratedEnd(minPosView),
                helper.getDecoratedEnd(maxPosView));
        int distance = end - start;

        // A zero span would make the result 0. The fallback keeps the divisor in
        // estimateScrollSteps positive.
        if (distance == 0) {
            return FULL_RATIO;
        }

        int itemCount = maxPos - minPos + 1;
        return (distance * FULL_RATIO) / itemCount;
    }

    /**
     * Gives the horizontal offset from the target to the padded list edge. With START it is start
     * minus startAfterPadding: a view starting at 40 with 16 px padding gives 24. Any other
     * gravity uses end minus endAfterPadding, which is negative while the view ends short of that
     * edge.
     */
    private int distanceToStart(RecyclerView.LayoutManager layoutManager, View targetView) {
        int result = 0;
        OrientationHelper helper = getHorizontalHelper(layoutManager);
        if (gravity == Gravity.START) {
            result = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        } else {
            result = helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
        return result;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }

        return verticalHelper;
    }

    private View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastChild = linearLayoutManager.findLastVisibleItemPosition();

            if (lastChild == -1) {
                return null;
            }

            View snapView = layoutManager.findViewByPosition(lastChild);
            // This is the fraction of the last visible item inside the list. With no padding, a
            // total space of 1000, an item starting at 940 and a height of 200, it is 60 / 200 =
            // 0.3, so the previous item is chosen.
            float divideRatio = (float) (helper.getTotalSpace() - helper.getDecoratedStart(snapView)) / helper.getDecoratedMeasurement(snapView);

            if (divideRatio > HALF_RATIO) {
                return snapView;
            } else {

                // If position 0 is fully visible, the list is at its start, and no target is
                // returned.
                boolean isFirst = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;

                if (!isFirst) {
                    return layoutManager.findViewByPosition(lastChild - 1);
                } else {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Mirrors distanceToStart on the vertical axis. TOP aligns the view's start with
     * startAfterPadding, and any other gravity aligns its end with endAfterPadding.
     */
    private int distanceToEnd(RecyclerView.LayoutManager layoutManager, View targetView) {
        int result = 0;
        OrientationHelper helper = getVerticalHelper(layoutManager);
        if (gravity == Gravity.TOP) {
            result = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        } else {
            result = helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
        return result;
    }

    /**
     * Turns a fling into a signed item count. calculateScrollDistance gives the fling distance in
     * pixels, and the axis with the larger magnitude is kept. A distance under half an item gives
     * 0; otherwise the distance is divided by the item size and floored. At 200 px per item, 1000
     * gives 5 and 90 gives 0. -450 gives floor(-2.25) = -3, because floor rounds negative values
     * away from zero.
     */
    private int estimateScrollSteps(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        int[] distance = calculateScrollDistance(velocityX, velocityY);

        float distancePerChild = computeDistancePerChild(layoutManager, helper);
        // Guards the division below against a non-positive item size.
        if (distancePerChild <= 0) {
            return 0;
        }

        int distanceToScroll;

        if (Math.abs(distance[0]) > Math.abs(distance[1])) {
            distanceToScroll = distance[0];
        } else {
            distanceToScroll = distance[1];
        }

        if (Math.abs(distanceToScroll) < distancePerChild * HALF_RATIO) {
            return 0;
        }

        return (int) Math.floor(distanceToScroll / distancePerChild);
    }

    /**
     * Index 0 holds the horizontal offset and index 1 the vertical one. Each is 0 when the layout
     * manager cannot scroll on that axis. The base SnapHelper scrolls by these amounts.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];

        out[0] = layoutManager.canScrollHorizontally() ? distanceToStart(layoutManager, targetView) : 0;
        out[1] = layoutManager.canScrollVertically() ? distanceToEnd(layoutManager, targetView) : 0;

        return out;
    }

    /**
     * TOP and START measure the first visible item, and BOTTOM and END the last. TOP and BOTTOM
     * use the vertical helper, START and END the horizontal one. Any layout manager other than
     * LinearLayoutManager gives null.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                return findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                return findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                return findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                return findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // The layout manager must supply the scroll direction toward the last item, which is
        // needed to sign the jump.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        View currentView = findSnapView(layoutManager);

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        int currentPosition = layoutManager.getPosition(currentView);

        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;

        // A negative component of the vector toward the last item means positions decrease along
        // that axis, as in a reversed layout. In that case the step count is negated.
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return RecyclerView.NO_POSITION;
        }

        int deltaJump = 0;
        if (layoutManager.canScrollHorizontally()) {
            int distance = estimateScrollSteps(layoutManager, getHorizontalHelper(layoutManager), velocityX, 0);

            deltaJump = vectorForEnd.x < 0 ? -distance : distance;

        }
        int verticalJump = 0;
        if (layoutManager.canScrollVertically()) {
            int distance = estimateScrollSteps(layoutManager, getVerticalHelper(layoutManager), 0, velocityY);
            verticalJump = vectorForEnd.y < 0 ? -distance : distance;
        }

        // If vertical scrolling is possible, the vertical estimate replaces the horizontal one. A
        // layout that scrolls both ways therefore moves only by the vertical jump.
        if (layoutManager.canScrollVertically()) {
            deltaJump = verticalJump;
        }

        // A fling shorter than half an item yields NO_POSITION, so the base SnapHelper does not
        // treat it as a fling snap.
        if (deltaJump == 0) {
            return RecyclerView.NO_POSITION;
        }

        // The target is clamped to the adapter range. From position 8 of 10 items, a jump of 5
        // gives 13, which becomes 9.
        int targetPosition = currentPosition + deltaJump;
        if (targetPosition < 0) {
            targetPosition = 0;
        }
        if (targetPosition >= itemCount) {
            targetPosition = itemCount - 1;
        }
        return targetPosition;
    }
}
