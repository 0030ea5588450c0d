package app.ui;

/**
 * Declares the screen operations a presenter drives: showing account details and payment records,
 * updating or removing single entries, messages, toasts, errors, hiding progress and clearing
 * everything.
 */
public interface ProfileView extends ResultCallback25<FlowCallbacks> {

    void showMessage(String message);

    void showDetails(AccountDetail details);

    void openItem(AccountDetail newAccount);

    void showList(PaymentRecord2 record);

    void updateItem(AccountDetail update, boolean userActionIsLastAccount);

    void hideProgress();

    void updateList(PaymentRecord2 updated, boolean recordIsLastRecordInList);

    String getLabel(int key, String defaultvalue);

    void clearAll();

    void showToast(String msg);

    void removeList(PaymentRecord2 record);

    void showError(String error);

}
