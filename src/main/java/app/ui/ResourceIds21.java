package app.ui;

import com.cyterex.apps.pingit.R;

public final class ResourceIds21 {
    public static final int LABELED_EDIT_FIELD = R.layout.labeled_edit_field;
    public static final int dialogLayout = R.layout.dialog_layout;
    public static final int messageDialogLayout = R.layout.message_dialog_layout;
    public static final int pagerIndicatorLayout = R.layout.pager_indicator_layout;


    private ResourceIds21() {

    }

    public static final int resIdJ = 2131493291;
    public static final int resIdA = 2131492885;
    public static final int resIdB = 2131492870;
    public static final int resIdC = 2131492889;
    public static final int resIdD = 2131492887;
    public static final int resIdE = 2131492878;
    public static final int resIdF = 2131493570;
    public static final int resIdG = 2131492869;
    public static final int resIdH = 2131493412;
    public static final int resIdLowerN = 2131493572;
    public static final int resIdK = 2131492881;
    public static final int resIdL = 2131492864;
    public static final int resIdR = 2131493575;
    public static final int resIdM = 2131493573;
    public static final int resIdN = 2131493414;
    public static final int resIdP = 2131492876;
    public static final int resIdO = 2131493421;
    public static final int resIdQ = 2131492865;
    public static final int resIdS = 2131492890;
    public static final int resIdT = 2131493571;
    public static final int resIdU = 2131493292;
    public static final int resIdV = 2131493525;
    public static final int resIdW = 2131492871;
    public static final int resIdX = 2131492883;
    public static final int resIdLowerC = 2131492888;
    public static final int resIdLowerD = 2131493524;
    public static final int resIdLowerF = 2131493419;
    public static final int resIdLowerH = 2131493523;
    public static final int resIdLowerI = 2131492880;
    public static final int resIdLowerJ = 2131493411;
    public static final int resIdLowerK = 2131493539;
    public static final int resIdLowerM = 2131492884;
    public static final int resIdLowerO = 2131492879;
    public static final int resIdLowerQ = 2131493569;
    public static final int resIdLowerR = 2131492868;
    public static final int resIdLowerS = 2131493422;
    public static final int resIdLowerT = 2131493410;
    public static final int resIdLowerU = 2131492873;
    public static final int resIdLowerV = 2131492866;
    public static final int resIdLowerW = 2131492886;
    public static final int resIdLowerX = 2131492877;
    public static final int resIdLowerZ = 2131492867;
}
