package app.ui;

import java.util.ArrayList;

/** View of the devices tab (DevicesTabFragment), driven by ConfirmBusinessDetailsPresenter. */
public interface DonationView extends ResultCallback25<TaskListener> {
    void showDialog(MediaSettings settings, AccountList accounts);

    void showError();

    void showEmptyState();

    void showRetry();

    void hideKeyboard();

    void showContent();

    void selectItem(int maxDeviceLimit);

    void hideProgress();

    void navigateBack();

    void disableSubmit();

    void enableSubmit();

    void showTotal();

    void clearFields();

    void hideError();

    void setRefreshing(boolean refreshing);

    void showWarning();

    void showConfirmation();

    void showSuccess();

    void showLoading();

    void finishScreen();

    void refreshList();

    void showNoNetwork();

    void showFeatureEnabled();

    void dismissDialog();

    void hideContent();

    void setItems(ArrayList<TransferRecord> records);

    void addItem(TransferRecord record);

    void scrollToTop();
}
