/*
 * View contract for step progress: counts, hiding the indicator and completion.
 */
package app.ui;

public interface ProgressView3 extends ResultCallback25<PaymentStepView>  {
    
    void showDone();
    
    void hideProgress();
    
    void setProgress(int i, int total);
}
