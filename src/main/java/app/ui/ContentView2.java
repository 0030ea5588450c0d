/*
 * View contract for a screen that shows media details, progress, and loading and error states, and
 * that also receives ResultListener3 results.
 */
package app.ui;

public interface ContentView2 extends ResultCallback25<ResultListener3> {
    void showDetails(MediaSettings mediaSettings);

    void setProgress(int i, int i2);

    void showLoading();

    void hideLoading();

    void showError();
}
