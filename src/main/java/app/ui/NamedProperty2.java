/*
 * Describes a named property that belongs to a DeclaringClass and carries a description. Reads and
 * writes are forwarded to invoke2 on the objects returned by the inherited keys() and values()
 * accessors. The name, parent and description are fixed at construction.
 */
package app.ui;

public class NamedProperty2 extends DelegatingTable {
    private final DeclaringClass container;
    private final String description;
    private final String name;

    public NamedProperty2(DeclaringClass container, String name, String description) {
        this.container = container;
        this.name = name;
        this.description = description;
    }

    @Override
    public void setValue(Object propertyName, Object object, Object value) {
        // Writes go through values() with three arguments, while get reads through keys() with
        // two.
        values().invoke2(propertyName, object, value);
    }

    @Override
    public Object get(Object propertyName, Object object) {
        return keys().invoke2(propertyName, object);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public DeclaringClass getParent() {
        return this.container;
    }

    @Override
    public String getDescription() {
        return this.description;
    }
}
