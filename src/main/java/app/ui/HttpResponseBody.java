/*
 * Serves a response body from a disk cache snapshot: the bytes come from the snapshot's source at
 * index 1, and the type and length come from the stored header strings.
 */
package app.ui;

public class HttpResponseBody extends ResponseBody {
    private final DiskCacheSnapshot client;
    private final String mimeType;
    private final String lengthText;
    private final ReadableSource bufferedSource;

    public HttpResponseBody(DiskCacheSnapshot client, String mimeType, String lengthText) {
        this.client = client;
        this.mimeType = mimeType;
        this.lengthText = lengthText;
        ReadableChannel cacheSource = client.getSource(1);
        // Buffered once here, so every source() call returns the same stream; the raw source is
        // handed to ChainedCloseable together with this body and the snapshot.
        this.bufferedSource = StreamFactory.bufferedSource(new ChainedCloseable(this, cacheSource, client));
    }

    @Override
    public MediaType contentType() {
        if (this.mimeType != null) {
            return MediaType.parse(this.mimeType);
        }
        return null;
    }

    @Override
    public long contentLength() {
        // A missing or unparsable length gives -1; for example, "2048" yields 2048 and "12kb"
        // yields -1.
        try {
            String str = this.lengthText;
            if (str != null) {
                return Long.parseLong(str);
            }
            return -1L;
        } catch (NumberFormatException unused) {
            return -1L;
        }
    }

    @Override
    public ReadableSource source() {
        return this.bufferedSource;
    }

    public static DiskCacheSnapshot sourceOf(HttpResponseBody q) {
        return q.client;
    }
}
