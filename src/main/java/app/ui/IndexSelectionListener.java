/*
 * Single-method callback that receives the index of a selected entry.
 */
package app.ui;

public interface IndexSelectionListener {
    void onIndexSelected(int selectedIndex);
}
