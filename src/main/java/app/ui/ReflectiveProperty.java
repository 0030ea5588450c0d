/*
 * Property descriptor that returns a fixed declaring type, name and label. Reads and writes go
 * through the inherited getSecondary and getTertiary handles: get calls invoke2 with the receiver,
 * and setValue calls it with the receiver and the new value.
 */
package app.ui;

public class ReflectiveProperty extends AbstractFunction {

    private final DeclaringClass type;
    private final String name;
    private final String label;

    public ReflectiveProperty(DeclaringClass type, String name, String label) {
        this.type = type;
        this.name = name;
        this.label = label;
    }

    @Override
    public Object get(Object receiver) {
        return getSecondary().invoke2(receiver);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DeclaringClass getType() {
        return type;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setValue(Object receiver, Object value) {
        getTertiary().invoke2(receiver, value);
    }
}
