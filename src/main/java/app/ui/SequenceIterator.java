/*
 * Iterator over the latest notification held by a LatestValueSubject, reading source.value afresh
 * on each hasNext and on next when nothing is pending.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SequenceIterator implements Iterator {
    public final LatestValueSubject source;
    private Object pending;

    public SequenceIterator(LatestValueSubject source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        // The read is kept in pending so the next call to next returns that same notification.
        pending = source.value;
        return !NotificationLite.isComplete(pending);
    }

    @Override
    public Object next() {
        try {
            // Without a preceding hasNext pending is null, so the current value is read here.
            if (pending == null) {
                pending = source.value;
            }
            if (NotificationLite.isComplete(pending)) {
                throw new NoSuchElementException();
            }
            if (NotificationLite.isError(pending)) {
                throw ExceptionUtil.wrapException(NotificationLite.getError(pending));
            }
            return NotificationLite.getValue(pending);
        } finally {
            pending = null;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(StringDecryptor.decryptSubtract("",
                (short) (RandomSource.nextInt() ^ 0xffffccc3),
                (short) (RandomSource.nextInt() ^ 0xfffffe89)));
    }
}
