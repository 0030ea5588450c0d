/*
 * View contract for a confirmation screen: loading, progress and button state, error and message
 * display, start and back navigation.
 */
package app.ui;

public interface ConfirmationView extends Marker19
{
    void hideLoading();
    
    void setButtonEnabled(final boolean p0);
    
    void showError(final String p0);
    
    void setProgressVisible(final boolean p0);
    
    void showMessage(final String p0);
    
    void onBackPressed();
    
    void start();
    
    void setConfirmEnabled(final boolean p0);
}
