package app.ui;

/** A view that is handed the presenter driving it. */
public interface ValueSink<P> {
    void setPresenter(P presenter);
}
