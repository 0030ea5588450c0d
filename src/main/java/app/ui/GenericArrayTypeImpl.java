/*
 * Represents a reflective generic array type over a given component type. Equality defers to
 * ReflectTypes.typesEqual against any GenericArrayType, hashCode uses only the component type, and
 * toString appends to the component's type name a suffix rebuilt from a two-character literal.
 */
package app.ui;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    private final Type componentType;

    /**
     * componentType must not be null, because hashCode calls hashCode on it.
     */
    public GenericArrayTypeImpl(Type componentType2) {
        this.componentType = componentType2;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof GenericArrayType) && ReflectTypes.typesEqual(this, (GenericArrayType) o);
    }

    @Override
    public Type getGenericComponentType() {
        return this.componentType;
    }

    public int hashCode() {
        return this.componentType.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder().append(ReflectTypes.getTypeName(this.componentType));
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6693);
        int[] codes = new int["-0".length()];
        CodePointIterator iterator = new CodePointIterator("-0");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            // Each code point is shifted down by key plus its index.
            codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + count));
            count++;
        }
        return builder.append(new String(codes, 0, count)).toString();
    }
}
