package app.ui;

/**
 * Turns an upstream source into a downstream source.
 *
 * @param <Upstream> the type of items going in
 * @param <Downstream> the type of items coming out
 */
public interface Transformer3<Upstream, Downstream> {

    Source2<Downstream> apply(Observable<Upstream> upstream);
}
