/*
 * Holds fixed integer view ids as constants. The private constructor keeps the class from being
 * instantiated.
 */
package app.ui;

public final class ResourceIds6 {
    public static final int idAvatar = 2131361796;
    public static final int idAvatarBadge = 2131361797;
    public static final int idBanner = 2131361792;
    public static final int idDivider = 2131361823;
    public static final int idMarkPaid = 2131361801;
    public static final int idTitle = 2131361793;

    private ResourceIds6() {
    }
}
