/*
 * Exposes, as static methods, one shared TypeResolver2 that each method calls with its arguments
 * unchanged. That resolver is chosen once, during class initialisation: a class whose name is
 * built at run time is loaded and instantiated by reflection. If it is missing, cannot be
 * instantiated, or is not a TypeResolver2, a plain TypeResolver2 is used instead. The
 * proxy-creating methods differ only in how they build the matcher list and in the boolean flag
 * they pass along.
 */
package app.ui;

import java.util.Arrays;
import java.util.Collections;

public class ProxyFactory {

    public static final String NAME;
    private static final TypeResolver2 factory;

    /**
     * Shared result for typesOf when it gets no classes, so empty input allocates nothing.
     */
    private static final TypeToken2[] EMPTY_ARRAY = new TypeToken2[0];

    static {
        NAME = StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffdf44));
        TypeResolver2 f = null;
        String name = StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffa566));
        // Only the four listed exceptions fall back to the default resolver; errors such as
        // ExceptionInInitializerError or LinkageError, and exceptions thrown by the loaded class's
        // constructor, escape and make initialisation of this class fail.
        try {
            f = (TypeResolver2) Class.forName(name).newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {}
        factory = f == null ? new TypeResolver2() : f;
    }

    public static String typeNameOf(Token scope) {
        return factory.typeNameOf(scope);
    }

    public static String expressionText(Expression expression) {
        return factory.simpleTypeName(expression);
    }

    public static DeclaringClass getField(Class clazz, String name) {
        return factory.createKeyedToken(clazz, name);
    }

    public static TypeToken2 findMethod(Class clazz, String name) {
        return factory.createNamedToken(clazz, name);
    }

    public static TypeToken2 namedTypeOf(Class clazz, String name) {
        return factory.createNamedTypeToken(clazz, name);
    }

    /**
     * Matcher lists come from Collections.emptyList, Collections.singletonList, Arrays.asList or
     * Lists.toList; the first two cannot be modified and Arrays.asList is fixed-size.
     * newMockNoArgs and the newSpy methods pass true as the flag; newMock, newMockWithTwoArgs,
     * newMockWithArgs and newDefault pass false.
     */
    public static Invocation newMockNoArgs(Class classToMock) {
        return factory.createWrapper(typeOf(classToMock), Collections.<Matcher2>emptyList(), true);
    }

    public static Invocation newMock(Class classToMock, Matcher2 argument) {
        return factory.createWrapper(typeOf(classToMock), Collections.singletonList(argument), false);
    }

    public static Invocation newSpyWithArg(Class classToMock, Matcher2 argument) {
        return factory.createWrapper(typeOf(classToMock), Collections.singletonList(argument), true);
    }

    public static Invocation newMockWithTwoArgs(Class classToMock, Matcher2 argument1, Matcher2 argument2) {
        return factory.createWrapper(typeOf(classToMock), Arrays.asList(argument1, argument2), false);
    }

    public static Invocation newMockWithArgs(Class classToMock, Matcher2... arguments) {
        return factory.createWrapper(typeOf(classToMock), Lists.toList(arguments), false);
    }

    public static Invocation newSpyWithArgs(Class classToMock, Matcher2... arguments) {
        return factory.createWrapper(typeOf(classToMock), Lists.toList(arguments), true);
    }

    public static Invocation newSpyWithTwoArgs(Class classToMock, Matcher2 argument1, Matcher2 argument2) {
        return factory.createWrapper(typeOf(classToMock), Arrays.asList(argument1, argument2), true);
    }

    public static Invocation newDefault(Class classToMock) {
        return factory.createWrapper(typeOf(classToMock), Collections.<Matcher2>emptyList(), false);
    }

    public static TypeToken2 typeOf(Class type) {
        return factory.createTypeToken(type);
    }

    public static CompiledPattern compile(ProxyEntry mockedMethod) {
        return factory.asHandler(mockedMethod);
    }

    public static TypeToken2 getConstructor(Class classToInstantiate) {
        return factory.createRawToken(classToInstantiate);
    }

    /**
     * Converts each class with typeOf, keeping positions: two classes give a two-element array in
     * the same order. A null array throws NullPointerException when its length is read.
     */
    public static TypeToken2[] typesOf(Class[] classes) {
        int length = classes.length;
        if (length == 0) {
            return EMPTY_ARRAY;
        } else {
            TypeToken2[] types = new TypeToken2[length];
            for (int i = 0; i < length; i++) {
                types[i] = typeOf(classes[i]);
            }
            return types;
        }
    }
    
    /**
     * These adapters only pass their argument to the matching resolver method and add no checks.
     */
    public static BridgeHelper bridgeOf(AbstractLazyFunction methodExecutor) {
        return factory.asCallable(methodExecutor);
    }

    public static SlotRef slotOf(BaseFunctionCall methodInterceptor) {
        return factory.asSubscriber(methodInterceptor);
    }

    public static WrapperRef wrapRef(DelegatingTable classProxy) {
        return factory.asEmitter(classProxy);
    }

    public static ResolvedHandle resolveHandle(AbstractTable proxy) {
        return factory.asCompletable(proxy);
    }

    public static ScopeHelper forReference(DelegatingSupplier instance) {
        return factory.asResponder(instance);
    }

    public static AdaptedSource adaptSource(AbstractFunction result) {
        return factory.asTransform(result);
    }

}
