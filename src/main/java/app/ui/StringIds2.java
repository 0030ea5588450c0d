/*
 * Holds string resource identifiers as compile-time constants, which the compiler inlines into
 * callers, so changing one means recompiling the code that uses it.
 */
package app.ui;

public final class StringIds2 {
    private StringIds2() {
    }

    public static final int stringIdB = 0x7f140009;

    public static final int stringIdG = 0x7f140007;

    public static final int stringIdL = 0x7f140000;

    public static final int stringIdQ = 0x7f140001;

    public static final int stringIdR = 0x7f140006;

    public static final int stringIdV = 0x7f140003;

    public static final int stringIdZ = 0x7f140005;
}
