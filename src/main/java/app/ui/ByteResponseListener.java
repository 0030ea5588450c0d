package app.ui;

/** Hears the raw bytes of a download: the answer itself, then that the download is over. */
public interface ByteResponseListener {
    void onResponse(byte[] data);

    void onComplete();
}
