package app.ui;

import android.view.View;

/** A tap on a tab of a TabStrip turns the pager to that tab's page. */
public class PagerClickListener implements View.OnClickListener {
    public final TabStrip strip;

    public PagerClickListener(TabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onClick(View view) {
        TabStripContainer container = TabStrip.getTabContainer(strip);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (view == container.getChildAt(i)) {
                TabStrip.getViewPager(strip).setCurrentItem(i);
                return;
            }
        }
    }
}
