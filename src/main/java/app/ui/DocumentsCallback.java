/*
 * Handles the account-list response for an AmountPresenter. It hides the loading state, copies
 * each matching account's amount into the presenter's accounts, marks the selected account and
 * then shows the list. Other keyed results go to the presenter's handleResult.
 */
package app.ui;

import java.util.ArrayList;

public class DocumentsCallback implements ResultCallback2 {
    public final AmountPresenter owner;

    public DocumentsCallback(AmountPresenter amountPresenter) {
        owner = amountPresenter;
    }

    @Override
    public void onResponse(AccountList response) {
        AmountPresenter.getView(owner).hideLoading();
        // Names are matched to references ignoring case, and the first match wins. An account with
        // no match keeps its old value. The amount is stored as text through setPhone.
        for (AccountDetails5 account : (ArrayList<AccountDetails5>) AmountPresenter.getAccounts(owner)) {
            for (AccountDetail savingAccount : response.getAccountDetails()) {
                if (account.getName().equalsIgnoreCase(savingAccount.getReference())) {
                    account.setPhone(String.valueOf(savingAccount.getAmount()));
                    break;
                }
            }
        }

        for (AccountDetails5 accountList : (ArrayList<AccountDetails5>) AmountPresenter.getAccounts(owner)) {
            // Only the first account whose name matches the selected one is flagged. The flags of
            // the other accounts are not changed.
            if (AmountPresenter.getSelectedAccount(owner).getName()
                    .equalsIgnoreCase(accountList.getName())) {
                accountList.setSelected(true);
                break;
            }
        }
        AmountPresenter.getView(owner).showAccounts(AmountPresenter.getAccounts(owner));
    }

    @Override
    public void onData(String key, ResultWrapper response) {
        owner.handleResult(key, response);
    }
}
