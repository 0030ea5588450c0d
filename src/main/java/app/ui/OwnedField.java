/*
 * Named, titled member tied to a DeclaringClass, with value access delegated. get returns the
 * result of the input function's call, and set passes its argument to the output function's
 * callWith.
 */
package app.ui;

public class OwnedField  extends BaseFunctionCall {
    private final DeclaringClass owner;
    private final String name;
    private final String label;

    public OwnedField(DeclaringClass owner, String str, String str2) {
        this.owner = owner;
        this.name = str;
        this.label = str2;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getTitle() {
        return this.label;
    }

    @Override
    public DeclaringClass getOwner() {
        return this.owner;
    }

    @Override
    public void set(Object obj) {
        getOutput().callWith(obj);
    }

    @Override
    public Object get() {
        return getInput().call();
    }
}
