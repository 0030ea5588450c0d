/*
 * Receives a single outcome: onSuccess with the value, or onError with a throwable.
 */
package app.ui;

public interface ResultObserver<T> extends UpstreamReceiver {
	void onSuccess(T full);

	void onError(Throwable throwable);
}
