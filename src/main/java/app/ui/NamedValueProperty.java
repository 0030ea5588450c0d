/*
 * A property holding a declaring class, a name and a label, all fixed at construction; get obtains
 * the value by calling invoke2 on what the inherited getFirst returns.
 */
package app.ui;

public class NamedValueProperty extends DelegatingSupplier {
    private final DeclaringClass declaringClass;

    private final String name;

    private final String label;

    public NamedValueProperty(DeclaringClass declaringClass, String name, String label) {
        this.declaringClass = declaringClass;
        this.name = name;
        this.label = label;
    }

    @Override
    public Object get() {
        return getFirst().invoke2();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DeclaringClass getDeclaringClass() {
        return declaringClass;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
