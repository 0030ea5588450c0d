/*
 * Callback that receives a single boxed Boolean result, which can therefore be null.
 */
package app.ui;

public interface BooleanCallback2 {
    void onResult(Boolean isRetailCurrent);
}
