/*
 * Static helpers for collecting and unwrapping errors. addThrowable and terminate share one
 * AtomicReference protocol: errors are combined into CompositeException until terminate swaps in
 * the TERMINATED marker, after which additions are refused. wrapException returns any non-Error
 * throwable as an unchecked RuntimeException and rethrows Errors, and flattenErrors expands nested
 * composites into one flat list.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionUtil {

    private ExceptionUtil() {
        // The constructor throws, so the class can never be instantiated.
        throw new IllegalStateException(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff8c15)));
    }

    /**
     * Compared by identity: once an AtomicReference holds this object, addThrowable refuses
     * further errors.
     */
    public static final Throwable TERMINATED;

    static {
        short key = (short) (SaltSource.next() ^ 0xffffdd83);
        int[] array = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            array[i] = codeUnitType.decodeChar(key + key + key + i + codeUnitType.cipherKey(codePoint));
            i++;
        }
        TERMINATED = new LightweightException(new String(array, 0, i));
    }

    public static RuntimeException wrapException(Throwable input) {
        RuntimeException result;

        if (input instanceof Error) {
            // Errors are thrown directly rather than returned, so callers only ever receive a
            // RuntimeException.
            throw (Error) input;
        } else if (input instanceof RuntimeException) {
            result = (RuntimeException) input;
        } else {
            result = new RuntimeException(input);
        }
        return result;
    }

    /**
     * Example: on an empty reference, adding A stores A; adding B next stores
     * CompositeException(A, B). The compare-and-set loop retries if another thread changed the
     * value in between, and it returns false once terminated.
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> travesal, Throwable input) {
        Throwable current;
        Throwable update;
        do {
            current = travesal.get();

            if (current == TERMINATED) {
                return false;
            }

            if (current == null) {
                update = input;
            } else {
                update = new CompositeException(current, input);
            }

        } while (!travesal.compareAndSet(current, update));

        return true;
    }

    /**
     * Swaps in TERMINATED and returns what was there before; the getAndSet is skipped when already
     * terminated, so any later call returns TERMINATED itself.
     */
    public static <T> Throwable terminate(AtomicReference<Throwable> travesal) {
        Throwable current = travesal.get();
        if (current != TERMINATED) {
            current = travesal.getAndSet(TERMINATED);
        }
        return current;
    }

    /**
     * Depth-first and order-preserving: children are pushed onto the front in reverse, so
     * CompositeException(A, CompositeException(B, C), D) yields [A, B, C, D].
     */
    public static List<Throwable> flattenErrors(Throwable root) {
        List<Throwable> list = new ArrayList<Throwable>();

        ArrayDeque<Throwable> stack = new ArrayDeque<Throwable>();
        stack.offer(root);

        while (!stack.isEmpty()) {
            Throwable e = stack.removeFirst();

            if (e instanceof CompositeException) {
                CompositeException composite = (CompositeException) e;
                List<Throwable> exceptions = composite.getExceptions();
                for (int i = exceptions.size() - 1; i >= 0; i--) {
                    stack.offerFirst(exceptions.get(i));
                }
            } else {
                list.add(e);
            }
        }

        return list;
    }
}
