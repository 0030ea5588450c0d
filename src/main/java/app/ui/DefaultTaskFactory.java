/*
 * Platform variant that runs callbacks on a main-thread executor and builds its call adapters from
 * that executor.
 */
package app.ui;

import java.util.concurrent.Executor;

public class DefaultTaskFactory extends Platform {
    @Override
    public Executor defaultCallbackExecutor() {
        return new MainThreadExecutor();
    }

    @Override
    public ConverterFactory3 defaultCallAdapterFactory(Executor callbackExecutor) {
        return new ExecutorCallAdapterFactory(callbackExecutor);
    }
}
