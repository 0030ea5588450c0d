/*
 * Forwards each accepted notification to the RetryWhenSubscriber's handleNotification; accept
 * never uses the stored source operator.
 */
package app.ui;

public class ConsumerAdapter implements ThrowingConsumer<Result2<Object>> {
    public final ResumeOnErrorOperator source;
    public final RetryWhenSubscriber handler;

    public ConsumerAdapter(ResumeOnErrorOperator source, RetryWhenSubscriber handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void accept(Result2<Object> result) {
        this.handler.handleNotification(result);
    }
}
