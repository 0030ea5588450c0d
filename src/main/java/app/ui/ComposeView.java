package app.ui;

import java.util.List;

public interface ComposeView extends ResultCallback25<PreviewView> {

    void hideLoading();

    void hideSaving();

    void setVisible(boolean visible);

    void setTitle(String title);

    boolean isValid();

    void fillFields(String message, String hint, String title);

    boolean confirm(boolean value);

    void showRetry();

    void showToast(String message);

    void showLoading();

    void clearFields();

    void showSuccess();

    void showAccount(ProfileSettings3 account);

    void resetState();

    void showSaving();

    void showError(String message);

    void updateItem(RequestBuilder4 item, boolean selected);

    void showProgress();

    void showWarning(String message);

    void clearList();

    void hideList();

    void showEmptyState();

    void showEmpty();

    void showContent();

    void setHint(String message);

    void clearError();

    void close();

    void clearInput();

    void setItems(List<RequestBuilder4> items);

    void refresh();

    void setBusy(boolean busy);

    void hideProgress();

    void hideContent();
}
