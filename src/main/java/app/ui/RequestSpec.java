package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Reads one method of a service interface into what a {@link RequestBuilder3} needs: the adapter that
 * turns the call into the method's return type, the converter for the response body, and the request's
 * method, URL, headers, body kind and per-argument encoders.
 */
public final class RequestSpec<T> {
    final ServiceFactory2 service;
    final Method serviceMethod;
    final Annotation[] methodAnnotations;
    final Type[] parameterTypes;

    TypeResolver<?> typeResolver;
    ResponseConverter<ResponseBody, T> responseConverter;
    String method;
    String relativeUrl;
    Headers headers;
    MediaType contentType;
    boolean hasBody;
    boolean isFormEncoded;
    boolean isMultipart;
    ValueEncoder<?>[] valueEncoders;

    public RequestSpec(ServiceFactory2 service, Method serviceMethod) {
        this.service = service;
        this.serviceMethod = serviceMethod;
        this.methodAnnotations = serviceMethod.getAnnotations();
        this.parameterTypes = serviceMethod.getGenericParameterTypes();
    }

    public RequestBuilder3<T> build() {
        typeResolver = service.responseBodyConverter(serviceMethod.getGenericReturnType(), methodAnnotations);
        Type responseType = typeResolver.resolveType();
        if (responseType == HttpResponse.class) {
            throw methodError("returns the raw HTTP response; declare the body type instead");
        }
        responseConverter = service.callAdapter(responseType, methodAnnotations);

        // The HTTP method and the path come from the method's request annotations; the app declares none,
        // so a service method without them cannot be turned into a request.
        if (method == null) {
            throw methodError("names no HTTP method");
        }
        if (!hasBody && (isFormEncoded || isMultipart)) {
            throw methodError("sends a form or multipart body with a method that has no body");
        }
        valueEncoders = new ValueEncoder<?>[parameterTypes.length];
        return new RequestBuilder3<>(this);
    }

    private IllegalArgumentException methodError(String problem) {
        return new IllegalArgumentException(serviceMethod.getDeclaringClass().getSimpleName() + "."
                + serviceMethod.getName() + " " + problem);
    }
}
