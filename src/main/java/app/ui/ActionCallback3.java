package app.ui;

// Told by LoadItemsTask when the contact and result lists in the cache are ready.
public interface ActionCallback3 {
    void execute2();
}
