/*
 * Keeps a running total of vertical scroll in the fragment's counter. While the total is above
 * zero, the fragment is marked hidden and the host activity shows its shadow; otherwise both are
 * reversed.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener5 extends RecyclerView.OnScrollListener{
    public final DevicesTabFragment owner;

    public ScrollListener5(DevicesTabFragment devicesTabFragment) {
        this.owner = devicesTabFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        DevicesTabFragment devicesTabFragment = this.owner;
        // i2 is the vertical delta since the last callback. For example, scrolling down 30 then up
        // 30 returns the total to 0, which hides the shadow again.
        DevicesTabFragment.setDeviceCount(devicesTabFragment, DevicesTabFragment.getDeviceCount(devicesTabFragment) + i2);
        // Only a strictly positive total counts as scrolled, so a total of zero or below takes the
        // branch that clears the hidden flag.
        if (DevicesTabFragment.getDeviceCount(this.owner) > 0) {
            DevicesTabFragment.setHidden(this.owner, true);
            ((HomeActivity) DevicesTabFragment.getHost(this.owner)).showShadow();
            return;
        }
        DevicesTabFragment.setHidden(this.owner, false);
        ((HomeActivity) DevicesTabFragment.getHostActivity(this.owner)).hideShadow();
    }
}
