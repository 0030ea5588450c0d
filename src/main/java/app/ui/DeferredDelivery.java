/*
 * A Runnable that hands one stored value to the owner's downstream onNext, on whatever thread runs
 * it.
 */
package app.ui;

/**
 * 내부 Runnable 구현입니다.
 */
public class DeferredDelivery implements Runnable {
    public final DelaySubscriber owner;
    public final Object value;

    /**
     * 생성자.
     */
    public DeferredDelivery(DelaySubscriber owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    /**
     * 오버라이드.
     */
    @Override
    public void run() {
        this.owner.downstream.onNext(this.value);
    }
}
