/*
 * Forwards a view click to the item listener of the adapter that owns the given view holder,
 * passing that holder along.
 */
package app.ui;

import android.view.View;

public class ClickHandler6 implements View.OnClickListener {

    public final CharityViewHolder2 owner;

    public ClickHandler6(CharityViewHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CharityListAdapter.getListener(owner.owner).onItemClicked(owner);
    }
}
