/*
 * Base class for a prompt-driven request that can be cancelled and carries a label, a message,
 * headers and extras. The prompt hands over its CancellationSignal through onCancelSignal, and
 * cancel and onDismiss then act on it. Subclasses supply onRequest and onResponse; onProgress and
 * onCancelled do nothing here.
 */
package app.ui;

import android.os.CancellationSignal;

import java.util.HashMap;

public abstract class CancellableRequest implements PromptCallbacks {
    /**
     * The label and message start from decoded defaults, and setLabel and setMessage can replace
     * them.
     */
    private String label = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffdb4f), (short) (SeedGenerator.seedInt() ^ 0xffffd4ec));
    private CancellationSignal signal;
    private HashMap<String, String> headers = null;
    private String message = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff7ee), (short) (SeedGenerator.seedInt() ^ 0xffffe9ba));
    private HashMap<String, String> extras = null;

    @Override
    public void onDismiss() {
        // Requires that onCancelSignal has already supplied the signal.
        signal.cancel();
    }

    // Stops the request in flight; before the prompt hands over its signal there is nothing to stop.
    public void cancel() {
        if (signal != null) {
            signal.cancel();
        }
    }

    @Override
    public void onCancelled() {
    }

    public String getLabel() {
        return label;
    }

    public CancellationSignal getCancellationSignal() {
        return signal;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }
    public HashMap<String, String> getExtras() {
        return extras;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through
     * getExtras.
     */
    public void setExtras(HashMap<String, String> headers) {
        this.extras = headers;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public String getMessage2() {
        return message;
    }

    public abstract void onResponse(boolean isloading, ConfigSource eventBus);

    public abstract void onRequest(String data, ConfigSource progressCallbacks, String serviceDesc, String applicationName);

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onCancelSignal(CancellationSignal cancellationSignal) {
        // Replaces any earlier signal, so cancel and onDismiss act only on the latest one.
        this.signal = cancellationSignal;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
