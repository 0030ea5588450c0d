package app.ui;

// What a row of the business directory tells its screen.
public interface FingerprintCallbacks {

    // The row was tapped: pay that business.
    void onFailure(BusDirectoryViewHolder holder);

    void onCancelled();

    // The call button: phone that business.
    void onHelp(BusDirectoryViewHolder holder);

    // The location button: look up where the business is.
    void onError(int position);

    default void onItemClick(int position) {
        onError(position);
    }

    default void onItemClick(BusDirectoryViewHolder holder) {
        onFailure(holder);
    }
}
