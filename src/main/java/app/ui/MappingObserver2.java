package app.ui;

/**
 * A wrapping {@link ResultObserver} implementation that transforms the upstream value into some
 * other value via a mapper function.
 */
public class MappingObserver2 implements ResultObserver {
    public final MapObservable3 mapper;
    public final ResultObserver downstream;

    public MappingObserver2(MapObservable3 mapper, ResultObserver downstream) {
        this.mapper = mapper;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(Object value) {
        Object v;
        try {
            v = mapper.mapper.apply(value);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            onError(ex);
            return;
        }
        downstream.onSuccess(v);
    }

    @Override
    public void onError(Throwable ex) {
        downstream.onError(ex);
    }
}
