package app.ui;

/**
 * What every kind of observer has in common: it is handed its upstream first. Observers take it as
 * a StateListener2 or, under its other name, as a Disposable; each writes one of the two and the
 * other forwards to it. Kept in one place so that an observer of several kinds inherits one pair.
 */
public interface UpstreamReceiver {

    default void onSubscribe(StateListener2 upstream) {
        onSubscribe(Disposable.from(upstream));
    }

    default void onSubscribe(Disposable upstream) {
        onSubscribe((StateListener2) upstream);
    }
}
