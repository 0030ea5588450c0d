package app.ui;

import ui.PaymentFragment;

public class ToggleViewsRunnable implements Runnable {
    public final PaymentFragment owner;

    public ToggleViewsRunnable(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void run() {
        PaymentFragment.getContainer(this.owner).setVisibility(8);
        PaymentFragment.getDefaultMsgLayout(this.owner).setVisibility(0);
        PaymentFragment.getPhotoView(this.owner).setVisibility(0);
    }
}
