/*
 * Supplies ResultCallAdapter instances for service methods whose return type is Call2, through the
 * shared INSTANCE.
 */
package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class ResultCallAdapterFactory extends ConverterFactory3 {
    public static final ConverterFactory3 INSTANCE = new ResultCallAdapterFactory();

    @Override
    public TypeResolver<?> createConverter(Type returnType, Annotation[] annotations,
                                           ServiceFactory2 retrofit) {
        // Any other raw return type gets null, which declines it. The adapter receives the first
        // type argument as its response type.
        if (rawType(returnType) != Call2.class) {
            return null;
        }

        Type responseType = ReflectTypes.getFirstTypeArgument(returnType);
        return new ResultCallAdapter(this,responseType);
    }
}
