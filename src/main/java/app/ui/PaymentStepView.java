package app.ui;

/**
 * Callbacks for one payment step: loading state, next-click handling and start.
 */
public interface PaymentStepView {
    void setLoading(boolean z);

    void onNextClicked();

    void start();
}
