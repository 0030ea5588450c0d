/*
 * Calls a named public method on an object given at call time, looked up by reflection on its
 * runtime class with fixed parameter types and an optional return-type check. The lookup is
 * repeated on every call and nothing is cached. The invoke variants differ in what a missing
 * method or a thrown exception becomes. invokeChecked returns null for a missing or inaccessible
 * method, and invokeOrFail throws AssertionError. invokeSafely and invokeUnchecked rethrow the
 * target's runtime exceptions as they are and wrap any other throwable in AssertionError.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodInvoker<T> {
    /**
     * When non-null, a found method counts only if its return type is assignable to this.
     * Object.class accepts a String return but not a primitive int; null accepts any return type.
     */
    private final Class<?> returnType;
    private final String methodName;
    private final Class[] paramTypes;

    public MethodInvoker(Class<?> clazz, String methodName, Class... argClasses) {
        this.returnType = clazz;
        this.methodName = methodName;
        this.paramTypes = argClasses;
    }

    /**
     * Gives null when methodName is null, when no public method with those parameter types exists,
     * or when the return type fails the check.
     */
    private Method findMethod(Class<?> cls){
        Method method = null;
        if (this.methodName != null) {
            Method method2 = MethodInvoker.findPublicMethod(cls, this.methodName, this.paramTypes);
            if (method2 != null && (this.returnType == null || this.returnType.isAssignableFrom(method2.getReturnType()))) {
                method = method2;
            }
            return method;
        }
        return method;
    }

    private static Method findPublicMethod(Class<?> cls, String name, Class[] paramTypes){
        Method method = null;
        try {
            method = cls.getMethod(name, paramTypes);
            // Bit 1 is Modifier.PUBLIC; a method without it is treated as not found.
            if ((method.getModifiers() & 1) == 0) {
                method = null;
            }
        }catch (NoSuchMethodException ex){
            // no such method: fall through and return null
        }
        return method;
    }

    /**
     * A null target throws from getClass. Exceptions thrown by the method arrive wrapped in
     * InvocationTargetException. A null result can mean a missing method, an inaccessible one, or
     * a method that returned null or is void.
     */
    public Object invokeChecked(T target, Object... args) throws InvocationTargetException {
        Method subMethod = findMethod(target.getClass());
        if (subMethod == null) {
            return null;
        }
        try {
            return subMethod.invoke(target, args);
        }catch (IllegalAccessException ex){
            return null;
        }
    }

    /**
     * Goes through invokeOrFail, so a missing method raises AssertionError instead of returning
     * null. An Error thrown by the target is not a RuntimeException, so it gets wrapped too.
     */
    public Object invokeUnchecked(T target, Object... args) {

        try {
            return invokeOrFail(target, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError error = new AssertionError(StringDecryptor.decryptOffset("",(short)(RandomSource.nextInt()^0xffffb4c3),(short)(RandomSource.nextInt()^0xffff9e3a)));
            error.initCause(targetException);
            throw error;
        }
    }

    /**
     * Like invokeUnchecked, except that a missing method returns null because it goes through
     * invokeChecked.
     */
    public Object invokeSafely(T target, Object... args) {
        try {
            return invokeChecked(target, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError error = new AssertionError(StringDecryptor.decryptSubtract("",(short)(SeedGenerator2.nextInt()^0x4aaa),(short)(SeedGenerator2.nextInt()^0x4f20)));
            error.initCause(targetException);
            throw error;
        }
    }

    /**
     * Applies the same name, parameter and return-type checks as the invoke methods.
     */
    public boolean hasMethod(T target) {
        return findMethod(target.getClass()) != null;
    }

    /**
     * Never returns quietly on a missing method. It throws AssertionError naming the method and
     * the target, and an access failure becomes AssertionError with the original exception kept as
     * the cause.
     */
    public Object invokeOrFail(T target, Object... args) throws InvocationTargetException {
        Method method = findMethod(target.getClass());
        if (method != null) {
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                short prefixShift = (short) (RandomSource.nextInt() ^ 0xffffa621);
                int[] prefixCodes = new int["".length()];
                CodePointCursor prefixCursor = new CodePointCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int codePoint = prefixCursor.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    prefixCodes[prefixLength] = mapper.fromValue(prefixShift + prefixLength + mapper.toValue(codePoint));
                    prefixLength++;
                }
                AssertionError error = new AssertionError(new StringBuilder().append(new String(prefixCodes, 0, prefixLength)).append(method).toString());
                error.initCause(e);
                throw error;
            }
        }
        short prefixShift = (short) (SeedGenerator.seedInt() ^ 0xffffa1a3);
        int[] prefixCodes = new int["".length()];
        CodePointCursor prefixCursor = new CodePointCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int codePoint = prefixCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            prefixCodes[prefixLength] = mapper.fromValue(mapper.toValue(codePoint) - (prefixShift + prefixLength));
            prefixLength++;
        }
        throw new AssertionError(new StringBuilder().append(new String(prefixCodes, 0, prefixLength)).append(methodName).append(StringDecryptor.decryptShift("",(short)(SeedGenerator2.nextInt()^0x2289))).append(target).toString());
    }

}
