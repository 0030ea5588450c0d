/*
 * Holds two fixed int resource IDs, one of them set in a static initializer; the private
 * constructor blocks instances.
 */
package app.ui;

public final class ResourceIds27 {

    // RESOURCE_ID_ONE != RESOURCE_ID_TWO
    public static final int RESOURCE_ID_ONE;
    public static final int RESOURCE_ID_TWO = 0x7f0f0002;
    private ResourceIds27() {}

    static {
        RESOURCE_ID_ONE = 0x7f0f0001;
    }

}
