/*
 * Forwards ViewPager page changes to the filter screen's presenter. Both scrolling and selection
 * call selectPage with the page index, so during a drag the presenter is updated on every scroll
 * frame with the left-hand visible page. Scroll state changes are ignored.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public class PagerPageListener implements ViewPager.OnPageChangeListener {

    public final PocketFilterActivity pagerHost;

    public PagerPageListener(PocketFilterActivity pocketFilterActivity) {
        this.pagerHost = pocketFilterActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PocketFilterActivity.getPresenter(pagerHost).selectPage(position);
    }

    @Override
    public void onPageSelected(int position) {
        PocketFilterActivity.getPresenter(pagerHost).selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
