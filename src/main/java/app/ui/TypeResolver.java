package app.ui;

import java.lang.reflect.Type;

public interface TypeResolver<T> {
    <R> T adapt(Call2<R> call);

    Type resolveType();

}
