/*
 * Wraps a task so that it can be posted to an Android Handler and withdrawn. dispose sets a
 * volatile flag and removes pending posts of this runnable. run executes the task and does not
 * consult the flag. If the task throws, the failure is wrapped in an IllegalStateException,
 * reported through ErrorReporter2, and passed to the current thread's uncaught-exception handler
 * instead of being rethrown.
 */
package app.ui;

import android.os.Handler;

public final class CancellableRunnable2 implements Runnable, StateListener2 {

    private final Handler handler;

    private final Runnable task;

    /**
     * Volatile, so a dispose on one thread is seen by isDisposed2 on another.
     */
    private volatile boolean cancelled;


    public CancellableRunnable2(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void dispose() {
        cancelled = true;
        // removeCallbacks drops only posts still queued; a run that has already started continues
        // to the end.
        handler.removeCallbacks(this);
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable ex) {
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffc76c);
            int[] codePoints = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codePoints[index] = mapper.toChar(mapper.toValue(codePoint) - (shift + shift + shift + index));
                index++;
            }
            String message = new String(codePoints, 0, index);
            IllegalStateException ise = new IllegalStateException(message, ex);
            ErrorReporter2.report(ise);
            Thread thread = Thread.currentThread();
            // Thread.getUncaughtExceptionHandler falls back to the thread group when no handler is
            // set on the thread itself.
            thread.getUncaughtExceptionHandler().uncaughtException(thread, ise);
        }
    }
}
