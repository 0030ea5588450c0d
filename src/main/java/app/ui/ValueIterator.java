/*
 * Iterates over the current value of a BehaviorSubject2. Each hasNext call reads source.value
 * again and returns true until that value is a completion notification. next returns the plain
 * value, throws the wrapped error for an error notification, and throws NoSuchElementException on
 * completion. Items can repeat if the value does not change between calls.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ValueIterator implements Iterator {

    /**
     * Holds the value read by hasNext so that the next call to next returns that same snapshot.
     */
    private Object buf;
   public final BehaviorSubject2 source;

    public ValueIterator(BehaviorSubject2 source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        buf = source.value;
        // An error notification counts as having a next element, so the following next call throws
        // it.
        return !NotificationLite.isComplete(buf);
    }

    @Override
    public Object next() {
        try {
            // next works without a prior hasNext by reading source.value itself; a null snapshot
            // is also read again here.
            if (buf == null) {
                buf = source.value;
            }
            if (NotificationLite.isComplete(buf)) {
                throw new NoSuchElementException();
            }
            if (NotificationLite.isError(buf)) {
                throw ExceptionUtil.wrapException(NotificationLite.getError(buf));
            }
            return NotificationLite.getValue(buf);
        } finally {
            // Clearing the snapshot in finally makes every next call without a new hasNext read a
            // fresh value, even after it throws.
            buf = null;
        }
    }

    @Override
    public void remove() {
        // Removal is not supported and always throws.
        throw new UnsupportedOperationException(StringDecryptor.decodeWithSeeds("", (short) (ShiftSeed.get() ^ 0xffffe551),
                (short) (ShiftSeed.get() ^ 0xffffdf52)));
    }
}
