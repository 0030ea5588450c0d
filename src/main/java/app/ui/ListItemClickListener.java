/*
 * Handles a list selection in DonationsFragment2. The fragment's listener first receives the
 * adapter item at that position, and then a DialogHelper3 activity is started.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class ListItemClickListener implements OnViewItemListener {

    public final DonationsFragment2 fragment;

    public ListItemClickListener(DonationsFragment2 donationsFragment) {
        this.fragment = donationsFragment;
    }

    @Override
    public void onItemSelected(View v, int position) {
        ScreenView16 listener = DonationsFragment2.getListener(this.fragment);
        listener.onItemClick(DonationsFragment2.getAdapter(this.fragment).getItem(position));
        // Uses the fragment's host context rather than the clicked view's context.
        Intent intent = new Intent(DonationsFragment2.getHostContext(this.fragment), DialogHelper3.class);
        this.fragment.startActivity(intent);
    }
}
