package app;

import android.view.View;

import java.util.ArrayList;

public class ShareViewList extends ArrayList<View> {

    public final PaymentSuccessActivity holder;

    public ShareViewList(PaymentSuccessActivity paymentSuccessActivity) {
        super();
        this.holder = paymentSuccessActivity;
        add(PaymentSuccessActivity.getReadyToShareView(holder));
        add(PaymentSuccessActivity.getAmountShareView(holder));
        add(PaymentSuccessActivity.getPayeeNameView(holder));
        add(PaymentSuccessActivity.getPaymentLinkView(holder));
        add(PaymentSuccessActivity.getShareMessageView(holder));
        add(PaymentSuccessActivity.getShareButton(holder));
    }

}
