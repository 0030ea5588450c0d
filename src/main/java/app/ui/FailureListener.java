package app.ui;

/** Told when a row of the recent-contacts strip stands for a payment that failed. */
public interface FailureListener {
    void onFailure(int position, String title);
}
