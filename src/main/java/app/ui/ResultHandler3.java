package app.ui;

public interface ResultHandler3 {
    void onResult(CharityViewHolder2 result);

    /** The row click listener (ClickHandler6) reports the tapped charity under this name. */
    default void onItemClicked(CharityViewHolder2 result) {
        onResult(result);
    }
}
