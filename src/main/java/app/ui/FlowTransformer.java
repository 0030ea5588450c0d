/*
 * Function type that maps an upstream Flowable into a Publisher2 of the downstream type.
 */
package app.ui;

public interface FlowTransformer<Upstream, Downstream> {
    Publisher2<Downstream> apply(Flowable<Upstream> upstream);
}
