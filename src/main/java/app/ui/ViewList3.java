/*
 * List of six views taken from a PaymentFlowActivity. The list follows the add order: done text,
 * amount, sender, extra message, details link and done button.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;

public class ViewList3 extends ArrayList<View> {
    public final PaymentFlowActivity holder;

    public ViewList3(PaymentFlowActivity activity) {
        super();
        this.holder = activity;
        add(PaymentFlowActivity.getPaymentDoneTextView(holder));
        add(PaymentFlowActivity.getAmountSentView(holder));
        add(PaymentFlowActivity.getSenderNameView(holder));
        add(PaymentFlowActivity.getExtraMessageView(holder));
        add(PaymentFlowActivity.getSeeDetailsView(holder));
        add(PaymentFlowActivity.getPaymentDoneButton(holder));
    }
}
