/*
 * On a write error from the wrapped sink, calls remove on the source while holding the lock on the
 * source's cache.
 */
package app.ui;

import java.io.IOException;

public class GuardedSubscriber extends ErrorSafeStream {

    public final CacheEditor source;

    public GuardedSubscriber(CacheEditor s, ByteSink2 delegate) {
        super(delegate);
        source = s;
    }

    @Override protected void onWriteError(IOException e) {
        synchronized (source.cache) {
            source.remove();
        }
    }
}
