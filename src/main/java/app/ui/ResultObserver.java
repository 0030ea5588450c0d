package app.ui;

public interface ResultObserver<T> {
	void onSuccess(T full);

	void onError(Throwable throwable);

	void onSubscribe(StateListener2 d);
}
