/*
 * Holds one integer view id constant; the private constructor stops instances from being made.
 */
package app.ui;

public final class ResourceIds4 {
    public static final int DEFAULT_VIEW_ID = 2131558415;

    private ResourceIds4() {
    }
}
