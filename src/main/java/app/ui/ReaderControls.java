package app.ui;

// What the account confirmation screen (terms and next) reports to TermsPresenter.
public interface ReaderControls {
    void start();

    void setTitle(String title);

    void setFlags(Boolean enabled, Boolean active);

    void setColumns(int viewId);

    void onLinkClicked(int viewId);

    void handleActivityResult(int type, Boolean active);

    void showSpinner();

    void showMessage(String bankNumbers);

    void onBackPressed();
}
