package app.ui;

/**
 * Wraps a downstream subscriber into the subscriber that receives the upstream values.
 */
public interface Operator<Downstream, Upstream> {
	Subscriber2<? super Upstream> apply(Subscriber2<? super Downstream> downstream) throws Exception;
}
