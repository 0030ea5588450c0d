package app.ui;

/**
 * Callback that receives an index.
 */
public interface IndexListener2 {

    void onItemClick(int item);
}
