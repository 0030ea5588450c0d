/*
 * Wraps another Timeout and forwards every timeout operation to it; setDelegate can swap the
 * target. The delegate is never null after construction, because the constructor and setDelegate
 * both reject null with an IllegalArgumentException.
 */
package app.ui;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ForwardingTimeout extends Timeout {
    private Timeout delegate;

    public ForwardingTimeout(Timeout timeout) {
        if (timeout != null) {
            this.delegate = timeout;
            return;
        }
        // The exception message lowers each literal code point by twice the key plus its position.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x631);
        int[] codePoints = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharTransform transform = CharTransform.of(codePoint);
            codePoints[index] = transform.fromValue(transform.toValue(codePoint) - (key + key + index));
            index++;
        }
        throw new IllegalArgumentException(new String(codePoints, 0, index));
    }

    public final Timeout getDelegate() {
        return this.delegate;
    }

    /**
     * Returns this so calls can be chained. The previous delegate is simply dropped.
     */
    public final ForwardingTimeout setDelegate(Timeout timeout) {
        if (timeout != null) {
            this.delegate = timeout;
            return this;
        }
        // Builds its message like the constructor does, but raises each code point by the key plus
        // its position.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6eaf);
        int[] codePoints = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharTransform transform = CharTransform.of(codePoint);
            codePoints[index] = transform.fromValue(key + index + transform.toValue(codePoint));
            index++;
        }
        throw new IllegalArgumentException(new String(codePoints, 0, index));
    }

    /**
     * These methods return whatever the delegate returns, not this wrapper. For example,
     * wrapper.timeout(5, SECONDS).clearDeadline() acts on the object the delegate handed back.
     */
    @Override
    public Timeout timeout(long duration, TimeUnit timeUnit) {
        return this.delegate.timeout(duration, timeUnit);
    }

    @Override
    public Timeout deadlineAt(long deadline) {
        return this.delegate.deadlineAt(deadline);
    }

    @Override
    public long getTimeoutNanos() {
        return this.delegate.getTimeoutNanos();
    }

    @Override
    public boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public long deadlineNanoTimeValue() {
        return this.delegate.deadlineNanoTimeValue();
    }

    @Override
    public Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public void throwIfReached() throws IOException {
        this.delegate.throwIfReached();
    }
}
