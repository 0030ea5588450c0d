/*
 * Runnable that scrolls the donations list of a FundraisingDetailsActivity to the adapter's last
 * item. With an empty adapter it passes position -1.
 */
package app.ui;

/**
 * Scroll to end of list
 */
public class ScrollToEndTask implements Runnable {

    public final FundraisingDetailsActivity xyz;

    public ScrollToEndTask (FundraisingDetailsActivity xyz) {
        this.xyz = xyz;
    }

    @Override
    public void run() {
        FundraisingDetailsActivity.getDonationsList(xyz).scrollToPosition(FundraisingDetailsActivity.getDonationsAdapter(xyz).getItemCount() - 1);
    }
}
