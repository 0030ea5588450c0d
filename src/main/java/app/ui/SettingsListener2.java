package app.ui;

public interface SettingsListener2 extends ResultCallback25<WizardView> {
    void exitApp();

    void clearData();

    void closeScreen();

    void dismissDialog();

    void hideContent();

    void hideEmpty();

    void hideLoading();

    void navigateTo(String str);

    void openHelp();

    void openPrivacy();

    void openSupport();

    void openTerms();

    void refreshView();

    void reloadSettings();

    void restartApp();

    void scrollToTop();

    void setBiometricEnabled(boolean z);

    void setLocationEnabled(boolean z);

    void setNotificationsEnabled(boolean z);

    void setPushEnabled(boolean z);

    void setSyncEnabled(boolean z);

    void showAccountDetails(AccountList accountList, int i, boolean z, boolean z2, boolean z3, boolean z4);

    void showAccountList(AccountList accountList, boolean z, boolean z2, int i, boolean z3, boolean z4);

    void showContent();

    void showDialog();

    void showEmpty();

    void showError();

    void showLoading();

    void showMessage(String str);

    void showTitle(String str);
}
