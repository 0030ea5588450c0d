/*
 * Gives each RecyclerView row a background drawable chosen by its adapter position. There is one
 * drawable for the first row, one for the last, one for the rows in between, and one for a list
 * that holds a single row. The choice is made while the RecyclerView asks for item offsets, so the
 * background is set as a side effect of layout and outRect is left untouched.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DrawableItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * All four fields hold drawable resource ids resolved through ContextCompat.getDrawable. The
     * constructor takes them in the order first, last, middle, single, which is not the order of
     * these fields.
     */
    private int middleDrawable;
    private int firstDrawable;
    private int lastDrawable;
    private int singleDrawable;

    public DrawableItemDecoration(int firstDrawable, int lastDrawable, int middleDrawable, int singleDrawable) {
        this.middleDrawable = middleDrawable;
        this.firstDrawable = firstDrawable;
        this.lastDrawable = lastDrawable;
        this.singleDrawable = singleDrawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        // findContainingViewHolder can return null for a view that belongs to no holder; such a
        // view keeps its current background.
        RecyclerView.ViewHolder holder = parent.findContainingViewHolder(child);
        if (holder != null) {
            // The position is compared with the adapter's current item count. In a one-item list,
            // position 0 also equals count - 1, so the single case must be tested before the first
            // and last cases or it would never be chosen.
            final int position = holder.getAdapterPosition();
            //SINGLE
            if (position == 0 && position == parent.getAdapter().getItemCount() - 1) {
                ViewCompat.setBackground(child, ContextCompat.getDrawable(parent.getContext(), singleDrawable));
            }
            //FIRST
            else if (position == 0) {
                ViewCompat.setBackground(child, ContextCompat.getDrawable(parent.getContext(), firstDrawable));
            }
            //LAST
            else if (position == parent.getAdapter().getItemCount() - 1) {
                ViewCompat.setBackground(child, ContextCompat.getDrawable(parent.getContext(), lastDrawable));
            }
            //SOMEWHERE NOT FIRST NOR LAST
            else {
                ViewCompat.setBackground(child, ContextCompat.getDrawable(parent.getContext(), middleDrawable));
            }
        }
    }
}
