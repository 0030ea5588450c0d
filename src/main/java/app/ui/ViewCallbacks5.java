package app.ui;

import java.util.ArrayList;

public interface ViewCallbacks5 {
    void clear();

    void dismiss();

    void goBack();

    void hideProgress();

    void navigateTo(String str);

    void onCancel();

    void onRetry();

    void openUrl(String str);

    void refresh();

    void reset();

    void setStatus(String str);

    void setTitle(String str);

    void showDialog(String str);

    void showError(String str);

    void showMessage(String str);

    void showOptions(ArrayList arrayList, int i, String str);

    void showProgress();

    void showTitle(String str);

    void showToast(String str);

    void start();

    // The share chooser is being shown; the Facebook entry of it was picked.
    void finishFlow();

    void clearInput();

    // A dialog choice that holds one value, such as a number or an address picked to call or mail.
    void onItemChosen(String item);

    default void openWebsite(String url) {
        openUrl(url);
    }
}
