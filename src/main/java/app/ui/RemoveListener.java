/*
 * Single-method callback that receives an int when something is removed.
 */
package app.ui;

public interface RemoveListener {
    void onRemove(int i);
}
