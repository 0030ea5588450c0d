package app.ui;

// Converts an Observable3<Upstream> into a Publisher3<Downstream>
public interface Transformer4<Upstream, Downstream> {
    Publisher3<Downstream> apply(Observable3<Upstream> upstreamObservable);
}
