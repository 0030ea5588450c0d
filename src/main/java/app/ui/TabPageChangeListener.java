package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Keeps a TabStrip's indicator, scroll position and selected tab in step with its pager. */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabStrip strip;
    private int scrollState;

    public TabPageChangeListener(TabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabStripContainer container = TabStrip.getTabContainer(strip);
        if (position < 0 || position >= container.getChildCount()) {
            return;
        }
        container.onViewPagerPageChanged(position, positionOffset);
        View tab = container.getChildAt(position);
        int extra = tab == null ? 0 : (int) (positionOffset * tab.getWidth());
        scrollToTab(position, extra);
    }

    @Override
    public void onPageSelected(int position) {
        TabStripContainer container = TabStrip.getTabContainer(strip);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            container.onViewPagerPageChanged(position, 0f);
            scrollToTab(position, 0);
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    private void scrollToTab(int position, int extra) {
        View tab = TabStrip.getTabContainer(strip).getChildAt(position);
        if (tab != null) {
            strip.scrollTo(tab.getLeft() + extra, 0);
        }
    }
}
