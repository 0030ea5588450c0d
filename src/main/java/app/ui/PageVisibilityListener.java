/*
 * Runs the listener once the pager comes to rest on the page this listener was built for.
 * onPageSelected records the chosen index, and each idle scroll state compares that index with the
 * page. On a match it logs a decoded message ending in the position, then calls execute. The index
 * starts at -1, so nothing fires before any selection, and it fires again on every later idle
 * while that page stays selected.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public class PageVisibilityListener implements ViewPager.OnPageChangeListener {

	public final InvoicePagerAdapter host;
	public final int position;
	public final Execution listener;
	public int selectedPage;

	public PageVisibilityListener(InvoicePagerAdapter host, int position, Execution listener) {
		this.host = host;
		this.position = position;
		this.listener = listener;
		selectedPage = -1;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE && selectedPage == position) {

			String message_1 = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6a72)) + position;

			LogUtil.info(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x7a6d)), message_1);
			listener.execute();
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectedPage = position;
	}
}
