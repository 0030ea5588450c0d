/*
 * Describes a property of a DeclaringClass by name and label; reading it for an object calls the
 * function that the AbstractLazyFunction base returns from asObservable.
 */
package app.ui;

public class NamedProperty extends AbstractLazyFunction {
    private final DeclaringClass owner;
    private final String name;
    private final String label;

    public NamedProperty(DeclaringClass owner, String name, String label) {
        this.owner = owner;
        this.name = name;
        this.label = label;
    }

    @Override
    public Object get(Object ref) {
        return asObservable().call(ref);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DeclaringClass getOwner() {
        return owner;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
