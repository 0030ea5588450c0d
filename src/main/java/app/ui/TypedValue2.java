/*
 * A named value belonging to a TypedOwner. The owner and name are fixed at construction, while the
 * value can be replaced through setValue. getOwnerStatus asks the owner on every call. The TYPE_
 * constants are integer codes from 0 to 7; no method of this class reads them.
 */
package app.ui;

public class TypedValue2 {
    public static final int TYPE_BLOB = 7;
    public static final int TYPE_BOOLEAN = 3;
    public static final int TYPE_LIST = 5;
    public static final int TYPE_MAP = 6;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_OBJECT = 4;
    public static final int TYPE_TEXT = 1;
    /**
     * A null owner would make getOwnerStatus throw NullPointerException.
     */
    private TypedOwner owner;
    private String name;
    private Object value;

    public TypedValue2(TypedOwner owner, String name, Object value) {
        this.owner = owner;
        this.name = name;
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public int getOwnerStatus() {
        return owner.getStatus();
    }
}
