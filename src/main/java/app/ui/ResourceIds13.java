/*
 * Holds six int constants that start at 0x7f050000 and rise by one each. The private constructor
 * keeps the class from being instantiated.
 */
package app.ui;

public final class ResourceIds13 {
    public static final int ID_FIRST = 0x7f050000;
    public static final int ID_SECOND = 0x7f050001;
    public static final int ID_THIRD = 0x7f050002;
    public static final int ID_FOURTH = 0x7f050003;
    public static final int ID_FIFTH = 0x7f050004;
    public static final int ID_SIXTH = 0x7f050005;

    private ResourceIds13() {
        // Prevent instantiation
    }
}
