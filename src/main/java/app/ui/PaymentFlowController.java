/*
 * Presenter for a payment flow. start shows progress, prepares the view and asks the
 * SessionManager to resolve the session, passing a SessionCallback9 built on this controller. The
 * static accessors let that callback store the item list and the confirmed flag and read the view,
 * navigator and total. A click moves a confirmed flow on with the stored items and sends anything
 * else home.
 */
package app.ui;

import java.math.BigDecimal;

public class PaymentFlowController extends ActionHandler3 implements PresenterView5 {
    private AccountList items;
    private SessionManager navigator;
    private PaymentView6 view;
    private boolean confirmed;

    public PaymentFlowController(SessionManager paramMainNavigator, PaymentView6 paramPaymentView6) {
        super(paramMainNavigator, paramPaymentView6);
        this.navigator = paramMainNavigator;
        this.view = paramPaymentView6;
        paramPaymentView6.attachPresenter(this);
    }

    public static boolean setConfirmed(PaymentFlowController paramPaymentFlowPresenter, boolean paramboolean) {
        paramPaymentFlowPresenter.confirmed = paramboolean;
        return paramboolean;
    }

    /**
     * Starts from zero and adds every item's amount, so an empty list gives zero. The items must
     * already be set through setItems.
     */
    private BigDecimal totalAmount() {
        BigDecimal localBigDecimal = BigDecimal.valueOf(0.0D);
        for (AccountDetail localLocalPayment : this.items.getItems()) {
            localBigDecimal = localBigDecimal.add(localLocalPayment.getAmount());
        }

        return localBigDecimal;
    }

    public static BigDecimal totalOf(PaymentFlowController paramPaymentFlowPresenter) {
        return paramPaymentFlowPresenter.totalAmount();
    }

    public static PaymentView6 viewOf(PaymentFlowController paramPaymentFlowPresenter) {
        return paramPaymentFlowPresenter.view;
    }

    public static AccountList setItems(PaymentFlowController paramPaymentFlowPresenter, AccountList paramAccountList) {
        paramPaymentFlowPresenter.items = paramAccountList;
        return paramAccountList;
    }

    public static SessionManager navigatorOf(PaymentFlowController paramPaymentFlowPresenter) {
        return paramPaymentFlowPresenter.navigator;
    }

    @Override
    public void onActionClicked(String paramString) {
        // confirmed starts false, so a click before the callback confirms always goes home.
        if (this.confirmed) {
            this.view.openNextScreen(this.items);
        } else {
            this.view.navigateHome();
        }
    }

    @Override
    public void start() {
        this.view.showProgress();
        this.view.bindViews();
        this.view.setupClickListeners();
        // Passing true together with the callback is the last step of start; the callback later
        // fills in items and confirmed.
        this.navigator.resolveAndNotify(true, new SessionCallback9(this));
    }
}
