package app.ui;

import java.util.concurrent.Executor;

public class ExecutorFactory extends CallbackPlatform {
    @Override
    public Executor createCallbackExecutor() {
        return new ReflectiveExecutor();
    }

    @Override
    public ConverterFactory3 createCallAdapterFactory(Executor executor) {
        return new CallbackExecutorAdapterFactory(executor);
    }
}
