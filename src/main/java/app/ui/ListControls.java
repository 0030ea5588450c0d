/*
 * Lists the commands a list screen accepts: visibility, connectivity-driven enable states, reload,
 * item checks, scrolling, tab choice, refresh state, and start, pause and resume.
 */
package app.ui;

public interface ListControls {
    void setVisible(boolean visible);
    void onConnectivityChanged(boolean showSecondary, boolean enablePrimary, boolean enableSecondary);
    void reload();
    void setItemChecked(int index, boolean checked);
    void scrollToTop();
    void pause();
    void resume();
    void selectTab(int tabIndex);
    void setRefreshing(boolean refreshing);
    void start();
    void cancelRequest();
}
