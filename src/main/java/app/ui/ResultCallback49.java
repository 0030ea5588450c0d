/*
 * Callback pair that signals a load has started and then delivers its description and result.
 */
package app.ui;

public interface ResultCallback49 {
    void onLoading();
    void onResponse(String description, ResultWrapper result);
}
