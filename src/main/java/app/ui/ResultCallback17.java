package app.ui;

public interface ResultCallback17<T> {
	
    void onResponse(T result);

    void onFailure(Throwable error);

    void onComplete();
}
