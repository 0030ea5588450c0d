/*
 * View contract for an account list screen: show or hide loading, first display versus later
 * update of check and account lists, and access to its adapter.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public interface AccountListView extends ValueSink<EmailView> {
    void showLoading();

    void showItems(ArrayList<ReadyCheck> arrayList);

    void updateItems(ArrayList<ReadyCheck> arrayList);

    void showAccounts(List<Item> accounts);

    BeneficiaryListAdapter getAdapter();

    void updateAccounts(List<Item> accounts);

    void hideProgress();
}
