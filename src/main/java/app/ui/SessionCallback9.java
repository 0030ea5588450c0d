/*
 * Stores the account list in the payment controller and compares the total with the account's
 * weight. A total of 30.0 against a weight of 50 shows the phone form and marks the flow
 * confirmed. A total above the weight clears the flag and shows the helpdesk button. In either
 * case the controller's onLoading is called afterwards.
 */
package app.ui;

public class SessionCallback9 implements ResultCallback2 {
    public final PaymentFlowController owner;

    public SessionCallback9(PaymentFlowController paymentFlowController) {
        this.owner = paymentFlowController;
    }

    @Override
    public void onResponse(AccountList accountList) {
        PaymentFlowController.setItems(this.owner, accountList);
        if (PaymentFlowController.totalOf(this.owner).doubleValue() <= PaymentFlowController.navigatorOf(this.owner).getAccount().getWeight()) {
            PaymentFlowController.viewOf(this.owner).showPhoneForm();
            PaymentFlowController.setConfirmed(this.owner, true);
        } else {
            PaymentFlowController.setConfirmed(this.owner, false);
            PaymentFlowController.viewOf(this.owner).showHelpdeskButton();
        }
        PaymentFlowController.viewOf(this.owner).onLoading();
    }

    @Override
    public void onData(String str, ResultWrapper resultWrapper) {
        this.owner.handleResult2(str, resultWrapper);
    }
}
