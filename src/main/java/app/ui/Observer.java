/*
 * Declares callbacks for each item, for an error and for completion, on top of UpstreamReceiver.
 */
package app.ui;

public interface Observer<T> extends UpstreamReceiver {
    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
