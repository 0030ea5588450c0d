/*
 * Holds integer constants, each named after its own value, plus three aliases to entries of the
 * app's R class for two drawables and one layout. The class cannot be instantiated and exists only
 * to share these values.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public final class ResourceIds16 {
    /**
     * Fields set from literals are compile-time constants, so Java copies their values into each
     * class that reads them; after changing one, those classes need recompiling to see the new
     * value.
     */
    public static final int ID_2131230753 = 2131230753;
    public static final int ID_2131231570 = 2131231570;
    public static final int ID_2131230735 = 2131230735;
    public static final int ID_2131231028 = 2131231028;
    public static final int ID_2131230766 = 2131230766;
    /**
     * Declared blank and assigned in the static block, so unlike the literal fields it is not a
     * compile-time constant: readers fetch it at run time, and it cannot be a switch case label.
     */
    public static final int ID_2131232167;
    public static final int ID_2131230756 = 2131230756;
    public static final int ID_2131231764 = 2131231764;
    public static final int ID_2131230741 = 2131230741;
    public static final int ID_2131231398 = 2131231398;
    public static final int ID_2131230794 = 2131230794;
    public static final int ID_2131230734 = 2131230734;
    public static final int ID_2131231014 = 2131231014;
    public static final int ID_2131230773 = 2131230773;
    public static final int ID_2131230915 = 2131230915;
    public static final int ID_2131230769 = 2131230769;
    public static final int ID_2131232178 = 2131232178;
    public static final int ID_2131230746 = 2131230746;
    public static final int ID_2131231415 = 2131231415;
    public static final int ID_2131230726 = 2131230726;
    public static final int ID_2131230918 = 2131230918;
    public static final int ID_2131230797 = 2131230797;
    public static final int ID_2131230774 = 2131230774;
    public static final int ID_2131230776 = 2131230776;
    public static final int ID_2131230739 = 2131230739;
    public static final int ID_2131231177 = 2131231177;
    public static final int ID_2131230728 = 2131230728;
    public static final int ID_2131230919 = 2131230919;
    public static final int ID_2131230798 = 2131230798;
    public static final int ID_2131230767 = 2131230767;
    public static final int ID_2131232177 = 2131232177;
    public static final int ID_2131230795 = 2131230795;
    public static final int ID_2131230770 = 2131230770;
    public static final int ID_2131232199 = 2131232199;
    public static final int ID_2131230780 = 2131230780;
    public static final int ID_2131230737 = 2131230737;
    /**
     * Also blank and assigned in the static block, with the same run-time lookup as the field
     * above.
     */
    public static final int ID_2131231170;
    public static final int ID_2131230750 = 2131230750;
    public static final int ID_2131231416 = 2131231416;
    public static final int ID_2131230916 = 2131230916;
    public static final int ID_2131230806 = 2131230806;
    public static final int ID_2131230809 = 2131230809;
    public static final int ID_2131230917 = 2131230917;
    public static final int ID_2131230757 = 2131230757;
    public static final int ID_2131231798 = 2131231798;
    public static final int ID_2131230779 = 2131230779;
    public static final int ID_2131230810 = 2131230810;
    public static final int ID_2131230775 = 2131230775;
    public static final int ID_2131230808 = 2131230808;
    public static final int ID_2131230778 = 2131230778;
    public static final int ID_2131230743 = 2131230743;
    public static final int ID_2131231413 = 2131231413;
    public static final int ID_2131230772 = 2131230772;
    public static final int ID_2131232207 = 2131232207;
    public static final int ID_2131230781 = 2131230781;
    public static final int ID_2131230893 = 2131230893;
    public static final int ID_2131230752 = 2131230752;
    public static final int ID_2131231420 = 2131231420;
    public static final int ID_2131230796 = 2131230796;
    public static final int ID_2131230742 = 2131230742;
    public static final int ID_2131231405 = 2131231405;
    public static final int ID_2131230914 = 2131230914;
    public static final int ID_2131230793 = 2131230793;
    public static final int ID_2131230732 = 2131230732;
    public static final int ID_2131231010 = 2131231010;
    public static final int ID_2131230777 = 2131230777;
    public static final int ID_2131230771 = 2131230771;
    public static final int ID_2131232206 = 2131232206;
    public static final int ID_2131230738 = 2131230738;
    public static final int ID_2131231176 = 2131231176;
    public static final int ID_2131230729 = 2131230729;
    public static final int ID_2131230993 = 2131230993;
    public static final int ID_2131230755 = 2131230755;
    public static final int ID_2131231735 = 2131231735;
    public static final int ID_2131230740 = 2131230740;
    public static final int ID_2131231183 = 2131231183;
    public static final int ID_2131230807 = 2131230807;
    public static final int ID_2131230731 = 2131230731;
    public static final int ID_2131230999 = 2131230999;

    static {
        // Each blank final must be assigned exactly once here, or the class does not compile.
        ID_2131232167 = 2131232167;
        ID_2131231170 = 2131231170;
    }
    /**
     * Aliases to R entries, read when this class is initialized.
     */
    public static final int indicatorButton = R.drawable.indicator_button;
    public static final int pagerBackground = R.drawable.pager_background;
    public static final int labeledInputLayout = R.layout.labeled_input_layout;



    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private ResourceIds16() {
    }
}
