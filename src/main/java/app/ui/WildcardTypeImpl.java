package app.ui;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/** A wildcard type built while resolving generic types: ? extends upper, or ? super lower. */
public final class WildcardTypeImpl implements WildcardType {
    private final Type upperBound;
    private final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        if (lowerBounds.length > 1 || upperBounds.length != 1) {
            throw new IllegalArgumentException();
        }
        if (lowerBounds.length == 1) {
            if (lowerBounds[0] == null) {
                throw new NullPointerException();
            }
            ReflectTypes.checkNotPrimitive(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = lowerBounds[0];
            this.upperBound = Object.class;
        } else {
            if (upperBounds[0] == null) {
                throw new NullPointerException();
            }
            ReflectTypes.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = upperBounds[0];
        }
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[] {this.upperBound};
    }

    @Override
    public Type[] getLowerBounds() {
        return this.lowerBound != null ? new Type[] {this.lowerBound} : ReflectTypes.EMPTY_TYPES;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WildcardType && ReflectTypes.typesEqual(this, (WildcardType) other);
    }

    @Override
    public int hashCode() {
        // Matches the hash of the JDK's own wildcard types.
        return (this.lowerBound != null ? 31 + this.lowerBound.hashCode() : 1) ^ (31 + this.upperBound.hashCode());
    }

    @Override
    public String toString() {
        if (this.lowerBound != null) {
            return "? super " + ReflectTypes.getTypeName(this.lowerBound);
        }
        if (this.upperBound == Object.class) {
            return "?";
        }
        return "? extends " + ReflectTypes.getTypeName(this.upperBound);
    }
}
