/*
 * View contract for a list screen: error, empty, content, message and loading states, plus retry.
 */
package app.ui;

public interface MvpListView extends ResultCallback25<PresenterView> {
    
    void showError(String message);
    
    void showEmpty();
    
    void onRetry();
    
    void hideLoading();
    
    void showContent();
    
    void showMessage(String error);
}
