package app.ui;

import java.lang.reflect.Type;

/** The adapter for service methods that return the call itself: hands the call back unchanged. */
public final class ResultCallAdapter implements TypeResolver<Call2<?>> {
    public final ResultCallAdapterFactory factory;
    public final Type responseType;

    public ResultCallAdapter(ResultCallAdapterFactory factory, Type responseType) {
        this.factory = factory;
        this.responseType = responseType;
    }

    @Override
    public Type resolveType() {
        return this.responseType;
    }

    @Override
    public <R> Call2<?> adapt(Call2<R> call) {
        return call;
    }
}
