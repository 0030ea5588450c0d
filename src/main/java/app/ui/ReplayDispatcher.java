package app.ui;

/** A window operator that is told when one of its windows is due to close. */
public interface ReplayDispatcher<T> {
    void dispatch(ReplayProcessor<T> window);
}
