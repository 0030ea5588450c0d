/*
 * Lifecycle-style callbacks plus refresh, reset and clear, and an event carrying a ProductInfo.
 */
package app.ui;

public interface Lifecycle3 {

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    void start();

    void onStop();

    void onRefresh();

    void onReset();

    void onClear();

    void onEvent(ProductInfo info);
}
