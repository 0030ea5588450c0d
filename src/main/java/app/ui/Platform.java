/*
 * Picks one Platform once, when the class loads, by probing class names with Class.forName in a
 * fixed order. The first name found decides the result: DefaultTaskFactory, DefaultMethodInvoker,
 * ExecutorFactory, or this base class when none load. The base class offers no callback executor
 * and no default-method support.
 */
package app.ui;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public class Platform {
    private static final Platform PLATFORM = findPlatform();

    public static Platform getPlatform() {
        return PLATFORM;
    }

    private static Platform findPlatform() {
        // Decode the obfuscated class name to probe for
        short key = (short) (RandomSource.nextInt() ^ 0xffffbbd8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromIndex(key + length + codec.toIndex(codePoint));
            length++;
        }
        String firstClassName = new String(codes, 0, length);
        try {
            Class.forName(firstClassName);
            // The first probe wins only when SDK_INT is also non-zero. Otherwise it falls through
            // to the later probes.
            if (Build.VERSION.SDK_INT != 0) {
                return new DefaultTaskFactory();
            }
        } catch (ClassNotFoundException ignored) {
        }
        // Decode the obfuscated class name to probe for
        short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0xb50);
        int[] secondCodes = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            secondCodes[secondLength] = codec.fromIndex(codec.toIndex(codePoint) - (secondKey + secondLength));
            secondLength++;
        }
        String secondClassName = new String(secondCodes, 0, secondLength);
        try {
            Class.forName(secondClassName);
            return new DefaultMethodInvoker();
        } catch (ClassNotFoundException ignored) {

        }
        try {
            Class.forName(StringDecryptor.decryptAndOr("",(short)(SeedGenerator.seedInt() ^ 0xfffff394)));
            return new ExecutorFactory();
        } catch (ClassNotFoundException ignored) {
        }
        return new Platform();
    }

    public Executor defaultCallbackExecutor(){
        return null;
    }

    public ConverterFactory3 defaultCallAdapterFactory(Executor callbackExecutor) {
        // A non-null executor is wrapped in an ExecutorCallAdapterFactory. A null one, as the base
        // defaultCallbackExecutor returns, gives the shared ResultCallAdapterFactory.
        if (callbackExecutor != null) {
            return new ExecutorCallAdapterFactory(callbackExecutor);
        }
        return ResultCallAdapterFactory.INSTANCE;
    }

    /**
     * The base class reports no method as default, so its invokeDefaultMethod is expected to be
     * unreachable and throws if called.
     */
    public boolean isDefaultMethod(Method method) {
        return false;
    }

    public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object, Object... args) throws Throwable {
        throw new UnsupportedOperationException();
    }
}
