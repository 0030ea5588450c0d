/*
 * Callbacks for storage becoming mounted or unmounted, each given the storage paths.
 */
package app.ui;

public interface Listener7 {
    public abstract void onStorageMounted(StoragePaths storagePaths);

    public abstract void onStorageUnmounted(StoragePaths storagePaths);
}
