package app.ui;

import java.io.IOException;

public class GuardedCloseStream extends OaQ {
    public final CacheWriteRequest owner;
    public final nFQ sink;
    public final CacheEditor resource;

    public GuardedCloseStream(CacheWriteRequest cacheWriteRequest, ByteSink2 byteSink2, nFQ cache, CacheEditor cacheEditor) {
        super(byteSink2);
        this.owner = cacheWriteRequest;
        this.sink = cache;
        this.resource = cacheEditor;
    }

    @Override
    public void close() throws IOException {
        synchronized (this.owner.cache) {
            if (!CacheWriteRequest.isDone(this.owner)) {
                CacheWriteRequest.setDone(this.owner, true);
                nFQ.v(this.owner.cache);
            } else {
                return;
            }
        }
        super.close();
        this.resource.commit();
    }
}
