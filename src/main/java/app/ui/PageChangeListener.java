/*
 * Handles page selection in the EodReportActivity pager: when the activity reports a change it
 * sets the adapter again and returns to the chosen page, then picks one of two messages for the
 * message view.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final EodReportActivity activity;

    public PageChangeListener(EodReportActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        if (EodReportActivity.hasChanged(activity)) {
            EodReportActivity.getPager(activity).setAdapter(EodReportActivity.getAdapter(activity));
            // Called after setAdapter so the user stays on the page they selected once the adapter
            // is replaced.
            EodReportActivity.getPager(activity).setCurrentItem(position);
        }
        // With getDayOffset() of 7, page 6 shows the second message and every other page the
        // first.
        if (position != EodReportActivity.getDayOffset() - 1) {
            EodReportActivity.getMessageView(activity).setText(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffe7ac)));
        } else {
            EodReportActivity.getMessageView(activity).setText(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x461)));
        }
    }
}
