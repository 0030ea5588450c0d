/*
 * A response body that reports only a content type and a length. Asking it for its source always
 * throws IllegalStateException.
 */
package app.ui;

public final class TimedValue extends ResponseBody {
    /**
     * Holds the length passed to the constructor, which contentLength returns.
     */
    private final long delayMillis;
    private final MediaType source;

    public TimedValue(MediaType mediaType, long length) {
        this.source = mediaType;
        this.delayMillis = length;
    }

    @Override
    public MediaType contentType() {
        return this.source;
    }

    @Override
    public long contentLength() {
        return this.delayMillis;
    }

    @Override
    public ReadableSource source() {
        // Reading the body is not supported, so any call fails here.
        throw new IllegalStateException(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 29538)));
    }
}
