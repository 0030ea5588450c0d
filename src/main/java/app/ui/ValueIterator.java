package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ValueIterator implements Iterator {

    private Object buf;
   public final BehaviorSubject2 source;

    public ValueIterator(BehaviorSubject2 source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        buf = source.value;
        return !NotificationValues.isComplete(buf);
    }

    @Override
    public Object next() {
        try {
            if (buf == null) {
                buf = source.value;
            }
            if (NotificationValues.isComplete(buf)) {
                throw new NoSuchElementException();
            }
            if (NotificationValues.isError(buf)) {
                throw ExceptionUtil.wrapException(NotificationValues.getError(buf));
            }
            return NotificationValues.getValue(buf);
        } finally {
            buf = null;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(StringDecryptor.decodeWithSeeds("", (short) (ShiftSeed.get() ^ 0xffffe551),
                (short) (ShiftSeed.get() ^ 0xffffdf52)));
    }
}
