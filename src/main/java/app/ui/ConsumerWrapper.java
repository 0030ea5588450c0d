package app.ui;

/**
 * Wraps a subscriber into a value consumer.
 *
 * @param <T> the value type
 */
public final class ConsumerWrapper<T> implements ThrowingConsumer<T> {

    public final Subscriber2<T> target;


    /**
     * 생성자.
     */
    public ConsumerWrapper(Subscriber2<T> target) {
        this.target = target;
    }

    /**
     * 오버라이드.
     */
    @Override
    public void accept(T value) throws Exception {
        target.onNext(value);
    }
}
