package app.ui;

/** The token of a plain Java class; two tokens are equal when they stand for the same class. */
public final class ClassTypeToken implements TypeToken2 {
    private final Class<?> jClass;

    public ClassTypeToken(Class<?> jClass) {
        if (jClass == null) {
            throw new NullPointerException("jClass");
        }
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassTypeToken && jClass.equals(((ClassTypeToken) other).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString();
    }
}
