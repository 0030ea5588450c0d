/*
 * Receives a selected item's storage paths together with an int argument.
 */
package app.ui;

public interface ItemSelectionListener {
    void onItemSelected(StoragePaths storagePaths, int i);
}
