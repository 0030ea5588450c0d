/*
 * Operations a chat screen exposes: clear input, insert or remove list items, and show a dialog,
 * message, progress or title.
 */
package app.ui;

public interface ChatScreen extends ResultCallback25<Lifecycle7>
{
    void clearInput();
    
    void insertItem(final int p0, final String p1);
    
    void removeItem(final String p0);
    
    void showDialog();
    
    void showMessage(final String p0);
    
    void showProgress();
    
    void showTitle(final String p0);
}
