/*
 * Fires a completion callback whenever a pager settles on the page this listener was built for.
 * onPageSelected records the most recently selected index. onPageScrollStateChanged checks that
 * index when scrolling becomes idle, logs a message ending with the page position, and then calls
 * the callback. The callback can run more than once if the user returns to the page later.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener2 implements ViewPager.OnPageChangeListener{
    public final PdfOnlinePagerAdapter owner;
    public final int position;
    public int selectedPage;
    public final CompletionListener2 callback;

    public PageChangeListener2(PdfOnlinePagerAdapter adapter, int position,
                               CompletionListener2 callback){
        this.owner = adapter;
        this.position = position;
        this.callback = callback;
        // -1 marks that no page has been selected yet, so the idle check cannot match before the
        // first selection.
        selectedPage = -1;
    }

    @Override
    public void onPageScrollStateChanged(int state){
        // page became idle on this listener's page
        if(state==ViewPager.SCROLL_STATE_IDLE&&selectedPage==position){
			String encryptedInfo = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 17046),
					(short) (SeedGenerator2.nextInt() ^ 3925));
			LogUtil.info(InvoicePreviewActivity.getLabel(owner.owner), encryptedInfo+ position);
                    callback.onComplete();
            }

        }
    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffsetPix){}
    @Override
    public void onPageSelected(int pos){
        selectedPage = pos;
    }


}
