/*
 * Contract for a contact list screen. It covers list edits by position or by Album item; loading,
 * progress, empty, error, offline and retry states; input enabling, keyboard and scroll control;
 * and a permission prompt.
 */
package app.ui;

import java.util.List;

public interface ContactListView extends ResultCallback25<PlaybackView>
{
    void clearList();
    
    void disableInput();
    
    void enableInput();
    
    void finishLoading();
    
    void hideEmpty();
    
    void hideKeyboard();
    
    void hideProgress();
    
    void insertContact(final int p0, final Album p1);
    
    void refreshList();
    
    void removeContact(final Album p0);
    
    void scrollToTop();
    
    void showContact(final Album p0);
    
    void showEmpty();
    
    void showError();
    
    void showGroup(final Album p0, final List<ServiceInfo> p1, final boolean p2);
    
    void showOffline();
    
    void showPermissionPrompt();
    
    void showProgress();
    
    void showRetry();
    
    void updateContact(final Album p0, final boolean p1);
}
