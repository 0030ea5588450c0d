/*
 * View contract for web-action screens, adding progress, message, error and dialog display,
 * enabling, keyboard and navigation to ResultCallback25, with WebActions as the presenter.
 */
package app.ui;

public interface ViewCallback3 extends ResultCallback25<WebActions> {
    String getStringResource(int id);

    void showMessage(boolean disabled, String message);

    void initViews();
    void hideProgress();

    void showProgress();

    void clearErrors();

    void showError(boolean canceled, String message);

    void showInfo(String message, boolean disabled);

    void showDialog(ProfileSettings3 state);

    void dismissDialog();

    boolean isActive();

    void setEnabled(boolean enabled);

    void finish();

    void hideKeyboard();

    void onBack();

    void navigate(ResultWrapper result);

    void refresh();

    void setTitle(String title);

    void startActivity2(Class cls, boolean b);
}
