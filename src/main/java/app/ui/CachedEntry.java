package app.ui;

public final class CachedEntry extends ResponseBody {
    public final ReadableSource entry;
    public final MediaType source;
    public final long expiry;

    public CachedEntry(MediaType contentType, long contentLength, ReadableSource body) {
        this.source = contentType;
        this.expiry = contentLength;
        this.entry = body;
    }

    @Override
    public MediaType contentType() {
        return this.source;
    }

    @Override
    public long contentLength() {
        return this.expiry;
    }

    @Override
    public ReadableSource source() {
        return this.entry;
    }
}
