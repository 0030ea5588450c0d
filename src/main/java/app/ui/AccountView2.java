package app.ui;

import android.view.View;

public interface AccountView2 extends MvpView<Scheduler> {
    boolean isBusy();

    void refreshView();

    void showError();

    void hideProgress();

    ProgressButton getSummary();

    void onRetry();

    void showStep(int nextTransactionIndex);

    AccessibleTextView getPrimaryItem();

    boolean isEnabledState();

    AccessibleTextView getSecondaryItem();

    void setLoading(boolean busy);

    AccessibleTextView getHeader();

    AccessibleTextView getFooter();

    String getTitle();

    void attachView(View target);

    AccessibleTextView getDetail();

    void clearSelection();

    void showDialog();

    void finishView();

    AccessibleTextView getBalance();

    void updateRange(int rangeStart, int endIndex);

    boolean hasPendingChanges();
}
