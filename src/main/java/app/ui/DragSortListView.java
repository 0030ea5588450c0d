/*
 * ListView that lets the user drag a row by touching the rightmost seventh of the list and drop it
 * elsewhere. onTouchEvent arms dragging on a down event, and startDrag then snapshots the row into
 * an ImageView added to the WindowManager. updateDragView moves that image on each move event, and
 * stopDrag removes it when the gesture ends. Reordering is reported to the DropListener as a
 * source and a target position. The ItemDragListener can refuse dragging for a position and is
 * told when a drag starts, moves and stops.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

public class DragSortListView extends ListView {

    public int dragPosition;        //which item is being dragged
    public int srcPosition;           //where was the dragged item originally
    public int touchOffset;         //at what offset inside the item did the user grab it
    public ImageView dragView;      //the thing that we're dragging
    public int floatPosition;   //at what position we're hovering
    public DropListener dropListener;       //listener of the drop event
    public RemoveListener removeListener;
    public ItemDragListener dragListener;
    public GestureDetector gestureDetector;
    public boolean dragEnabled = false;    // set when a touch starts near the right edge

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops the dragging motion
     */
    private void stopDrag(int itemIndex) {
        // Does nothing when no drag image exists, so startDrag can call it unconditionally.
        if (dragView != null) {
            if (dragListener != null) {
                // The index is relative to the first visible row, as getChildAt expects.
                View item = getChildAt(itemIndex);
                dragListener.onStopDrag(item);
            }
            dragView.setVisibility(GONE);
            WindowManager wm =
                    (WindowManager) getContext().getSystemService(StringDecoder.decodeWithKey("",
                            (short) (SeedGenerator.seedInt() ^ 0xffffabe0)));
            // Removing the view and clearing its drawable releases the snapshot, and setting
            // dragView to null marks that no drag is in progress.
            wm.removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }
    }

    /**
     * Move the drag view to a given location
     */
    private void updateDragView(int x, int y) {
        if (dragView != null) {
            WindowManager.LayoutParams layoutParams =
                    (WindowManager.LayoutParams) dragView.getLayoutParams();
            layoutParams.x = x;
            // Subtracting touchOffset places the image at the row's top on screen and keeps the
            // grab point under the finger for later moves; see the worked numbers where
            // touchOffset is computed.
            layoutParams.y = y - touchOffset;
            WindowManager mWm =
                    (WindowManager) getContext().getSystemService(StringDecoder.decodeWithShift("",
                            (short) (RandomSource2.nextRandomInt() ^ 0x3caa)));
            mWm.updateViewLayout(dragView, layoutParams);

            if (dragListener != null) {
                dragListener.onDrag(x, y, DragSortListView.this);
            }
        }
    }

    /**
     * Starts the dragging motion by creating the image of the item that is being dragged Next we
     * set the location of the image to the current touch location of the user
     *
     * @param y the current touch location
     */
    private void startDrag(int itemIndex, int y) {
        // Clears any image left from a previous drag before creating a new one.
        stopDrag(itemIndex);
        View item = getChildAt(itemIndex);
        // Returns without starting a drag when the index has no child view on screen.
        if (item == null) {
            return;
        }
        // Make sure the view is drawn into a cache, otherwise we're unable to retrieve the item
        // from its mDrawingCache
        item.setDrawingCacheEnabled(true);

        if (dragListener != null) {
            dragListener.onStartDrag(item);
        }
        // Make a copy of the drawing cache, otherwise it'll be recycled
        Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache());

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // With TOP gravity, y counts from the top of the window, so the same y - touchOffset rule
        // as updateDragView applies.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = y - touchOffset;

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // These flags keep the floating image from taking focus or touches, so the gesture keeps
        // reaching this list, and let it be positioned without screen-edge limits.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.windowAnimations = 0;

        Context context = getContext();
        // Create a new ImageView and set the bitmap and add it to the WindowManager This will
        // render the ImageView on top of the current content
        ImageView v = new ImageView(context);

        v.setImageBitmap(bitmap);
        WindowManager wm =
                (WindowManager) context.getSystemService(StringDecoder.decodeWithOffset("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x37ab)));

        wm.addView(v, layoutParams);
        // Storing the view marks the drag as active for updateDragView and stopDrag.
        dragView = v;
    }


    public void setDropListener(DropListener l) {
        dropListener = l;
    }

    public void setRemoveListener(RemoveListener l) {
        removeListener = l;
    }

    public void setDragListener(ItemDragListener listener) {
        this.dragListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        // A down event in the rightmost seventh of the width arms dragging; for example, on a
        // 700-pixel-wide list x must exceed 600.
        if (action == MotionEvent.ACTION_DOWN && x > getWidth() * 6 / 7) {
            dragEnabled = true;
        }

        // drag is not enabled.
        if (!dragEnabled) {
            // Without an armed drag, the event gets normal ListView handling such as scrolling and
            // clicks.
            return super.onTouchEvent(ev);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // getting position
                dragPosition = pointToPosition(x, y);

                // if position is valid
                if (dragPosition != INVALID_POSITION) {

                    // getting the item
                    srcPosition = dragPosition - getFirstVisiblePosition();
                    View item = getChildAt(srcPosition);

                    // getting the offset
                    touchOffset = y - item.getTop();
                    // Subtracting rawY - y, the list's distance from the screen top, makes y -
                    // touchOffset equal the row's top on screen. For example, row top 100, touch y
                    // 130 and rawY 330 give 30 - 200 = -170, and 130 + 170 = 300, which is 200 +
                    // 100.
                    touchOffset -= ((int) ev.getRawY() - y);
                    if (dragListener != null) {
                        int type = dragListener.onCheckType(dragPosition);
                        // Types 1 and 2, or a position the listener reports as only-item, refuse
                        // the drag: dragging is disarmed and the event is consumed.
                        if (type == 1 || type == 2) {
                            dragEnabled = false;
                            return true;
                        }
                        boolean onlyToItem = dragListener.onCheckOnlyItem(dragPosition);
                        if (onlyToItem) {
                            dragEnabled = false;
                            return true;
                        }
                    }
                    // draging
                    startDrag(srcPosition, y);
                    updateDragView(0, y);
                }

                break;
            // The two clauses of the condition below reduce to dropListener == null or
            // dragPosition != INVALID_POSITION, so floatPosition does not change the outcome.
            default:
                // every action other than down and move ends the drag
                if ((dropListener == null || dragPosition != INVALID_POSITION || floatPosition !=
                        INVALID_POSITION) &&
                        (dropListener == null || dragPosition != INVALID_POSITION ||
                                floatPosition == INVALID_POSITION)) {
                    // The same type and only-item checks as on down leave dragEnabled set and skip
                    // the drop for those positions.
                    if (dragListener != null) {
                        int type = dragListener.onCheckType(dragPosition);
                        if (type == 1 || type == 2) {
                            break;
                        }
                        boolean onlyToItem = dragListener.onCheckOnlyItem(dragPosition);
                        if (onlyToItem) {
                            break;
                        }
                    }
                    dragEnabled = false;
                    // The drop target is the row under the final pointer position.
                    floatPosition = pointToPosition(x, y);
                    stopDrag(dragPosition - getFirstVisiblePosition());
                    if (dropListener != null && dragPosition != INVALID_POSITION) {
                        // A drop onto position 0, or outside any row, is not reported.
                        if (floatPosition != INVALID_POSITION && floatPosition != 0) {
                            dropListener.onDrop(dragPosition, floatPosition);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateDragView(0, y);
                int position = pointToPosition(x, y);
                if (dragListener != null) {
                    dragListener.onDrag(x, y, DragSortListView.this);
                }
                // Position 0 and INVALID_POSITION (-1) are skipped, so the first row is never a
                // move target.
                if (position > 0) {
                    // Hovering over the first visible row scrolls up one row, and hovering over
                    // either of the last two visible rows scrolls down one row.
                    if (position == getFirstVisiblePosition()) {
                        try {
                            smoothScrollToPosition(position - 1);
                            if (dragListener != null) {
                                View item = getChildAt(srcPosition);
                                dragListener.onStopDrag(item);
                            }
                        } catch (Exception e) {
                            // A failed scroll is logged and the move continues.
                            Logger2.logException(e);
                        }
                    }
                    if ((position == getLastVisiblePosition() - 1 ||
                            position == getLastVisiblePosition()) &&
                            position < getCount()) {
                        try {
                            smoothScrollToPosition(position + 1);
                            if (dragListener != null) {
                                View item = getChildAt(srcPosition);
                                dragListener.onStopDrag(item);
                            }
                        } catch (Exception e) {
                            Logger2.logException(e);
                        }
                    }
                    // Each time the pointer enters a different row, the move is reported at once
                    // as onDrop(dragPosition, position) and both fields follow the pointer. A long
                    // drag is therefore reported as a series of one-step moves.
                    if (position != srcPosition) {
                        if (dropListener != null) {
                            dropListener.onDrop(dragPosition, position);
                        }
                        if (dragListener != null) {
                            View item = getChildAt(srcPosition);
                            dragListener.onStopDrag(item);
                        }
                        srcPosition = position;
                        dragPosition = position;
                    }
                }
                break;
        }
        // Every event that reaches here is consumed, so ListView's own scrolling does not run
        // while dragging is armed.
        return true;
    }

}
