/*
 * Keeps the first non-null value or an error in its BlockingFuture base, then calls countDown to
 * release any waiters.
 */
package app.ui;

public final class BlockingSingleObserver<T> extends BlockingFuture<T> {
    @Override
    public void onNext(T value) {
        if (this.value == null) {
            this.value = value;
            // The upstream is disposed once a value is taken, so no more values arrive.
            upstream.dispose();
            countDown();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (value == null) {
            this.error = error;
        }
        countDown();
    }
}
