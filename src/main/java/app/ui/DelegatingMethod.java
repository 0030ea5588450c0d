/*
 * Holds a declaring type, name and signature as an AbstractTable entry and forwards each get call
 * to the object returned by view().
 */
package app.ui;

public class DelegatingMethod extends AbstractTable {
    private final DeclaringClass declaringType;
    private final String name;
    private final String signature;

    public DelegatingMethod(DeclaringClass declaringType, String name, String signature) {
        this.declaringType = declaringType;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public Object get(Object obj, Object element) {
        // No local lookup: the result is exactly what view() returns for the same arguments.
        return view().get(obj, element);
    }

    @Override
    public DeclaringClass getDeclaringType() {
        return this.declaringType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getSignature() {
        return this.signature;
    }
}
