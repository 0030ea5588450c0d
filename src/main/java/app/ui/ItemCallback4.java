package app.ui;

/**
 * Callbacks for a subscription's lifecycle: start, item and failure each name the InnerObserver2
 * involved, while finish takes no arguments.
 */
public interface ItemCallback4<T> {

	public void onStart(InnerObserver2<T> subscription);
	public void onItem(InnerObserver2<T> subscription, T value);
	public void onFailure(InnerObserver2<T> subscription, Throwable error);
	public void onFinish();
}
