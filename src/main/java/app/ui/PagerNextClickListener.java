/*
 * Click handler that moves the pager held by a WhatsNewActivity2 forward by one page: it reads the
 * current item and sets the next one.
 */
package app.ui;

import android.view.View;

public class PagerNextClickListener implements View.OnClickListener {
    public final WhatsNewActivity2 pager;

    public PagerNextClickListener(WhatsNewActivity2 whatsNewActivity2) {
        this.pager = whatsNewActivity2;
    }

    @Override
    public void onClick(View view) {
        WhatsNewActivity2.getPager(this.pager).setCurrentItem(WhatsNewActivity2.getPager(this.pager).getCurrentItem() + 1);
    }
}
