package app.ui;

import android.view.View;

import ui.PaymentFragment;

/**
 * Hides the fragment's container and shows its default message layout and photo view, through the
 * fragment's static accessors. Like any view change, it must run on the UI thread.
 */
public class ToggleViewsRunnable implements Runnable {
    public final PaymentFragment owner;

    public ToggleViewsRunnable(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void run() {
        PaymentFragment.getContainer(this.owner).setVisibility(View.GONE);
        PaymentFragment.getDefaultMsgLayout(this.owner).setVisibility(View.VISIBLE);
        PaymentFragment.getPhotoView(this.owner).setVisibility(View.VISIBLE);
    }
}
