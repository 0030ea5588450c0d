/*
 * Keeps the last onNext value; on error it clears that value, records the throwable and counts
 * down the latch.
 */
package app.ui;

public final class BlockingResult<T> extends BlockingSingleSubscriber<T> {
    @Override
    public void onError(Throwable e) {
        value = null;
        error = e;
        countDown();
    }

    @Override
    public void onNext(T t) {
        value = t;
    }
}
