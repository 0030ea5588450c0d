/*
 * Reports its stored type and wraps each call it adapts in an ExecutorCall built with the
 * factory's callbackExecutor.
 */
package app.ui;

import java.lang.reflect.Type;

public class TypeWrapper implements TypeResolver<Call2<?>> {
    public final ExecutorCallAdapterFactory factory;
    public final Type type;

    public TypeWrapper(ExecutorCallAdapterFactory factory, Type type) {
        this.factory = factory;
        this.type = type;
    }

    @Override
    public Type resolveType() {
        return type;
    }

    @Override
    public <R> Call2<R> adapt(Call2<R> call) {
        return new ExecutorCall<>(factory.callbackExecutor, call);
    }
}
