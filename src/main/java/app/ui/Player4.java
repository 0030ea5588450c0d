package app.ui;

/** What the payment-sent screen asks of its presenter. */
public interface Player4 {
    void start();

    // The done button: leave the screen.
    void release();

    // The share button.
    void stop();

    // The payment link.
    void pause();

    // Up in the toolbar; true when the screen shows the share layout.
    void setMuted(boolean shareMode);

    // The rate dialog's bookkeeping: when it was last shown.
    void seekTo(long timestamp);

    long getPosition();

    // Once the tick animation ends.
    void setLooping(boolean shareMode);
}
