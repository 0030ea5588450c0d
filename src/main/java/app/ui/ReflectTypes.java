/*
 * Helpers over java.lang.reflect Type values that reduce any Type to its raw Class, walk a class's
 * superclass and interface chain to find the generic form of a supertype, and replace type
 * variables with the arguments bound in a context type. resolveType drives the replacement by
 * calling resolveTypeVariable, which uses getGenericSupertype to find how the declaring class is
 * parameterized and indexOfElement to pick the matching argument; getSupertypeArgument chains the
 * walk and the resolution. Rebuilt types are new GenericArrayTypeImpl, ParameterizedTypeImpl or
 * WildcardTypeImpl objects, while unchanged inputs come back as the very same object, which the
 * identity checks in resolveType rely on. typesEqual compares types by structure, and the class
 * also holds small argument checks and a response-body copy helper.
 */
package app.ui;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.NoSuchElementException;

// ReflectTypes类用于处理Type对象的获取、解析和关联
public final class ReflectTypes {
    // 将目标类型转换为原始类型
    public static Class<?> getRawType(Type type) {
        // A null type is rejected at once with NullPointerException instead of reaching the final
        // branch.
        if (type == null) {
            throw new NullPointerException(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5e11), (short) (RandomSource2.nextRandomInt() ^ 0x39a9)));
        }
        if (type instanceof Class<?>) {
            // 如果type是Class类型，则直接返回
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            // 如果type是ParameterizedType类型，则获取原始类型，并返回
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type rawType = parameterizedType.getRawType();
            // ParameterizedType.getRawType is declared as Type, so it is checked to be a Class
            // before the cast.
            if (!(rawType instanceof Class<?>)) {
                throw new IllegalArgumentException();
            }
            return (Class<?>) rawType;
        } else if (type instanceof GenericArrayType) {
            // 如果type是GenericArrayType类型，则获取组件类型，并返回数组类型
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // A zero-length array of the component's raw class is created only to obtain its
            // Class; for List<String>[] the component reduces to List and the result is the class
            // of List[].
            return Array.newInstance(getRawType(componentType), 0).getClass();
        } else if (type instanceof TypeVariable) {
            // 如果type是TypeVariable类型，则返回Object类型
            return Object.class;
        } else if (type instanceof WildcardType) {
            // 如果type是WildcardType类型，则获取上限类型(第一个)，并返回
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        } else {
            // Any other Type implementation ends here with IllegalArgumentException; its message
            // joins text from the two code-point loops below with the type itself and its
            // implementation class name.
            StringBuilder message = new StringBuilder();
            // 解码异常信息的第一部分
            short key = (short) (RandomSource.nextInt() ^ 0xfffff6ca);
            int[] codePoints = new int["".length()];
            CodePointScanner scanner = new CodePointScanner("");
            int index = 0;
            while (scanner.hasNext()) {
                int codePoint = scanner.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codePoints[index] = shifter.fromOffset(key + key + index + shifter.toOffset(codePoint));
                index++;
            }
            message.append(new String(codePoints, 0, index)).append(type);
            // 解码异常信息的第二部分
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xffff9fd2);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffddaa);
            int[] codePoints1 = new int["".length()];
            CodePointScanner scanner1 = new CodePointScanner("");
            int index1 = 0;
            while (scanner1.hasNext()) {
                int codePoint = scanner1.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codePoints1[index1] = shifter.fromOffset(shifter.toOffset(codePoint) - (key1 + index1) - key2);
                index1++;
            }
            throw new IllegalArgumentException(message.append(new String(codePoints1, 0, index1)).append(type.getClass().getName()).toString());
        }
    }

    // 获取并解析目标类的泛型超类型
    public static Type getSupertypeArgument(Type type, Class<?> contextRawType, Class<?> supertype) {
        // contextRawType must be supertype itself or a subtype of it, otherwise the hierarchy walk
        // could not reach supertype, so the call fails up front.
        if (!supertype.isAssignableFrom(contextRawType)) {
            throw new IllegalArgumentException();
        }
        // The generic supertype found by the walk may still name the context's own type variables,
        // so it is resolved against the same context. For class Foo<T> implements
        // Callable<List<T>> with context Foo<String>, the walk yields Callable<List<T>> and
        // resolution yields Callable<List<String>>.
        return resolveType(type, contextRawType, getGenericSupertype(type, contextRawType, supertype));
    }

    // 获取目标类型的泛型参数
    public static Type getFirstTypeArgument(Type type) {
        // Only a ParameterizedType carries type arguments; a plain Class or any other Type is
        // rejected.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9202)));
        }
        // Index 0 is the first argument, so Map<String, Integer> gives String.
        return getTypeArgument(0, (ParameterizedType) type);
    }

    // 获取目标类型的泛型参数
    public static Type getTypeArgument(int index, ParameterizedType type) {
        Type[] typeArguments = type.getActualTypeArguments();
        // The index must be in 0 to length minus one; the out-of-range message includes the index,
        // the argument count and the type.
        if (index < 0 || index >= typeArguments.length) {
            StringBuilder message = new StringBuilder()
                    .append(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x6fcd)))
                    .append(index)
                    .append(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff968d)))
                    .append(typeArguments.length);
            // 解码异常信息的最后一部分
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x769);
            int[] codePoints = new int["".length()];
            CodePointScanner scanner = new CodePointScanner("");
            int count = 0;
            while (scanner.hasNext()) {
                int codePoint = scanner.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codePoints[count] = shifter.fromOffset(shifter.toOffset(codePoint) - (key + count));
                count++;
            }
            throw new IllegalArgumentException(message.append(new String(codePoints, 0, count)).append(type).toString());
        }
        Type typeArgument = typeArguments[index];
        // A wildcard argument is replaced by its first upper bound: List<? extends Number> gives
        // Number, while List<?> and List<? super Integer> give Object, because such wildcards
        // report Object as their upper bound.
        return typeArgument instanceof WildcardType ? ((WildcardType) typeArgument).getUpperBounds()[0] : typeArgument;
    }

    // 获取目标类的泛型超类
    public static Type getGenericSupertype(Type context, Class<?> rawType, Class<?> toResolve) {
        // The target class itself has been reached, so the context type, parameterized or not, is
        // its generic form.
        if (toResolve == rawType) {
            return context;
        }
        // Interfaces are searched only when the target is an interface; getInterfaces and
        // getGenericInterfaces list the same interfaces in the same order, so index i pairs the
        // raw and generic forms.
        if (toResolve.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            for (int i = 0, length = interfaces.length; i < length; i++) {
                if (interfaces[i] == toResolve) {
                    return rawType.getGenericInterfaces()[i];
                } else if (toResolve.isAssignableFrom(interfaces[i])) {
                    // A direct interface that only extends the target is followed recursively from
                    // its generic form.
                    return getGenericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], toResolve);
                }
            }
        }
        // The superclass chain is walked only for classes, because an interface's getSuperclass is
        // null.
        if (!rawType.isInterface()) {
            // Each pass moves one level up and the loop stops at Object, whose superclass would be
            // null.
            while (rawType != Object.class) {
                Class<?> rawSupertype = rawType.getSuperclass();
                if (rawSupertype == toResolve) {
                    return rawType.getGenericSuperclass();
                } else if (toResolve.isAssignableFrom(rawSupertype)) {
                    // A superclass that only inherits the target, for instance through an
                    // interface it implements, is followed recursively from its generic form.
                    return getGenericSupertype(rawType.getGenericSuperclass(), rawSupertype, toResolve);
                }
                rawType = rawSupertype;
            }
        }
        // Reached when toResolve is not found among the supertypes walked, for example when
        // rawType is an interface and toResolve is a class; the raw target is returned, which
        // resolveTypeVariable treats as not parameterized.
        return toResolve;
    }

    // 判断注解数组是否包含指定注解
    public static boolean containsAnnotation(Annotation[] annotations, Class<? extends Annotation> annotationType) {
        // Matching uses isInstance, so an annotation of annotationType is found; an empty array
        // gives false.
        for (Annotation annotation : annotations) {
            if (annotationType.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared empty array, used here as the lower bounds of a rebuilt upper-bounded wildcard.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];

    public static void checkNotPrimitive(Type type) {
        // Only primitive Class objects such as int.class are rejected; other classes and all
        // generic Type forms pass.
        if (type instanceof Class<?> && ((Class<?>) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    private static boolean equalsNullable(Object a, Object b) {
        // True when both are the same reference, including both null, or when a is non-null and
        // equals b.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean typesEqual(Type a, Type b) {
        // Identity covers the same object and two nulls; a null a with a non-null b falls to the
        // last branch and gives false.
        if (a == b) {
            return true;
        } else if (a instanceof Class) {
            // A Class equals only an equal Class, never a ParameterizedType naming the same class.
            return a.equals(b);
        } else if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            // Owner types are null for top-level classes, hence the null-aware compare; type
            // arguments are compared with their own equals methods, not recursively through
            // typesEqual.
            return equalsNullable(pa.getOwnerType(), pb.getOwnerType())
                    && pa.getRawType().equals(pb.getRawType())
                    && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
        } else if (a instanceof GenericArrayType) {
            if (!(b instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType ga = (GenericArrayType) a;
            GenericArrayType gb = (GenericArrayType) b;
            // Generic arrays match when their component types match, checked recursively.
            return typesEqual(ga.getGenericComponentType(), gb.getGenericComponentType());
        } else if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            // Both bound arrays must match element by element, so ? extends Number differs from ?
            // super Number.
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                    && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        } else if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            TypeVariable<?> va = (TypeVariable<?>) a;
            TypeVariable<?> vb = (TypeVariable<?>) b;
            // Type variables match by declaring element identity and name, so T of one class never
            // equals T of another.
            return va.getGenericDeclaration() == vb.getGenericDeclaration()
                    && va.getName().equals(vb.getName());
        } else {
            return false;
        }
    }

    private ReflectTypes() {
    }

    /**
     * @param context     where to look for type variable assignments.
     * @param contextRawType    of {@code context}.
     * @param unknown be a type variable. If so, the associated type will be looked up in {@code context}.
     */
    public static Type resolveType(Type context, Class<?> contextRawType, Type unknown) {

        // Resolution repeats while the result is still a variable, because a variable may map to a
        // variable of an intermediate class; for B<U> extends A<U> with context B<String>, A's T
        // resolves to U and then U resolves to String.
        while (unknown instanceof TypeVariable) {

            TypeVariable<?> typeVariable = (TypeVariable<?>) unknown;
            unknown = resolveTypeVariable(context, contextRawType, typeVariable);
            // Getting the same variable back means this context has no binding for it; returning
            // here keeps the loop from spinning forever.
            if (unknown == typeVariable) {
                return unknown;
            }
        }


        if (unknown instanceof Class && ((Class<?>) unknown).isArray()) {
            Class<?> original = (Class<?>) unknown;
            Type componentType = original.getComponentType();
            Type newComponentType = resolveType(context, contextRawType, componentType);
            return componentType == newComponentType ? original : new GenericArrayTypeImpl(newComponentType);
        }


        // A generic array such as T[] is rebuilt only when its component changed, so with T bound
        // to String a GenericArrayTypeImpl of String is returned.
        if (unknown instanceof GenericArrayType) {
            GenericArrayType original = (GenericArrayType) unknown;
            Type componentType = original.getGenericComponentType();
            Type newComponentType = resolveType(context, contextRawType, componentType);
            return componentType == newComponentType ? original : new GenericArrayTypeImpl(newComponentType);
        }


        if (unknown instanceof ParameterizedType) {
            ParameterizedType original = (ParameterizedType) unknown;
            Type ownerType = original.getOwnerType();
            // The owner, such as Outer<T> in Outer<T>.Inner<U>, is resolved too; a null owner
            // resolves to null and counts as unchanged.
            Type newOwnerType = resolveType(context, contextRawType, ownerType);
            boolean changed = newOwnerType != ownerType;

            Type[] args = original.getActualTypeArguments();
            for (int t = 0, length = args.length; t < length; t++) {
                Type resolvedTypeArgument = resolveType(context, contextRawType, args[t]);
                if (resolvedTypeArgument != args[t]) {
                    // The argument array is copied at most once, on the first changed argument
                    // while changed is still false.
                    if (!changed) {
                        args = args.clone();
                        changed = true;
                    }
                    args[t] = resolvedTypeArgument;
                }
            }

            // A new ParameterizedTypeImpl is built only when the owner or some argument changed;
            // otherwise the original object comes back so callers can spot no change by identity.
            return changed
                    ? new ParameterizedTypeImpl(newOwnerType, original.getRawType(), args)
                    : original;
        }


        if (unknown instanceof WildcardType) {
            WildcardType original = (WildcardType) unknown;
            Type[] originalLowerBound = original.getLowerBounds();
            Type[] originalUpperBound = original.getUpperBounds();

            // A ? super X wildcard is resolved through its lower bound and rebuilt with Object as
            // upper bound; otherwise the single upper bound of ? extends X is resolved and rebuilt
            // with no lower bounds.
            if (originalLowerBound.length == 1) {
                Type lowerBound = resolveType(context, contextRawType, originalLowerBound[0]);
                if (lowerBound != originalLowerBound[0]) {
                    return new WildcardTypeImpl(new Type[]{Object.class}, new Type[]{lowerBound});
                }
            } else if (originalUpperBound.length == 1) {
                Type upperBound = resolveType(context, contextRawType, originalUpperBound[0]);


                if (upperBound != originalUpperBound[0]) {
                    return new WildcardTypeImpl(new Type[]{upperBound}, EMPTY_TYPES);
                }
            }
            // Reached when the bound resolved to itself, as for ? extends Number, or when no
            // branch above applied.
            return original;
        }

        // Classes and null fall through unchanged.
        return unknown;
    }

    /**
     * @param context          where to look for type variable assignments.
     * @param contextRawType    of {@code context}.
     * @param typeVariable to be resolved.
     */
    private static Type resolveTypeVariable(Type context, Class<?> contextRawType, TypeVariable<?> typeVariable) {

        // Only variables declared by a class can be bound by a context type; variables of generic
        // methods or constructors have no class and are returned as they are.
        Class<?> declaringClass = getDeclaringClass(typeVariable);

        if (declaringClass == null) {
            return typeVariable;
        }

        // Finds how the declaring class is parameterized as seen from the context, for example
        // A<U> when resolving A's T from B.
        Type superType = getGenericSupertype(context, contextRawType, declaringClass);
        // A raw use of the declaring class, or a context that does not reach it, yields a Class
        // here and the variable stays unresolved.
        if (!(superType instanceof ParameterizedType)) {

            return typeVariable;
        }

        // The variable's position among its class's type parameters selects the matching argument;
        // in Map<K, V>, V has index 1.
        int index = indexOfElement(declaringClass.getTypeParameters(), typeVariable);

        ParameterizedType parameterizedType = (ParameterizedType) superType;
        return parameterizedType.getActualTypeArguments()[index];
    }

    public static String getTypeName(Type type) {
        // Classes use getName, so arrays appear in binary form such as [Ljava.lang.String; while
        // other types use their toString.
        return type instanceof Class ? ((Class<?>) type).getName()
                : type.toString();
    }

    private static Class<?> getDeclaringClass(TypeVariable<?> typeVariable) {

        GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();

        // Variables declared by methods or constructors give null here.
        return genericDeclaration instanceof Class
                ? (Class<?>) genericDeclaration
                : null;
    }

    private static int indexOfElement(Object[] a, Object e) {
        for (int i = 0; i < a.length; i++) {
            // Uses e.equals, so e must be non-null; no match throws NoSuchElementException, which
            // resolveTypeVariable does not catch.
            if (e.equals(a[i])) {
                return i;
            }
        }
        throw new NoSuchElementException();
    }

    public static int hashCodeOrZero(Object o) {
        // Null hashes as 0, so callers can combine nullable parts without a check.
        return o != null ? o.hashCode() : 0;
    }

    public static <T> void checkConcreteClass(Class<T> instantiableClass) {
        // An interface with superinterfaces is rejected, an interface extending nothing returns
        // normally, and every non-interface class is rejected in the else branch.
        if (instantiableClass.isInterface()) {
            Class<?>[] interfaces = instantiableClass.getInterfaces();
            if (interfaces.length > 0) {
                throw new IllegalArgumentException(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffe841)));
            }
        } else {
            // 解码异常信息
            short key = (short) (SeedGenerator2.nextInt() ^ 0x4084);
            int[] codePoints = new int["".length()];
            CodePointScanner scanner = new CodePointScanner("");
            int index = 0;
            while (scanner.hasNext()) {
                int codePoint = scanner.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codePoints[index] = shifter.fromOffset(shifter.toOffset(codePoint) - (key + key + index));
                index++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, index));
        }
    }

    public static boolean containsTypeVariable(Type type) {
        // Reports whether a type still has unresolved parts; a Class never does.
        if (type instanceof Class) {
            return false;
        } else if (type instanceof ParameterizedType) {
            // A parameterized type counts when any of its arguments does; the owner type is not
            // examined.
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (containsTypeVariable(argument)) {
                    return true;
                }
            }
            return false;
        } else if (type instanceof GenericArrayType) {
            return containsTypeVariable(((GenericArrayType) type).getGenericComponentType());
        } else if (type instanceof TypeVariable) {
            return true;
        } else if (type instanceof WildcardType) {
            // Every wildcard counts as containing a variable, even ? extends Number.
            return true;
        } else {
            // Null and unknown Type implementations are rejected; for null a fixed text stands
            // where the class name would go in the message.
            String typeName = type == null
                    ? StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff9c88), (short) (RandomSource.nextInt() ^ 0xffffeb66))
                    : type.getClass().getName();
            StringBuilder message = new StringBuilder()
                    .append(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffbf95), (short) (RandomSource.nextInt() ^ 0xffffcafb)))
                    .append(type);
            // 解码异常信息的中间部分
            short key = (short) (SeedGenerator2.nextInt() ^ 0x1f30);
            int[] codePoints = new int["".length()];
            CodePointScanner scanner = new CodePointScanner("");
            int index = 0;
            while (scanner.hasNext()) {
                int codePoint = scanner.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codePoints[index] = shifter.fromOffset(shifter.toOffset(codePoint) - (key + key + key + index));
                index++;
            }
            throw new IllegalArgumentException(message.append(new String(codePoints, 0, index)).append(typeName).toString());
        }
    }

    /**
     * Content type and declared length are carried over, so the copy reports the same length as
     * the original; an IOException while reading propagates to the caller.
     */
    public static ResponseBody deepCopy(ResponseBody body) throws IOException {
        // Create a brand new buffer to hold the body's contents
        Buffer2 copiedBuffer = new Buffer2();

        // Read the entire body content from its source into our new buffer.
        // This consumes the original body's source stream.
        copiedBuffer.readAllFrom(body.source());

        // Create and return a brand new ResponseBody from our copied buffer.
        // This new body is independent of the original and can be read again.
        return ResponseBody.fromSource(
                body.contentType(),
                body.contentLength(),
                copiedBuffer
        );
    }

    public static <T> T requireNonNull(T object, String message) {
        // Returns its argument so the check can be used inline in an assignment or call.
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
