/*
 * Base converter factory whose three lookups all return null, meaning no converter is offered.
 * Subclasses override only the conversions they support, so callers must handle null.
 */
package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory2 {
    public ResponseConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, ServiceFactory2 retrofit) {
        return null;
    }

    public ResponseConverter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, ServiceFactory2 retrofit) {
        return null;
    }

    public ResponseConverter<?, String> stringConverter(Type type, Annotation[] annotations, ServiceFactory2 retrofit) {
        return null;
    }
}
