/*
 * Contract between a view and its presenter of type T, covering loading, failure, completion,
 * cancel and raw response handling; onSuccess and attachPresenter both default to setPresenter.
 */
package app.ui;

public interface ResultCallback25<T> {
    int MODE_ONE = 1;
    int MODE_TWO = 2;

    void onLoading();

    void setPresenter(T presenter);

    // Presenters hand themselves to their view under these names too.
    default void onSuccess(T presenter) {
        setPresenter(presenter);
    }

    default void attachPresenter(T presenter) {
        setPresenter(presenter);
    }

    void onFailure(String message);

    void onComplete2();

    void onSubscribe(TypedValue2 typedValue);

    void onCancel();

    boolean onResponse(int code, String message, String body);
}
