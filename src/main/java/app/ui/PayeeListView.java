/*
 * View contract for a payee list: clear, refresh, item selection and hiding progress.
 */
package app.ui;

public interface PayeeListView extends ResultCallback25<Starter2> {
    void clearItems();

    void onItemSelected(String removeFirst, AccountList accountList);

    void refreshItems();

    void hideProgress();
}
