/*
 * Callbacks taking a Startable17 result plus cancelled, loading and ready events.
 */
package app.ui;

public interface ViewCallbacks7 extends ResultCallback25<Startable17> {
    void onCancelled();

    void onLoading2();

    void onReady();
}
