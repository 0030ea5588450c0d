package app.ui;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class DefaultMethodInvoker extends Platform {

    @Override
    public boolean isDefaultMethod(final Method method) {
        return method.isDefault();
    }

    @Override
    public Object invokeDefaultMethod(final Method method, final Class<?> declaringClass, final Object object,
                                      final Object... args) throws Throwable {

        // A Lookup created with all access modes (-1) may call the interface's default method.
        final Constructor<MethodHandles.Lookup> constructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
        constructor.setAccessible(true);
        return constructor.newInstance(declaringClass, -1).unreflectSpecial(method, declaringClass).bindTo(object).invokeWithArguments(args);
    }
}
