package app.ui;

// What the registration details screen reports to its presenter.
public interface PaymentCallbacks {
    void start();

    void onResumed(boolean submitted);

    void onBackPressed();

    void onTitleSelected(int choiceId);

    void onInputChanged(String text, int fieldId);

    void onFieldFocusChanged(int fieldId, boolean hasFocus);

    void onTermsCheckedChanged();

    void onViewClicked(int viewId);

    void onLinkClicked();
}
