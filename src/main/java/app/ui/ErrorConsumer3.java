/*
 * Forwards each throwable it receives straight to ErrorReporter2.report.
 */
package app.ui;

public final class ErrorConsumer3 implements ThrowingConsumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        ErrorReporter2.report(throwable);
    }
}
