package app.ui;

/** A package-level declaration container: the Java class that holds it and the module it belongs to. */
public final class NamedDeclaringClass implements DeclaringClass {
    private final Class<?> jClass;
    private final String moduleName;

    public NamedDeclaringClass(Class<?> jClass, String moduleName) {
        this.jClass = jClass;
        this.moduleName = moduleName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamedDeclaringClass && this.jClass.equals(((NamedDeclaringClass) other).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public String toString() {
        return this.jClass.toString();
    }
}
