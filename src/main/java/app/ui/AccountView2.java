/*
 * Declares what a screen offers its presenter: busy and loading state, error, dialog and step
 * navigation, access to its labelled text fields and summary button, and range updates. Scheduler
 * results arrive through the inherited callback.
 */
package app.ui;

import android.view.View;

public interface AccountView2 extends ResultCallback25<Scheduler> {
    boolean isBusy();

    void refreshView();

    void showError();

    void showNextStep();

    ProgressButton getSummary();

    void onRetry();

    void showStep(int nextTransactionIndex);

    AccessibleTextView getPrimaryItem();

    boolean isEnabledState();

    AccessibleTextView getSecondaryItem();

    void setLoading(boolean busy);

    AccessibleTextView getHeader();

    AccessibleTextView getFooter();

    String getPhoneLabel();

    void attachView(View target);

    AccessibleTextView getDetail();

    void clearSelection();

    void showDialog();

    void finishView();

    AccessibleTextView getBalance();

    void updateRange(int rangeStart, int endIndex);

    boolean hasPendingChanges();
}
