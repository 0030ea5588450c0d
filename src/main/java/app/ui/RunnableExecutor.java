/*
 * Runs the held ThrowingRunnable when the inherited ReferenceHolder calls runTask, and throws
 * whatever ExceptionUtil.wrapException returns for any Throwable, checked or not.
 */
package app.ui;

public final class RunnableExecutor extends ReferenceHolder<ThrowingRunnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableExecutor(ThrowingRunnable throwingRunnable) {
        super(throwingRunnable);
    }

    @Override
    protected void runTask(ThrowingRunnable throwingRunnable) {
        try {
            throwingRunnable.run();
        } catch (Throwable e) {
            throw ExceptionUtil.wrapException(e);
        }
    }
}
