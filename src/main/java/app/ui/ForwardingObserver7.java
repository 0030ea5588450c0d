/*
 * Relays completion and error signals to the downstream of the owning fallback observer, and puts
 * each new subscription into the owner's upstream slot.
 */
package app.ui;

public class ForwardingObserver7 implements CompletionObserver {

    public final ErrorFallbackObserver3 source;

    public ForwardingObserver7(ErrorFallbackObserver3 completableResumeNext) {
        this.source = completableResumeNext;
    }

    @Override
    public void onError(Throwable e) {
        source.downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        source.upstream.replace(d);
    }

    @Override
    public void onComplete() {
        source.downstream.onComplete();
    }

}
