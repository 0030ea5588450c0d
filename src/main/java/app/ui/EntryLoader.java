package app.ui;

/** Hands the bytes a download brought back to whoever waits for them. */
public class EntryLoader {
    private final ByteResponseListener listener;

    public EntryLoader(ByteResponseListener listener) {
        this.listener = listener;
    }

    // A failed download arrives as null; the listener decides what that means for its call.
    public void deliver(byte[] data) {
        listener.onResponse(data);
        listener.onComplete();
    }
}
