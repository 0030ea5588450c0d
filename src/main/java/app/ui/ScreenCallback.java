/*
 * Contract for a screen's callbacks: start, refresh, page load and cancel, plus changes to dates,
 * names, titles, details, selections and shown messages.
 */
package app.ui;

public interface ScreenCallback {
    void onCancelled();

    void onDateChanged(int i, int i2, int i3);

    void onDetailsSaved(String str, String str2, String str3);

    void onItemSelected(String str);

    void onMessageShown(String str);

    void onNameChanged(String str);

    void onPageLoaded();

    void onRefresh();

    void onTitleChanged(String str);

    void start();
}
