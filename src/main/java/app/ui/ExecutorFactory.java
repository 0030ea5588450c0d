/*
 * Supplies Platform defaults: callbacks run on a new ReflectiveExecutor, and call adapters come
 * from an ExecutorCallAdapterFactory built around the given executor.
 */
package app.ui;

import java.util.concurrent.Executor;

public class ExecutorFactory extends Platform {
    @Override
    public Executor defaultCallbackExecutor() {
        return new ReflectiveExecutor();
    }

    @Override
    public ConverterFactory3 defaultCallAdapterFactory(Executor executor) {
        return new ExecutorCallAdapterFactory(executor);
    }
}
