/*
 * When run, refreshes a BasketItemFragment's totals and image, disables its add button, then
 * reloads its data.
 */
package app.ui;

import org.json.JSONException;

public class ScrollRunnable implements Runnable {
    public final BasketItemFragment th;

    public ScrollRunnable(BasketItemFragment fragment) {
        this.th = fragment;
    }

    @Override
    public void run() {
        BasketItemFragment.refreshTotals(this.th);
        BasketItemFragment.updateImageView(this.th, BasketItemFragment.getImageView(this.th));
        BasketItemFragment.getAddButton(this.th).setEnabled(false);
        try {
            // A JSONException from refreshData is reported through LogUtil, and the earlier
            // updates stay applied.
            BasketItemFragment.refreshData(this.th);
        } catch (JSONException e) {
            LogUtil.reportException(e);
        }
    }
}
