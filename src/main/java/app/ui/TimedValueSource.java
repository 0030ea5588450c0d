/*
 * Wraps a source and subscribes each observer through an ElementAtObserver2 that is given the
 * stored time and value.
 */
package app.ui;

public final class TimedValueSource<T> extends AbstractSource<T, T> {
    public final long time;
    public final T value;

    public TimedValueSource(Source2<T> source, long time,
			T value) {
        super(source);
        this.time = time;
        this.value = value;
    }

    @Override
    public void subscribeActual(Observer<? super T> qm) {
        source.subscribe(new ElementAtObserver2<T>(qm, time, value));
    }
}
