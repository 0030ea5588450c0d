package app.ui;

/**
 * Transforms an upstream source into a downstream source.
 *
 * @param <Upstream>   the upstream value type
 * @param <Downstream> the downstream value type
 */
public interface Transformer<Upstream, Downstream> {

    /**
     * Applies the transformation to the upstream source.
     *
     * @param upstream the upstream Source instance
     * @return the transformed Source instance
     */
    Source<Downstream> apply(Observable2<Upstream> upstream);
}
