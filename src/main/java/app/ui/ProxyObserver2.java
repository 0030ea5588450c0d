/*
 * Passes only the terminal signals of an Observer on to a CompletionObserver and drops every item.
 * It stands in for upstream toward downstream, so dispose and isDisposed2 reach upstream.
 * onSubscribe must therefore set upstream before either is called.
 */
package app.ui;

public final class ProxyObserver2<T> implements Observer<T>, StateListener2 {

	public final CompletionObserver downstream;
	public StateListener2 upstream;

	public ProxyObserver2(CompletionObserver downstream) {
		super();
		this.downstream = downstream;
	}

	
	@Override
	public void onSubscribe(StateListener2 upstream) {
		this.upstream = upstream;
		downstream.onSubscribe(this);
	}
	@Override
	public void onNext(T value) {
	
	}
	@Override
	public void onError(Throwable e) {
		downstream.onError(e);
	}
	@Override
	public void onComplete() {
		downstream.onComplete();
	}
	@Override
	public void dispose() {
		upstream.dispose();
	}
	@Override
	public boolean isDisposed2() {
		return upstream.isDisposed2();
	}
	
}
