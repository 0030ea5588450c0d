/*
 * Gives each observer a RangeDisposable over start to start plus count and runs it before
 * subscribing returns.
 */
package app.ui;

public final class RangeSource extends Observable<Integer> {
    private final int start;
    private final long end;

    public RangeSource(int start, int count) {
        this.start = start;
        // Widened to long, so start plus count cannot overflow int.
        this.end = start + (long) count;
    }

    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        RangeDisposable parent = new RangeDisposable(observer, start, end);
        observer.onSubscribe(parent);
        parent.fastPathRun();
    }
}
