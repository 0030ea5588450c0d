/*
 * Wraps a downstream observer into an observer of upstream values, and may throw.
 */
package app.ui;

public interface Transformer2<Downstream, Upstream> {
	Observer<? super Upstream> apply(Observer<? super Downstream> observer) throws Exception;
}
