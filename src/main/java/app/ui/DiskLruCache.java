package app.ui;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.util.Iterator;

public final class DiskLruCache implements Closeable, Flushable {
    private static final int VERSION = 201105;
    private static final int ENTRY_NORMAL = 0;
    private static final int ENTRY_CLEAN = 1;
    private static final int VALUE_COUNT = 2;

    private int removeCount;
    private int missCount;
    private int writeCount;
    private int hitCount;
    private int syncCount;
    public final Transport editorFactory = new ForwardingConnection(this);
    private final DiskCache2 journal;

    public DiskLruCache(File directory, long maxSize) {
        this(directory, maxSize, FileStore.DEFAULT);
    }

    public DiskLruCache(File directory, long maxSize, FileStore fileSystem) {
        this.journal = DiskCache2.create(fileSystem, directory, VERSION, VALUE_COUNT, maxSize);
    }

    public static ResourceSource editFor(DiskLruCache cache, HttpResponse response) {
        return cache.edit(response);
    }

    private ResourceSource edit(HttpResponse response) {
        String method = response.request().name();
        HttpCacheEntry entry;
        CacheEditor editor;

        if (HttpMethods.invalidatesCache(response.request().name())) {
            try {
                this.removeEntry(response.request());
            } catch (IOException ignored) {
            }
            return null;
        }

        // Decode the obfuscated method name that may be cached
        short key = (short) (CipherSeed.value() ^ 0xcf2);
        int[] decoded = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[length] = codec.fromIndex(key + key + length + codec.toIndex(codePoint));
            length++;
        }
        if (!method.equals(new String(decoded, 0, length))) {
            return null;
        }
        if (HeaderUtils.preventsCaching(response)) {
            return null;
        }

        entry = new HttpCacheEntry(response);
        editor = null;

        try {
            if ((editor = this.journal.edit(keyFor(response.request()))) == null) {
                return null;
            }
        } catch (IOException e) {
            closeQuietly(editor);
            return null;
        }

        try {
            entry.writeTo(editor);
            return new CacheWriteRequest(this, editor);
        } catch (IOException e) {
            closeQuietly(editor);
            return null;
        }
    }

    public static void commitFor(DiskLruCache cache, HttpResponse cachedResponse, HttpResponse network) {
        cache.commit(cachedResponse, network);
    }

    private void removeEntry(RequestConfig2 request) throws IOException {
        this.journal.remove(keyFor(request));
    }

    public static void removeFor(DiskLruCache cache, RequestConfig2 request) throws IOException {
        cache.removeEntry(request);
    }

    private void commit(HttpResponse cachedResponse, HttpResponse network) {
        CacheEditor editor = null;
        HttpCacheEntry entry = new HttpCacheEntry(network);
        DiskCacheSnapshot snapshot = HttpResponseBody.sourceOf((HttpResponseBody) cachedResponse.body());

        try {
            editor = snapshot.edit();
            if (editor != null) {
                entry.writeTo(editor);
                editor.commit();
            }
        } catch (IOException e) {
            closeQuietly(editor);
        }
    }

    private void closeQuietly(CacheEditor editor) {
        if (editor != null) {
            try {
                editor.abort();
            } catch (IOException ignored) {
            }
        }
    }

    public static DiskCache2 getJournal(DiskLruCache cache) {
        return cache.journal;
    }

    private synchronized void incrementMisses() {
        this.missCount++;
    }

    public static void incrementMissesFor(DiskLruCache cache) {
        cache.incrementMisses();
    }

    private synchronized void recordStats(RedirectPolicy cacheStrategy) {
        this.writeCount++;
        if (cacheStrategy.request != null) {
            this.hitCount++;
        } else if (cacheStrategy.response != null) {
            this.missCount++;
        }
    }

    public static void recordStatsFor(DiskLruCache cache, RedirectPolicy cacheStrategy) {
        cache.recordStats(cacheStrategy);
    }

    public static int incrementRemoveCount(DiskLruCache cache) {
        return cache.removeCount++;
    }

    public static int incrementSyncCount(DiskLruCache cache) {
        return cache.syncCount++;
    }

    public synchronized int getMissCount() {
        return this.missCount;
    }

    public File getDirectory() {
        return this.journal.getDirectory();
    }

    public synchronized int getRemoveCount() {
        return this.removeCount;
    }

    public Iterator<String> keyIterator() throws IOException {
        return new ZipEntryNameIterator(this);
    }

    public HttpResponse get(RequestConfig2 request) {
        HttpResponse cachedResponse;
        HttpCacheEntry entry;
        String key = keyFor(request);
        DiskCacheSnapshot snapshot;

        try {
            snapshot = this.journal.get(key);
            if (snapshot == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }

        try {
            entry = new HttpCacheEntry(snapshot.getSource(0));
        } catch (IOException e) {
            CacheUtil.closeQuietly(snapshot);
            return null;
        }

        cachedResponse = entry.newResponse(snapshot);
        if (entry.matchesRequest(request, cachedResponse)) {
            return cachedResponse;
        }
        CacheUtil.closeQuietly(cachedResponse.body());
        return null;
    }

    public long size() throws IOException {
        return this.journal.size();
    }

    public synchronized int getSyncCount() {
        return this.syncCount;
    }

    public synchronized int getHitCount() {
        return this.hitCount;
    }

    public synchronized int getWriteCount() {
        return this.writeCount;
    }

    public long getMaxSize() throws IOException {
        return this.journal.getMaxSize();
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.journal.close();
    }

    public void flushJournal() throws IOException {
        this.journal.flushJournal();
    }

    public boolean isClosed() {
        return this.journal.isClosed();
    }

    public void evictAll() throws IOException {
        this.journal.evictAll();
    }

    public void initialize() throws IOException {
        this.journal.initialize();
    }

    @Override // java.io.Flushable
    public void flush() throws IOException {
        this.journal.flush();
    }

    private static String keyFor(RequestConfig2 request) {
        return CacheUtil.hashKey(request.url().toString());
    }

    public static int read(ReadableSource bufferedSource) throws IOException {
        return parseInt(bufferedSource);
    }

    private static int parseInt(ReadableSource bufferedSource) throws IOException {
        long result = 0;
        String temp = null;
        try {
            result = bufferedSource.readHexLong();
            temp = bufferedSource.readUtf8();
            if (result < 0L || result > 2147483647L || !temp.isEmpty()) {
                // Decode the obfuscated error message parts
                short first = (short) (CipherMask.value() ^ 0x2268);
                short second = (short) (CipherMask.value() ^ 0x35f3);
                int[] decoded = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    decoded[length] = codec.fromIndex(codec.toIndex(codePoint) - (first + length) - second);
                    length++;
                }
                String prefix = new String(decoded, 0, length);
                String suffix = StringCipher.decode("", (short) (CipherSeed.value() ^ 0x7f37),
                        (short) (CipherSeed.value() ^ 0x6246));
                throw new IOException(prefix + result + temp + suffix);
            } else {
                return (int) result;
            }
        } catch (NumberFormatException e) {
            throw new IOException(e.getMessage());
        }
    }
}
