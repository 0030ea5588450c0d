/*
 * Holds integer resource ids for a button, an icon, the main layout and a title. The private
 * constructor prevents instances.
 */
package app.ui;

public final class ResourceIds8 {
    public static final int idButton = 2131034114;
    public static final int idIcon = 2131034117;
    public static final int idMainLayout = 2131034112;
    public static final int idTitle = 2131034113;

    private ResourceIds8() {
    }
}
