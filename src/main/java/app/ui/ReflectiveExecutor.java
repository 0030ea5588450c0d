/*
 * Executes Runnables through a target class found by reflection when this class loads. The static
 * block loads that class, calls one of its no-argument static methods to obtain an instance, and
 * looks up a method that takes a Runnable. execute then invokes that method on the instance. Any
 * lookup failure throws AssertionError during class initialization, so the class cannot be used at
 * all.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

/**
 * Runs tasks through an executor instance and method that are looked up by reflection.
 */
public class ReflectiveExecutor implements Executor {
    private static final Object instance;
    private static final Method submitMethod;

    static {
        Class<?> targetClass;
        String targetClassName = StringDecryptor.decryptBitNot("", (short) (SeedGenerator.seedInt() ^ 0x2dea));
        try {
            targetClass = Class.forName(targetClassName);
        } catch (Exception t) {
            throw new AssertionError(t);
        }

        short key = (short) (RandomSource2.nextRandomInt() ^ 0xffffb958);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int count = 0;
        while (chars.hasNext()) {
            int ch = chars.nextChar();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key + key + key + count + codec.decode(ch));
            count++;
        }
        String instanceMethodName = new String(codes, 0, count);
        try {
            Method instanceMethod = targetClass.getDeclaredMethod(instanceMethodName);
            // Invoked with a null receiver, so the looked-up method has to be static.
            instance = instanceMethod.invoke(null);
        } catch (Exception t) {
            throw new AssertionError(t);
        }

        String submitMethodName = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0x78f4));
        try {
            submitMethod = targetClass.getDeclaredMethod(submitMethodName, Runnable.class);
        } catch (Exception t) {
            throw new AssertionError(t);
        }
    }

    @Override
    public void execute(Runnable command) {
        // Failures of the reflective call itself become AssertionError. An exception thrown inside
        // the target is unwrapped: runtime exceptions and errors are rethrown as they are, and
        // checked ones are wrapped in RuntimeException.
        try {
            submitMethod.invoke(instance, command);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException ite) {
            Throwable cause = ite.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                throw new RuntimeException(cause);
            }
        }
    }

}
