/*
 * Immutable ParameterizedType built from an owner type, a raw type and type arguments. The
 * constructor checks the owner against the raw class's nesting and rejects null or primitive
 * arguments. The argument array is cloned on the way in and on the way out, so callers cannot
 * change the stored arguments. equals and hashCode defer to ReflectTypes helpers, so an instance
 * can equal any other ParameterizedType implementation; toString renders the raw name followed by
 * the delimited argument names.
 */
package app.ui;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType {

    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        boolean isRawTypeClass = rawType instanceof Class<?>;
        // A nested raw class needs an owner type, a top-level one must have none
        if (isRawTypeClass && (ownerType == null) != (((Class<?>) rawType).getEnclosingClass() == null)) {
            // For example, raw Map.Entry.class with a null owner throws here, and so does
            // String.class with a non-null owner; raw types that are not a Class skip this check.
            throw new IllegalArgumentException();
        }
        this.ownerType = ownerType;
        this.rawType = rawType;
        // Cloned so that later writes to the caller's varargs array do not reach this instance.
        this.typeArguments = typeArguments.clone();
        for (Type typeArgument : this.typeArguments) {
            // Each argument is checked after cloning, so a failure throws before any object
            // escapes; ReflectTypes rejects primitives.
            if (typeArgument == null) throw new NullPointerException();
            ReflectTypes.checkNotPrimitive(typeArgument);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParameterizedType
                && ReflectTypes.typesEqual(this, (ParameterizedType) other);
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a fresh copy on each call, so callers cannot change the stored array.
        return typeArguments.clone();
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public int hashCode() {
        // XOR of the argument array hash, the raw hash and the owner hash, where a null owner
        // counts as 0 through hashCodeOrZero.
        return Arrays.hashCode(typeArguments) ^
                rawType.hashCode() ^
                ReflectTypes.hashCodeOrZero(ownerType);
    }

    @Override
    public String toString() {
        // Reserves 30 characters per name; for example, 2 arguments reserve 90.
        StringBuilder sb = new StringBuilder(30 * (typeArguments.length + 1));
        sb.append(ReflectTypes.getTypeName(rawType));
        // With no arguments, only the raw name is returned, without delimiters.
        if (typeArguments.length == 0) {
            return sb.toString();
        }
        // The delimiters are decoded at run time
        short openKey = (short) (SeedGenerator2.nextInt() ^ 0x6e39);
        int[] openChars = new int["".length()];
        CharCursor openCursor = new CharCursor("");
        int openLength = 0;
        while (openCursor.hasNext()) {
            int c = openCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            openChars[openLength] = codec.charOf(openKey + openKey + openLength + codec.codeOf(c));
            openLength++;
        }
        // The first argument follows the opening delimiter; the loop from index 1 puts the
        // separator before each later argument, so n arguments get n-1 separators.
        sb.append(new String(openChars, 0, openLength))
                .append(ReflectTypes.getTypeName(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; i++) {
            short separatorKey1 = (short) (SeedGenerator2.nextInt() ^ 0x92a);
            short separatorKey2 = (short) (SeedGenerator2.nextInt() ^ 0x6012);
            int[] separatorChars = new int["".length()];
            CharCursor separatorCursor = new CharCursor("");
            int separatorLength = 0;
            while (separatorCursor.hasNext()) {
                int c = separatorCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                separatorChars[separatorLength] = codec.charOf(codec.codeOf(c) - (separatorKey1 + separatorLength) - separatorKey2);
                separatorLength++;
            }
            sb.append(new String(separatorChars, 0, separatorLength))
                    .append(ReflectTypes.getTypeName(typeArguments[i]));
        }
        short closeKey1 = (short) (SeedGenerator.seedInt() ^ 0xffffbd58);
        short closeKey2 = (short) (SeedGenerator.seedInt() ^ 0xffff90a3);
        int[] closeChars = new int["".length()];
        CharCursor closeCursor = new CharCursor("");
        int closeLength = 0;
        while (closeCursor.hasNext()) {
            int c = closeCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            closeChars[closeLength] = codec.charOf(closeKey1 + closeLength + codec.codeOf(c) + closeKey2);
            closeLength++;
        }
        // The closing delimiter is appended once, after all arguments.
        return sb.append(new String(closeChars, 0, closeLength))
                .toString();
    }
}
