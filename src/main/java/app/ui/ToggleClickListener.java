/*
 * Click handler for a DonationsFragment2 control; which one of three actions it takes depends on
 * the fragment's paging state.
 */
package app.ui;

import android.view.View;

public class ToggleClickListener
        implements View.OnClickListener {
    public final DonationsFragment2 owner;

    public ToggleClickListener(DonationsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The order of the checks matters. When not exhausted, the items are refreshed. When
        // exhausted on page 1 with more available, the next page loads. Every other exhausted
        // state toggles the items, so exhaustion on page 2 toggles even if more remain.
        if (!DonationsFragment2.isExhaustedFor(this.owner)) {
            DonationsFragment2.refreshItemsFor(this.owner);
        } else if (DonationsFragment2.getPage(this.owner) == 1 && DonationsFragment2.hasMoreFor(this.owner)) {
            DonationsFragment2.loadNextPageFor(this.owner);
        } else {
            DonationsFragment2.toggleItemsFor(this.owner);
        }
    }
}
