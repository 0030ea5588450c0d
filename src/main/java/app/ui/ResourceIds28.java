/*
 * Holds int identifiers as public static final fields of a holder that cannot be instantiated or
 * subclassed. Most fields take hex literals directly, which makes them compile-time constants that
 * javac copies into every class that reads them. Nineteen are blank finals assigned in the static
 * initializer, so reading one goes through this class at run time. Twelve more copy ids from the
 * generated R class: eleven from R.dimen and one from R.plurals.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

/**
 * Final, and with the private constructor below, the class only holds static fields.
 */
public final class ResourceIds28 {
    /**
     * A literal initializer makes this a constant variable, so callers compiled against it keep
     * 0x7f070011 built in and must be recompiled if it changes; the same holds for every field
     * here initialized with a literal.
     */
    public static final int resIdA = 0x7f070011;
    public static final int resIdAG = 0x7f070240;
    public static final int resIdAL = 0x7f070045;
    public static final int resIdAQ = 0x7f07007f;
    public static final int resIdAr = 0x7f070203;
    public static final int resIdAv = 0x7f070103;
    public static final int resIdAz = 0x7f070137;
    public static final int resIdB = 0x7f070006;
    public static final int resIdBG = 0x7f07022c;
    public static final int resIdBL = 0x7f07003a;
    public static final int resIdBQ = 0x7f070074;
    public static final int resIdBr = 0x7f0701f8;
    public static final int resIdBv = 0x7f0700bb;
    public static final int resIdBz = 0x7f07012c;
    public static final int resIdC = 0x7f070015;
    /**
     * Declared without an initializer, so the static block assigns 0x7f07024d exactly once, which
     * the compiler checks. Because that is not a constant expression, this field cannot serve as a
     * switch case label.
     */
    public static final int resIdCG;
    public static final int resIdCL = 0x7f070049;
    public static final int resIdCQ = 0x7f070083;
    public static final int resIdCr = 0x7f070207;
    public static final int resIdCv = 0x7f070107;
    public static final int resIdCz = 0x7f07013b;
    public static final int resIdD = 0x7f070013;
    /**
     * A blank final like the one above, set to 0x7f07024b by the static block. Removing that
     * assignment would be a compile error, because every blank static final must be definitely
     * assigned by the end of class initialization.
     */
    public static final int resIdDG;
    public static final int resIdDL = 0x7f070047;
    public static final int resIdDQ = 0x7f070081;
    public static final int resIdDr = 0x7f070205;
    public static final int resIdDv = 0x7f070105;
    public static final int resIdDz = 0x7f070139;
    public static final int resIdE = 0x7f07000b;
    public static final int resIdEG = 0x7f070231;
    public static final int resIdEL = 0x7f07003f;
    public static final int resIdEQ = 0x7f070079;
    public static final int resIdEr = 0x7f0701fd;
    /**
     * Given 0x7f0700fc in the static block rather than here, so a read from another class fetches
     * the field at run time instead of being inlined.
     */
    public static final int resIdEv;
    public static final int resIdEz = 0x7f070131;
    public static final int resIdF = 0x7f070025;
    public static final int resIdFL = 0x7f07005e;
    public static final int resIdFQ = 0x7f070093;
    public static final int resIdFr = 0x7f070217;
    public static final int resIdFv = 0x7f070117;
    public static final int resIdFz = 0x7f0701e3;
    public static final int resIdG = 0x7f070005;
    public static final int resIdGG = 0x7f07022b;
    public static final int resIdGL = 0x7f070039;
    public static final int resIdGQ = 0x7f070073;
    public static final int resIdGr = 0x7f0701f7;
    public static final int resIdGv = 0x7f0700ba;
    public static final int resIdGz = 0x7f07012b;
    public static final int resIdH = 0x7f07001b;
    public static final int resIdHG = 0x7f070264;
    public static final int resIdHL = 0x7f070053;
    public static final int resIdHQ = 0x7f070089;
    public static final int resIdHr = 0x7f07020d;
    public static final int resIdHv = 0x7f07010d;
    public static final int resIdHz = 0x7f070141;
    public static final int resIdI = 0x7f070031;
    public static final int resIdIL = 0x7f07006b;
    public static final int resIdIQ = 0x7f0700b2;
    public static final int resIdIr = 0x7f070223;
    public static final int resIdIv = 0x7f070123;
    public static final int resIdIz = 0x7f0701ef;
    public static final int resIdJ = 0x7f070017;
    public static final int resIdJG = 0x7f07025a;
    public static final int resIdJL = 0x7f07004b;
    public static final int resIdJQ = 0x7f070085;
    public static final int resIdJr = 0x7f070209;
    public static final int resIdJv = 0x7f070109;
    public static final int resIdJz = 0x7f07013d;
    public static final int resIdK = 0x7f07000e;
    public static final int resIdKG = 0x7f070234;
    public static final int resIdKL = 0x7f070042;
    public static final int resIdKQ = 0x7f07007c;
    public static final int resIdKr = 0x7f070200;
    public static final int resIdKv = 0x7f0700ff;
    public static final int resIdKz = 0x7f070134;
    public static final int resIdL = 0x7f070000;
    /**
     * The static block assigns 0x7f070226. If another class's static initializer reads this field
     * while ResourceIds28 is still initializing in a cycle, it sees the default 0 instead.
     */
    public static final int resIdLG;
    public static final int resIdLL = 0x7f070034;
    public static final int resIdLQ = 0x7f07006e;
    /**
     * Assigned 0x7f0701f2 in the static block. Unlike resIdLQ and resIdLv next to it, it is not a
     * compile-time constant.
     */
    public static final int resIdLr;
    public static final int resIdLv = 0x7f0700b5;
    public static final int resIdLz = 0x7f070126;
    public static final int resIdM = 0x7f070028;
    public static final int resIdML = 0x7f070061;
    public static final int resIdMQ = 0x7f070096;
    public static final int resIdMr = 0x7f07021a;
    public static final int resIdMv = 0x7f07011a;
    public static final int resIdMz = 0x7f0701e6;
    public static final int resIdN = 0x7f07001c;
    public static final int resIdNG = 0x7f070265;
    /**
     * The static block sets 0x7f070054, so annotation values and case labels, which need a
     * constant, cannot refer to this field.
     */
    public static final int resIdNL;
    public static final int resIdNQ = 0x7f07008a;
    public static final int resIdNr = 0x7f07020e;
    public static final int resIdNv = 0x7f07010e;
    public static final int resIdNz = 0x7f0701da;
    public static final int resIdO = 0x7f07001e;
    public static final int resIdOG = 0x7f070267;
    public static final int resIdOL = 0x7f070057;
    public static final int resIdOQ = 0x7f07008c;
    public static final int resIdOr = 0x7f070210;
    public static final int resIdOv = 0x7f070110;
    public static final int resIdOz = 0x7f0701dc;
    public static final int resIdP = 0x7f070009;
    public static final int resIdPG = 0x7f07022f;
    public static final int resIdPL = 0x7f07003d;
    public static final int resIdPQ = 0x7f070077;
    public static final int resIdPr = 0x7f0701fb;
    public static final int resIdPv = 0x7f0700fa;
    public static final int resIdPz = 0x7f07012f;
    public static final int resIdQ = 0x7f070001;
    public static final int resIdQG = 0x7f070227;
    public static final int resIdQL = 0x7f070035;
    public static final int resIdQQ = 0x7f07006f;
    public static final int resIdQr = 0x7f0701f3;
    public static final int resIdQv = 0x7f0700b6;
    public static final int resIdQz = 0x7f070127;
    public static final int resIdR = 0x7f070029;
    public static final int resIdRL = 0x7f070062;
    public static final int resIdRQ = 0x7f070097;
    public static final int resIdRr = 0x7f07021b;
    public static final int resIdRv = 0x7f07011b;
    public static final int resIdRz = 0x7f0701e7;
    public static final int resIdS = 0x7f070016;
    /**
     * A blank final, set to 0x7f07024e when the class is initialized. Referencing it from another
     * class triggers that initialization, which the literal fields do not.
     */
    public static final int resIdSG;
    public static final int resIdSL = 0x7f07004a;
    public static final int resIdSQ = 0x7f070084;
    public static final int resIdSr = 0x7f070208;
    public static final int resIdSv = 0x7f070108;
    public static final int resIdSz = 0x7f07013c;
    public static final int resIdT = 0x7f070026;
    public static final int resIdTL = 0x7f07005f;
    public static final int resIdTQ = 0x7f070094;
    public static final int resIdTr = 0x7f070218;
    public static final int resIdTv = 0x7f070118;
    public static final int resIdTz = 0x7f0701e4;
    public static final int resIdU = 0x7f070018;
    public static final int resIdUG = 0x7f070261;
    public static final int resIdUL = 0x7f07004c;
    public static final int resIdUQ = 0x7f070086;
    public static final int resIdUr = 0x7f07020a;
    public static final int resIdUv = 0x7f07010a;
    public static final int resIdUz = 0x7f07013e;
    public static final int resIdV = 0x7f070022;
    public static final int resIdVG = 0x7f07026b;
    public static final int resIdVL = 0x7f07005b;
    public static final int resIdVQ = 0x7f070090;
    public static final int resIdVr = 0x7f070214;
    public static final int resIdVv = 0x7f070114;
    public static final int resIdVz = 0x7f0701e0;
    public static final int resIdW = 0x7f070007;
    public static final int resIdWG = 0x7f07022d;
    public static final int resIdWL = 0x7f07003b;
    public static final int resIdWQ = 0x7f070075;
    public static final int resIdWr = 0x7f0701f9;
    public static final int resIdWv = 0x7f0700bc;
    public static final int resIdWz = 0x7f07012d;
    public static final int resIdX = 0x7f07000f;
    /**
     * A blank final assigned 0x7f070235 by the static block.
     */
    public static final int resIdXG;
    public static final int resIdXL = 0x7f070043;
    public static final int resIdXQ = 0x7f07007d;
    /**
     * A blank final assigned 0x7f070201 by the static block. Numerically it sits between resIdKr
     * at 0x7f070200 and resIdmr at 0x7f070202, so the values do not follow declaration order.
     */
    public static final int resIdXr;
    public static final int resIdXv = 0x7f070100;
    public static final int resIdXz = 0x7f070135;
    public static final int resIdY = 0x7f070032;
    public static final int resIdYL = 0x7f07006c;
    public static final int resIdYQ = 0x7f0700b3;
    public static final int resIdYr = 0x7f070224;
    public static final int resIdYv = 0x7f070124;
    public static final int resIdYz = 0x7f0701f0;
    public static final int resIdZ = 0x7f07002a;
    public static final int resIdZL = 0x7f070063;
    public static final int resIdZQ = 0x7f070098;
    public static final int resIdZr = 0x7f07021c;
    public static final int resIdZv = 0x7f07011c;
    public static final int resIdZz = 0x7f0701e8;
    public static final int resIda = 0x7f07002d;
    public static final int resIdaL = 0x7f070066;
    public static final int resIdaQ = 0x7f07009b;
    public static final int resIdar = 0x7f07021f;
    public static final int resIdav = 0x7f07011f;
    public static final int resIdaz = 0x7f0701eb;
    /**
     * Assigned 0x7f070225 in the static block, one below resIdLG's 0x7f070226.
     */
    public static final int resIdbG;
    public static final int resIdbL = 0x7f070033;
    public static final int resIdbQ = 0x7f07006d;
    /**
     * The static block gives it 0x7f0701f1, one below resIdLr's 0x7f0701f2.
     */
    public static final int resIdbr;
    public static final int resIdbv = 0x7f0700b4;
    public static final int resIdbz = 0x7f070125;
    public static final int resIdc = 0x7f070014;
    /**
     * The static block gives it 0x7f07024c, one above resIdDG's 0x7f07024b and one below resIdCG's
     * 0x7f07024d.
     */
    public static final int resIdcG;
    public static final int resIdcL = 0x7f070048;
    public static final int resIdcQ = 0x7f070082;
    public static final int resIdcr = 0x7f070206;
    public static final int resIdcv = 0x7f070106;
    public static final int resIdcz = 0x7f07013a;
    public static final int resIdd = 0x7f070021;
    public static final int resIddG = 0x7f07026a;
    public static final int resIddL = 0x7f07005a;
    public static final int resIddQ = 0x7f07008f;
    public static final int resIddr = 0x7f070213;
    public static final int resIddv = 0x7f070113;
    /**
     * Assigned 0x7f0701df in the static block, so code that switches on these ids cannot use it as
     * a label.
     */
    public static final int resIddz;
    public static final int resIde = 0x7f07002e;
    public static final int resIdeL = 0x7f070067;
    public static final int resIdeQ = 0x7f07009c;
    public static final int resIder = 0x7f070220;
    public static final int resIdev = 0x7f070120;
    public static final int resIdez = 0x7f0701ec;
    public static final int resIdf = 0x7f07001d;
    public static final int resIdfG = 0x7f070266;
    public static final int resIdfL = 0x7f070055;
    public static final int resIdfQ = 0x7f07008b;
    public static final int resIdfr = 0x7f07020f;
    public static final int resIdfv = 0x7f07010f;
    public static final int resIdfz = 0x7f0701db;
    public static final int resIdg = 0x7f07002c;
    public static final int resIdgL = 0x7f070065;
    public static final int resIdgQ = 0x7f07009a;
    public static final int resIdgr = 0x7f07021e;
    public static final int resIdgv = 0x7f07011e;
    public static final int resIdgz = 0x7f0701ea;
    public static final int resIdh = 0x7f070020;
    public static final int resIdhG = 0x7f070269;
    public static final int resIdhL = 0x7f070059;
    public static final int resIdhQ = 0x7f07008e;
    public static final int resIdhr = 0x7f070212;
    public static final int resIdhv = 0x7f070112;
    public static final int resIdhz = 0x7f0701de;
    public static final int resIdi = 0x7f07000d;
    public static final int resIdiG = 0x7f070233;
    public static final int resIdiL = 0x7f070041;
    public static final int resIdiQ = 0x7f07007b;
    public static final int resIdir = 0x7f0701ff;
    /**
     * Assigned 0x7f0700fe in the static block; resIdov and resIdxv, also blank finals, take
     * 0x7f0700fd and 0x7f0700fb.
     */
    public static final int resIdiv;
    public static final int resIdiz = 0x7f070133;
    public static final int resIdj = 0x7f07001a;
    public static final int resIdjG = 0x7f070263;
    public static final int resIdjL = 0x7f070052;
    public static final int resIdjQ = 0x7f070088;
    public static final int resIdjr = 0x7f07020c;
    public static final int resIdjv = 0x7f07010c;
    public static final int resIdjz = 0x7f070140;
    public static final int resIdk = 0x7f070023;
    /**
     * A blank final given 0x7f07005c by the static block; resIdqL gets the next value, 0x7f07005d.
     */
    public static final int resIdkL;
    public static final int resIdkQ = 0x7f070091;
    public static final int resIdkr = 0x7f070215;
    public static final int resIdkv = 0x7f070115;
    public static final int resIdkz = 0x7f0701e1;
    public static final int resIdl = 0x7f07002f;
    public static final int resIdlL = 0x7f070068;
    public static final int resIdlQ = 0x7f0700a3;
    public static final int resIdlr = 0x7f070221;
    public static final int resIdlv = 0x7f070121;
    public static final int resIdlz = 0x7f0701ed;
    public static final int resIdm = 0x7f070010;
    public static final int resIdmG = 0x7f070237;
    public static final int resIdmL = 0x7f070044;
    public static final int resIdmQ = 0x7f07007e;
    public static final int resIdmr = 0x7f070202;
    public static final int resIdmv = 0x7f070102;
    public static final int resIdmz = 0x7f070136;
    public static final int resIdn = 0x7f070027;
    public static final int resIdnL = 0x7f070060;
    public static final int resIdnQ = 0x7f070095;
    public static final int resIdnr = 0x7f070219;
    public static final int resIdnv = 0x7f070119;
    public static final int resIdnz = 0x7f0701e5;
    public static final int resIdo = 0x7f07000c;
    public static final int resIdoG = 0x7f070232;
    public static final int resIdoL = 0x7f070040;
    public static final int resIdoQ = 0x7f07007a;
    public static final int resIdor = 0x7f0701fe;
    /**
     * A blank final given 0x7f0700fd by the static block, between resIdKv's literal 0x7f0700ff and
     * resIdEv's 0x7f0700fc.
     */
    public static final int resIdov;
    public static final int resIdoz = 0x7f070132;
    public static final int resIdp = 0x7f070030;
    public static final int resIdpL = 0x7f07006a;
    public static final int resIdpQ = 0x7f0700a5;
    public static final int resIdpr = 0x7f070222;
    public static final int resIdpv = 0x7f070122;
    public static final int resIdpz = 0x7f0701ee;
    public static final int resIdq = 0x7f070024;
    /**
     * A blank final given 0x7f07005d by the static block, one above resIdkL.
     */
    public static final int resIdqL;
    public static final int resIdqQ = 0x7f070092;
    public static final int resIdqr = 0x7f070216;
    public static final int resIdqv = 0x7f070116;
    public static final int resIdqz = 0x7f0701e2;
    public static final int resIdr = 0x7f070004;
    public static final int resIdrG = 0x7f07022a;
    public static final int resIdrL = 0x7f070038;
    public static final int resIdrQ = 0x7f070072;
    public static final int resIdrr = 0x7f0701f6;
    public static final int resIdrv = 0x7f0700b9;
    public static final int resIdrz = 0x7f07012a;
    public static final int resIds = 0x7f07001f;
    public static final int resIdsG = 0x7f070268;
    /**
     * A blank final set to 0x7f070058 by the static block, one above resIdOL's literal 0x7f070057.
     */
    public static final int resIdsL;
    public static final int resIdsQ = 0x7f07008d;
    public static final int resIdsr = 0x7f070211;
    public static final int resIdsv = 0x7f070111;
    public static final int resIdsz = 0x7f0701dd;
    public static final int resIdt = 0x7f070019;
    public static final int resIdtG = 0x7f070262;
    public static final int resIdtL = 0x7f07004d;
    public static final int resIdtQ = 0x7f070087;
    public static final int resIdtr = 0x7f07020b;
    public static final int resIdtv = 0x7f07010b;
    public static final int resIdtz = 0x7f07013f;
    public static final int resIdu = 0x7f070008;
    public static final int resIduG = 0x7f07022e;
    public static final int resIduL = 0x7f07003c;
    public static final int resIduQ = 0x7f070076;
    public static final int resIdur = 0x7f0701fa;
    public static final int resIduv = 0x7f0700d0;
    public static final int resIduz = 0x7f07012e;
    public static final int resIdv = 0x7f070002;
    public static final int resIdvG = 0x7f070228;
    public static final int resIdvL = 0x7f070036;
    public static final int resIdvQ = 0x7f070070;
    public static final int resIdvr = 0x7f0701f4;
    public static final int resIdvv = 0x7f0700b7;
    public static final int resIdvz = 0x7f070128;
    public static final int resIdw = 0x7f070012;
    public static final int resIdwG = 0x7f07024a;
    public static final int resIdwL = 0x7f070046;
    public static final int resIdwQ = 0x7f070080;
    public static final int resIdwr = 0x7f070204;
    public static final int resIdwv = 0x7f070104;
    public static final int resIdwz = 0x7f070138;
    public static final int resIdx = 0x7f07000a;
    public static final int resIdxG = 0x7f070230;
    public static final int resIdxL = 0x7f07003e;
    public static final int resIdxQ = 0x7f070078;
    public static final int resIdxr = 0x7f0701fc;
    /**
     * A blank final set to 0x7f0700fb by the static block, the lowest of the blank finals that end
     * in v.
     */
    public static final int resIdxv;
    public static final int resIdxz = 0x7f070130;
    public static final int resIdy = 0x7f07002b;
    public static final int resIdyL = 0x7f070064;
    public static final int resIdyQ = 0x7f070099;
    public static final int resIdyr = 0x7f07021d;
    public static final int resIdyv = 0x7f07011d;
    public static final int resIdyz = 0x7f0701e9;
    public static final int resIdz = 0x7f070003;
    public static final int resIdzG = 0x7f070229;
    public static final int resIdzL = 0x7f070037;
    public static final int resIdzQ = 0x7f070071;
    public static final int resIdzr = 0x7f0701f5;
    public static final int resIdzv = 0x7f0700b8;
    public static final int resIdzz = 0x7f070129;

    /**
     * This is a constant variable only if R.dimen.icon_padding_bottom is one, since a final field
     * counts as constant only when its initializer is a constant expression; the same applies to
     * the R copies below.
     */
    public static final int ICON_PADDING_BOTTOM = R.dimen.icon_padding_bottom;
    public static final int ICON_PADDING_END = R.dimen.icon_padding_end;
    public static final int cardCornerRadius = R.dimen.card_corner_radius;
    public static final int cardElevation = R.dimen.card_elevation;
    public static final int cardPaddingHorizontal = R.dimen.card_padding_horizontal;
    public static final int cardPaddingVertical = R.dimen.card_padding_vertical;
    public static final int popupElevationRes = R.dimen.popup_elevation;
    public static final int popupOffsetX = R.dimen.popup_offset_x;
    /**
     * Unlike its neighbours this id comes from R.plurals, so it names a plurals resource, which
     * Android reads through Resources.getQuantityString with a count, not through dimension
     * lookups.
     */
    public static final int remainingCharacters = R.plurals.remaining_characters;
    public static final int textSizeRes = R.dimen.text_size;
    public static final int titleIconPadding = R.dimen.title_icon_padding;
    public static final int trailingIconPadding = R.dimen.trailing_icon_padding;

    /**
     * Private and empty, so no instance can be created outside this class.
     */
    private ResourceIds28() {
    }

    static {
        // Runs once, on the first active use of the class and after the field initializers above.
        // Each assignment here fills one of the nineteen blank finals declared above, and each
        // must happen exactly once.
        resIdCG = 0x7f07024d;
        resIdDG = 0x7f07024b;
        resIdEv = 0x7f0700fc;
        resIdLG = 0x7f070226;
        resIdLr = 0x7f0701f2;
        resIdNL = 0x7f070054;
        resIdSG = 0x7f07024e;
        resIdXG = 0x7f070235;
        resIdXr = 0x7f070201;
        resIdbG = 0x7f070225;
        resIdbr = 0x7f0701f1;
        resIdcG = 0x7f07024c;
        resIddz = 0x7f0701df;
        resIdiv = 0x7f0700fe;
        resIdkL = 0x7f07005c;
        resIdov = 0x7f0700fd;
        resIdqL = 0x7f07005d;
        resIdsL = 0x7f070058;
        // This is the last of the nineteen assignments. Declaring another blank final above
        // without a matching line in this block fails compilation.
        resIdxv = 0x7f0700fb;
    }
}
