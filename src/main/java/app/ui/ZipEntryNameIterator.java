/*
 * Walks the journal snapshots of a DiskLruCache and yields the first stream of each as a UTF-8
 * string. hasNext reads ahead into nextEntry and skips snapshots that fail to read, and next hands
 * that value out. remove passes the removal to the snapshot iterator only directly after next.
 */
package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ZipEntryNameIterator implements Iterator<String> {
    public boolean canRemove;
    public final Iterator<DiskCacheSnapshot> delegate;
    public String nextEntry;
    public final DiskLruCache cache;

    public ZipEntryNameIterator(DiskLruCache aCache) throws IOException {
        this.cache = aCache;
        this.delegate = DiskLruCache.getJournal(this.cache).snapshots();
    }

    @Override
    public boolean hasNext() {
        // A value already read ahead is kept until next takes it, so repeated hasNext calls do not
        // advance.
        if (nextEntry != null) {
            return true;
        }
        // Reading ahead moves the delegate past the snapshot that next returned, so a remove after
        // this would hit a different snapshot; the flag is cleared for that reason.
        canRemove = false;
        while (delegate.hasNext()) {
            DiskCacheSnapshot snapshot = delegate.next();
            try {
                nextEntry = StreamFactory.bufferedSource(snapshot.getSource(0)).readUtf8();
                return true;
            } catch (IOException e) {
                // unreadable entries are skipped
            } finally {
                // Each snapshot is closed whether or not its read succeeded.
                snapshot.close();
            }
        }
        return false;
    }

    @Override
    public String next() {
        if (hasNext()) {
            String result = nextEntry;
            nextEntry = null;
            // Allows one remove for the value just returned.
            canRemove = true;
            return result;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        // Without a preceding next, or once hasNext has read ahead, remove throws
        // IllegalStateException.
        if (canRemove) {
            delegate.remove();
            return;
        }
        short key = (short) (SeedGenerator2.nextInt() ^ 0xe8d);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            int character = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(character);
            buffer[n] = type.decodeChar(key + key + n + type.codeValue(character));
            n++;
        }
        String message = new String(buffer, 0, n);
        throw new IllegalStateException(message);
    }
}
