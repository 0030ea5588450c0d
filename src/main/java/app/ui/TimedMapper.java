/*
 * Pairs each value with the time that source reports in the given unit at the moment apply runs,
 * returning both together with the unit as a TimedValue2.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimedMapper<T> implements ThrowingFunction<T, TimedValue2<T>> {
    public final TimeUnit unit;
    public final TimedExecutor source;

    public TimedMapper(TimeUnit unit, TimedExecutor source) {
        this.unit = unit;
        this.source = source;
    }

    @Override
    public TimedValue2<T> apply(T value) throws Exception {
        return new TimedValue2<>(value, source.currentTime(unit), unit);
    }
}
