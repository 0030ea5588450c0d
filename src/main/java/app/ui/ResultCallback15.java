package app.ui;

// Told whether the connectivity check reached its address, with the failure message otherwise.
public interface ResultCallback15 {
    void onComplete(boolean success, String message);
}
