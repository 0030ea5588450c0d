/*
 * Chooses a `ResponseAdapter` configuration from a method's declared return type, or returns null
 * for types it does not handle. `ObservableBase` gets a fixed adapter with a `Void` type.
 * `Observable`, `Flowable`, `Observable3` and `Observable2` must be parameterized, and the inner
 * type decides the configuration. `Result<X>` and `Notification2<X>` are unwrapped to `X` with
 * their own flag sets, and any other inner type is passed through as is. Every adapter gets the
 * scheduler fixed when the factory was built, which may be null.
 */
package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates {@link ResponseAdapter} instances for the stream return types it supports.
 */
public final class RxCallAdapterFactory extends ConverterFactory3 {
    /**
     * Returns an instance without a scheduler.
     */
    public static RxCallAdapterFactory createEmpty() {
        // A null scheduler is stored as the delegate and handed to every adapter this instance
        // creates.
        return new RxCallAdapterFactory(null);
    }

    /**
     * Returns an instance using the given scheduler; a null scheduler is rejected.
     */
    public static RxCallAdapterFactory create(TimedExecutor scheduler) {
        // This path rejects null with a `NullPointerException`, unlike `createEmpty`.
        if (scheduler == null) {
            short key = (short) (OffsetSource.value() ^ 0x19b3);
            short shift = (short) (OffsetSource.value() ^ 0x4167);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) + shift);
                length++;
            }
            throw new NullPointerException(new String(codes, 0, length));
        }
        return new RxCallAdapterFactory(scheduler);
    }

    /**
     * Set once in the constructor and passed unchanged as the second argument of each
     * `ResponseAdapter`.
     */
    private final TimedExecutor delegate;

    private RxCallAdapterFactory(TimedExecutor scheduler) {
        delegate = scheduler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TypeResolver<?> createConverter(Type type, Annotation[] annotations,
                                                       ServiceFactory2 serviceFactory) {
        Class<?> rawType = ConverterFactory3.rawType(type);

        // `ObservableBase` is matched before the parameterization check, so its type argument, if
        // any, is never read.
        if (rawType == ObservableBase.class) {
            Class<Void> statusAwareType = Void.class;
            return new ResponseAdapter(statusAwareType, delegate, false, true, false, false, false, true);
        }

        boolean isFlowable = rawType == Flowable.class;
        boolean isObservableList = rawType == Observable3.class;
        boolean isObservableBase = rawType == Observable2.class;
        // Any other raw type yields null, meaning this factory makes no adapter for it.
        if (rawType != Observable.class && !isFlowable && !isObservableList && !isObservableBase) {
            return null;
        }

        // A raw `Observable`, `Flowable` and so on has no inner type to read. The error message is
        // built around a name chosen by which stream type was found, and that name is repeated
        // three times.
        if (!(type instanceof ParameterizedType)) {
            String name;
            if (!isFlowable) {
                if (isObservableList) {
                    short key = (short) (ShiftSource.value() ^ 0xffff9d1f);
                    short shift = (short) (ShiftSource.value() ^ 0xfffffb44);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + shift);
                        length++;
                    }
                    name = new String(codes, 0, length);
                } else {
                    short key = (short) (MaskSource.value() ^ 0x1619);
                    short shift = (short) (MaskSource.value() ^ 0x28da);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        codes[length] = codec.fromCode(key + length + codec.toCode(ch) - shift);
                        length++;
                    }
                    name = new String(codes, 0, length);
                }
            } else {
                short key = (short) (MaskSource.value() ^ 0x72e6);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                    length++;
                }
                name = new String(codes, 0, length);
            }
            StringBuilder message = new StringBuilder().append(name);
            short firstKey = (short) (OffsetSource.value() ^ 0x368a);
            int[] firstCodes = new int["".length()];
            StringCursor firstCursor = new StringCursor("");
            int firstLength = 0;
            while (firstCursor.hasNext()) {
                int ch = firstCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                firstCodes[firstLength] = codec.fromCode(firstKey + firstKey + firstKey + firstLength + codec.toCode(ch));
                firstLength++;
            }
            message.append(new String(firstCodes, 0, firstLength)).append(name);
            short secondKey = (short) (ShiftSource.value() ^ 0xffffbaaa);
            int[] secondCodes = new int["".length()];
            StringCursor secondCursor = new StringCursor("");
            int secondLength = 0;
            while (secondCursor.hasNext()) {
                int ch = secondCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                secondCodes[secondLength] = codec.fromCode(codec.toCode(ch) - (secondKey + secondKey + secondLength));
                secondLength++;
            }
            message.append(new String(secondCodes, 0, secondLength)).append(name);
            short thirdKey = (short) (SaltSource.value() ^ 0xffffe376);
            int[] thirdCodes = new int["".length()];
            StringCursor thirdCursor = new StringCursor("");
            int thirdLength = 0;
            while (thirdCursor.hasNext()) {
                int ch = thirdCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                thirdCodes[thirdLength] = codec.fromCode(thirdKey + thirdLength + codec.toCode(ch));
                thirdLength++;
            }
            throw new IllegalStateException(message.append(new String(thirdCodes, 0, thirdLength)).toString());
        }

        // Example: for `Flowable<Result<Foo>>`, this reads `Result<Foo>`, and the `Result` branch
        // unwraps it to `Foo`. That gives `ResponseAdapter(Foo, delegate, false, false, true,
        // false, false, false)`.
        Type responseType = ConverterFactory3.typeArgument(0, (ParameterizedType) type);
        Class<?> rawResponseType = ConverterFactory3.rawType(responseType);

        if (rawResponseType == Result.class) {
            // A bare `Result` carries no body type to unwrap, so it is rejected.
            if (!(responseType instanceof ParameterizedType)) {
                short key = (short) (OffsetSource.value() ^ 0x6e35);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                    length++;
                }
                throw new IllegalStateException(new String(codes, 0, length));
            }
            responseType = ConverterFactory3.typeArgument(0, (ParameterizedType) responseType);
            return new ResponseAdapter(responseType, delegate, false, false, isFlowable, isObservableList, isObservableBase, false);
        }

        // Differs from the `Result` branch only in the third and fourth flags: `true, false` here
        // versus `false, false` there.
        if (rawResponseType == Notification2.class) {
            if (!(responseType instanceof ParameterizedType)) {
                throw new IllegalStateException(StringDecoder.decodeWithKey("", (short) (ShiftSource.value() ^ 0xffffd59c)));
            }
            responseType = ConverterFactory3.typeArgument(0, (ParameterizedType) responseType);
            return new ResponseAdapter(responseType, delegate, true, false, isFlowable, isObservableList, isObservableBase, false);
        }

        // Example: `Observable<Foo>` reaches this line with all three stream flags false, giving
        // `ResponseAdapter(Foo, delegate, false, true, false, false, false, false)`.
        return new ResponseAdapter(responseType, delegate, false, true, isFlowable, isObservableList, isObservableBase, false);
    }
}
