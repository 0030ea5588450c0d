package app.ui;

/**
 * The answer of an HTTP fetch, given as a transfer callback.
 */
public interface Listener extends TransferCallback2 {
}
