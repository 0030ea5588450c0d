/*
 * Builds proxy implementations of service interfaces and looks up the converters and resolvers
 * their methods need. create returns a java.lang.reflect.Proxy whose ProxyHandler works with this
 * factory, and loadServiceMethod builds one RequestBuilder3 per Method through RequestSpec and
 * caches it. The lookups share one search: start after the skipPast factory in an ordered list,
 * return the first non-null result, otherwise throw IllegalArgumentException listing the
 * factories. converterFactories serve request-body lookups, nextCallAdapter and stringConverter;
 * callAdapterFactories serve nextResponseBodyConverter. Every field is final; only the contents of
 * the method cache change after construction.
 */
package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceFactory2 {
    /**
     * Searched in order by nextResponseBodyConverter through createConverter; the earliest factory
     * returning non-null wins.
     */
    private final List<ConverterFactory3> callAdapterFactories;
    private final Executor callbackExecutor;
    private final Url callFactory;
    /**
     * Searched in order by the request-body, nextCallAdapter and string lookups; list position
     * decides which factory wins when several could handle a type.
     */
    private final List<ConverterFactory2> converterFactories;
    /**
     * Maps each Method to its built RequestBuilder3; read and written only inside
     * loadServiceMethod under its own lock.
     */
    private final Map<Method, RequestBuilder3> methodCache = new LinkedHashMap<>();
    private final TransformFactory platform;
    /**
     * When true, create builds every non-default declared method at once instead of leaving them
     * to later loadServiceMethod calls.
     */
    private final boolean validateEagerly;

    public ServiceFactory2(TransformFactory platform, Url callFactory, List<ConverterFactory2> converterFactories, List<ConverterFactory3> callAdapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        this.platform = platform;
        this.callFactory = callFactory;
        // Both lists are wrapped as read-only views, so the getters can hand them out without
        // callers changing lookup order; changes made to the lists passed in still show through.
        this.converterFactories = Collections.unmodifiableList(converterFactories);
        this.callAdapterFactories = Collections.unmodifiableList(callAdapterFactories);
        this.callbackExecutor = callbackExecutor;
        this.validateEagerly = validateEagerly;
    }

    /**
     * Uses Platform.getPlatform() rather than the platform field to tell default methods apart;
     * those are skipped, and every other declared method is built and cached.
     */
    private void eagerlyValidateMethods(Class<?> service) {
        Platform currentPlatform = Platform.getPlatform();
        Method[] methods = service.getDeclaredMethods();
        int count = methods.length;

        for(int index = 0; index < count; ++index) {
            Method method = methods[index];
            if (!currentPlatform.isDefaultMethod(method)) {
                this.loadServiceMethod(method);
            }
        }

    }

    public <T> T create(Class<T> service) {
        // Runs first, so whatever this check rejects fails before any method is built or any proxy
        // made.
        ReflectTypes.checkConcreteClass(service);
        if (this.validateEagerly) {
            this.eagerlyValidateMethods(service);
        }

        // The proxy implements only the service interface and is defined in that interface's class
        // loader; every call on it is routed to a ProxyHandler holding this factory and the
        // service class.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new ProxyHandler(this, service));
    }

    /**
     * Searches callAdapterFactories from the first entry: a null skipPast makes indexOf return -1,
     * so the search starts at 0.
     */
    public TypeResolver<?> responseBodyConverter(Type returnType, Annotation[] annotations) {
        return this.nextResponseBodyConverter(null, returnType, annotations);
    }

    public List<ConverterFactory2> getConverterFactories() {
        return this.converterFactories;
    }

    /**
     * Returns the first non-null request-body converter from converterFactories after skipPast.
     * With factories [A, B, C], skipPast B gives start 2, so only C is asked; skipPast null, or
     * one not in the list, gives start 0.
     */
    public <T> ResponseConverter<T, RequestBody> nextRequestBodyConverter(ConverterFactory2 skipPast, Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        // Builds the text passed with type to requireNonNull: each code point of the literal is
        // decoded by its CharCodec, shifted by its index and both keys, and re-encoded. The keys
        // are SeedGenerator2 values XORed with constants and cut to short; the later loops differ
        // only in key source and arithmetic.
        short typeKey = (short)(SeedGenerator2.nextInt() ^ 0x370b);
        short typeOffset = (short)(SeedGenerator2.nextInt() ^ 0x16c);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            typeChars[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeLength) + typeOffset);
            typeLength++;
        }
        ReflectTypes.requireNonNull(type, new String(typeChars, 0, typeLength));
        short paramKey = (short)(RandomSource.nextInt() ^ 0xffffed9a);
        short paramOffset = (short)(RandomSource.nextInt() ^ 0xffffe717);
        int[] paramChars = new int["".length()];
        CodePointReader paramReader = new CodePointReader("");
        int paramLength = 0;
        while (paramReader.hasNext()) {
            int codePoint = paramReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            paramChars[paramLength] = codec.encode(paramKey + paramLength + codec.decode(codePoint) - paramOffset);
            paramLength++;
        }
        ReflectTypes.requireNonNull(parameterAnnotations, new String(paramChars, 0, paramLength));
        // All three arguments are checked before any factory is asked.
        ReflectTypes.requireNonNull(methodAnnotations, StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffff8ae7)));
        int start = this.converterFactories.indexOf(skipPast) + 1;
        int total = this.converterFactories.size();

        // A null return means the factory declines; the first non-null converter ends the search.
        for(int index = start; index < total; ++index) {
            ResponseConverter converter = this.converterFactories.get(index).requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return converter;
            }
        }

        // No factory matched, so the error text is assembled from built strings, the type and
        // factory class names.
        short prefixKey = (short)(SeedGenerator.seedInt() ^ 0xffff9d4a);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            prefixChars[prefixLength] = codec.encode(prefixKey + prefixKey + prefixKey + prefixLength + codec.decode(codePoint));
            prefixLength++;
        }
        StringBuilder message = new StringBuilder(new String(prefixChars, 0, prefixLength));
        message.append(type);
        short suffixKey = (short)(SeedGenerator2.nextInt() ^ 0x3704);
        int[] suffixChars = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            suffixChars[suffixLength] = codec.encode(codec.decode(codePoint) - (suffixKey + suffixKey + suffixLength));
            suffixLength++;
        }
        message.append(new String(suffixChars, 0, suffixLength));
        // This separator is placed before each listed class name.
        short separatorKey = (short)(RandomSource2.nextRandomInt() ^ 0xb11);
        int[] separatorChars = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            separatorChars[separatorLength] = codec.encode(separatorKey + separatorLength + codec.decode(codePoint));
            separatorLength++;
        }
        String separator = new String(separatorChars, 0, separatorLength);
        // With skipPast given, the factories before start, skipPast included, are listed first and
        // closed by a newline; when skipPast is not in the list, start is 0 and only the heading
        // and newline appear.
        if (skipPast != null) {
            short skippedKey = (short)(SeedGenerator.seedInt() ^ 0xffffe6a8);
            int[] skippedChars = new int["".length()];
            CodePointReader skippedReader = new CodePointReader("");
            int skippedLength = 0;
            while (skippedReader.hasNext()) {
                int codePoint = skippedReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                skippedChars[skippedLength] = codec.encode(codec.decode(codePoint) - (skippedKey + skippedLength));
                skippedLength++;
            }
            message.append(new String(skippedChars, 0, skippedLength));

            for(int index = 0; index < start; ++index) {
                message.append(separator);
                message.append(this.converterFactories.get(index).getClass().getName());
            }

            message.append('\n');
        }

        // Then every factory that was asked, from start to the end, is listed.
        message.append(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffff9cdb)));

        int remaining = this.converterFactories.size();
        // Reuses start as the loop index; it is not read afterwards.
        for(; start < remaining; ++start) {
            message.append(separator);
            message.append(this.converterFactories.get(start).getClass().getName());
        }

        // Reached only when no factory returned a converter, so this method never returns null.
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Same search as nextRequestBodyConverter, but asks each of converterFactories for
     * responseBodyConverter(type, annotations, this) and returns the result as a ResponseBody-to-T
     * converter.
     */
    public <T> ResponseConverter<ResponseBody, T> nextCallAdapter(ConverterFactory2 skipPast, Type type, Annotation[] annotations) {
        short typeKey = (short)(SeedGenerator.seedInt() ^ 0xffff8c4b);
        short typeOffset = (short)(SeedGenerator.seedInt() ^ 0xffffbb3b);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            typeChars[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeLength) - typeOffset);
            typeLength++;
        }
        ReflectTypes.requireNonNull(type, new String(typeChars, 0, typeLength));
        short annotationsKey = (short)(SeedGenerator.seedInt() ^ 0xffff9935);
        short annotationsOffset = (short)(SeedGenerator.seedInt() ^ 0xfffff8d9);
        int[] annotationsChars = new int["".length()];
        CodePointReader annotationsReader = new CodePointReader("");
        int annotationsLength = 0;
        while (annotationsReader.hasNext()) {
            int codePoint = annotationsReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            annotationsChars[annotationsLength] = codec.encode(annotationsKey + annotationsLength + codec.decode(codePoint) + annotationsOffset);
            annotationsLength++;
        }
        ReflectTypes.requireNonNull(annotations, new String(annotationsChars, 0, annotationsLength));
        int start = this.converterFactories.indexOf(skipPast) + 1;
        int total = this.converterFactories.size();

        for(int index = start; index < total; ++index) {
            ResponseConverter converter = this.converterFactories.get(index).responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }

        short prefixKey = (short)(SeedGenerator.seedInt() ^ 0xffffa7b4);
        short prefixOffset = (short)(SeedGenerator.seedInt() ^ 0xffffda4d);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            prefixChars[prefixLength] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixLength) + prefixOffset);
            prefixLength++;
        }
        StringBuilder message = new StringBuilder(new String(prefixChars, 0, prefixLength));
        message.append(type);
        message.append(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xffffc439), (short)(SeedGenerator.seedInt() ^ 0xffffc5c5)));
        // Here the separator and heading texts come from StringDecryptor helpers with seed-derived
        // keys instead of inline loops.
        String separator = StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x4e97));
        if (skipPast != null) {
            short skippedKey = (short)(SeedGenerator.seedInt() ^ 0xffff9b98);
            int[] skippedChars = new int["".length()];
            CodePointReader skippedReader = new CodePointReader("");
            int skippedLength = 0;
            while (skippedReader.hasNext()) {
                int codePoint = skippedReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                skippedChars[skippedLength] = codec.encode(skippedKey + skippedKey + skippedKey + skippedLength + codec.decode(codePoint));
                skippedLength++;
            }
            message.append(new String(skippedChars, 0, skippedLength));

            for(int index = 0; index < start; ++index) {
                message.append(separator);
                message.append(this.converterFactories.get(index).getClass().getName());
            }

            message.append('\n');
        }

        message.append(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator2.nextInt() ^ 0x791c)));

        int remaining = this.converterFactories.size();
        for(; start < remaining; ++start) {
            message.append(separator);
            message.append(this.converterFactories.get(start).getClass().getName());
        }

        // With skipPast B in [A, B, C] the text lists A and B, a newline, then C before this is
        // thrown.
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Unlike the other lookups this never throws when no factory matches: it asks every entry of
     * converterFactories from the first and falls back to ToStringConverter.INSTANCE.
     */
    public <T> ResponseConverter<T, String> stringConverter(Type type, Annotation[] annotations) {
        ReflectTypes.requireNonNull(type, StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x3bc7)));
        ReflectTypes.requireNonNull(annotations, StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffc0d6)));
        int total = this.converterFactories.size();

        for(int index = 0; index < total; ++index) {
            ResponseConverter converter = this.converterFactories.get(index).stringConverter(type, annotations, this);
            if (converter != null) {
                return (ResponseConverter<T, String>) converter;
            }
        }

        return (ResponseConverter<T, String>) ToStringConverter.INSTANCE;
    }

    public Executor getCallbackExecutor() {
        return this.callbackExecutor;
    }

    public Url getCallFactory() {
        return this.callFactory;
    }

    /**
     * Searches converterFactories from the first entry through nextCallAdapter.
     */
    public <T> ResponseConverter<ResponseBody, T> callAdapter(Type type, Annotation[] annotations) {
        return this.nextCallAdapter(null, type, annotations);
    }

    /**
     * The build runs inside the lock, so for a given method RequestSpec.build runs at most once
     * while it succeeds, and other callers wait for a build in progress. If build throws, nothing
     * is cached and the next call tries again.
     */
    public RequestBuilder3 loadServiceMethod(Method method) {
        synchronized (this.methodCache) {
            RequestBuilder3 result = methodCache.get(method);
            if (result == null) {
                result = new RequestSpec<>(this, method).build();
                methodCache.put(method, result);
            }

            return result;
        }
    }

    public TransformFactory getPlatform() {
        return this.platform;
    }

    /**
     * Same search over callAdapterFactories, asking createConverter(returnType, annotations,
     * this); a skipPast not in the list gives start 0.
     */
    public TypeResolver<?> nextResponseBodyConverter(ConverterFactory3 skipPast, Type returnType, Annotation[] annotations) {
        short typeKey = (short)(SeedGenerator.seedInt() ^ 0xffffe1ce);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            typeChars[typeLength] = codec.encode(typeKey + typeKey + typeKey + typeLength + codec.decode(codePoint));
            typeLength++;
        }
        ReflectTypes.requireNonNull(returnType, new String(typeChars, 0, typeLength));
        short annotationsKey = (short)(RandomSource2.nextRandomInt() ^ 0x3463);
        int[] annotationsChars = new int["".length()];
        CodePointReader annotationsReader = new CodePointReader("");
        int annotationsLength = 0;
        while (annotationsReader.hasNext()) {
            int codePoint = annotationsReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            annotationsChars[annotationsLength] = codec.encode(codec.decode(codePoint) - (annotationsKey + annotationsKey + annotationsLength));
            annotationsLength++;
        }
        ReflectTypes.requireNonNull(annotations, new String(annotationsChars, 0, annotationsLength));
        int start = this.callAdapterFactories.indexOf(skipPast) + 1;
        int total = this.callAdapterFactories.size();

        for(int index = start; index < total; ++index) {
            TypeResolver resolver = this.callAdapterFactories.get(index).createConverter(returnType, annotations, this);
            if (resolver != null) {
                return resolver;
            }
        }

        // Error text: heading, return type, then skipped and asked factory class names, assembled
        // as in the other lookups.
        StringBuilder message = new StringBuilder(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0xa8)));
        message.append(returnType);
        message.append(StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x7214)));
        String separator = StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 0x2ab4));
        if (skipPast != null) {
            message.append(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x101e), (short)(SeedGenerator2.nextInt() ^ 0x2fc8)));

            for(int index = 0; index < start; ++index) {
                message.append(separator);
                message.append(this.callAdapterFactories.get(index).getClass().getName());
            }

            message.append('\n');
        }

        short tailKey = (short)(RandomSource.nextInt() ^ 0xffffa119);
        short tailOffset = (short)(RandomSource.nextInt() ^ 0xffffbc06);
        int[] tailChars = new int["".length()];
        CodePointReader tailReader = new CodePointReader("");
        int tailLength = 0;
        while (tailReader.hasNext()) {
            int codePoint = tailReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            tailChars[tailLength] = codec.encode(tailKey + tailLength + codec.decode(codePoint) + tailOffset);
            tailLength++;
        }
        message.append(new String(tailChars, 0, tailLength));

        int remaining = this.callAdapterFactories.size();
        for(; start < remaining; ++start) {
            message.append(separator);
            message.append(this.callAdapterFactories.get(start).getClass().getName());
        }

        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Request-body lookup over all converterFactories, starting at the first since skipPast is
     * null.
     */
    public <T> ResponseConverter<T, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        return this.nextRequestBodyConverter(null, type, parameterAnnotations, methodAnnotations);
    }

    /**
     * Read-only view; trying to modify it throws UnsupportedOperationException.
     */
    public List<ConverterFactory3> getCallAdapterFactories() {
        return this.callAdapterFactories;
    }
}
