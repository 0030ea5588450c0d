/*
 * Handles an account list response for a PaymentPresenter while its view is attached. It finds the
 * entry whose reference matches the presenter's pending value, or else its current account. It
 * then pushes that entry's category and amount to the view and makes it the presenter's account.
 * Other results go to handleResult.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BalanceUpdateHandler implements ResultCallback2 {
    public final PaymentPresenter owner;

    public BalanceUpdateHandler(PaymentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(AccountList accountList) {
        if(PaymentPresenter.getView(owner) != null) {
            ArrayList<AccountDetail> items = accountList.getItems();
            String reference = PaymentPresenter.getAccount(owner).getReference();
            // A non-blank pending value takes precedence over the current account's reference.
            if(!AppUtils2.isBlank(PaymentPresenter.getPendingValue(owner))) {
                reference = PaymentPresenter.getPendingValue(owner);
            }

            int index;
            // Matching ignores case and stops at the first hit. With no match, neither the view
            // nor the account changes.
            for(index = 0; index < items.size(); ++index) {
                if(reference.equalsIgnoreCase(items.get(index).getReference())) {
                    String category = items.get(index).getCategory();
                    BigDecimal amount = items.get(index).getAmount();
                    PaymentPresenter.getView(owner).updateCategoryAmount(category, amount);
                    PaymentPresenter.setAccount(owner, items.get(index));
                    break;
                }
            }
        }
    }

    @Override
    public void onData(String tag, ResultWrapper result) {
        owner.handleResult(tag, result);
    }
}
