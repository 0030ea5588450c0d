package app.ui;

import android.view.View;

import java.util.ArrayList;

public class ViewList2 extends ArrayList<View> {

    public final PaymentFlowActivity holder;

    public ViewList2(PaymentFlowActivity paymentSuccessActivity) {
        super();
        this.holder = paymentSuccessActivity;
        add(PaymentFlowActivity.getReadyToShareView(holder));
        add(PaymentFlowActivity.getAmountShareView(holder));
        add(PaymentFlowActivity.getPayeeNameView(holder));
        add(PaymentFlowActivity.getPaymentLinkView(holder));
        add(PaymentFlowActivity.getShareMessageView(holder));
        add(PaymentFlowActivity.getShareButton(holder));
    }

}
