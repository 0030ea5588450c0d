package app.ui;

public final class CachedEntry extends TTQ {
    public final BufferSource entry;
    public final tTQ source;
    public final long expiry;

    public CachedEntry(tTQ contentType, long contentLength, BufferSource body) {
        this.source = contentType;
        this.expiry = contentLength;
        this.entry = body;
    }

    @Override
    public tTQ MvQ() {
        return this.source;
    }

    @Override
    public long kvQ() {
        return this.expiry;
    }

    @Override
    public BufferSource nvQ() {
        return this.entry;
    }
}
