/*
 * Groups integer id constants in a class that cannot be instantiated. Each name is the constant's
 * value in hexadecimal: RES_7F060013 is 0x7F060000 + 0x13 = 2131099648 + 19 = 2131099667. All
 * values share the upper half 0x7F06 and differ only in their low 16 bits.
 */
package app.ui;

public final class ResourceIds22 {

  public static final int RES_7F060013 = 2131099667;

  public static final int RES_7F060008 = 2131099656;

  public static final int RES_7F060017 = 2131099671;

  public static final int RES_7F060015 = 2131099669;

  public static final int RES_7F06000D = 2131099661;

  public static final int RES_7F060060 = 2131099744;

  public static final int RES_7F060007 = 2131099655;

  public static final int RES_7F06002D = 2131099693;

  public static final int RES_7F06009D = 2131099805;

  public static final int RES_7F060019 = 2131099673;

  public static final int RES_7F060010 = 2131099664;

  /**
   * 0x02 gives 2131099648 + 2 = 2131099650, the smallest value here.
   */
  public static final int RES_7F060002 = 2131099650;

  public static final int RES_7F060080 = 2131099776;

  public static final int RES_7F06002E = 2131099694;

  public static final int RES_7F060055 = 2131099733;

  public static final int RES_7F06000B = 2131099659;

  public static final int RES_7F060003 = 2131099651;

  public static final int RES_7F060081 = 2131099777;

  public static final int RES_7F060018 = 2131099672;

  public static final int RES_7F06007E = 2131099774;

  public static final int RES_7F06001A = 2131099674;

  public static final int RES_7F060059 = 2131099737;

  public static final int RES_7F060009 = 2131099657;

  public static final int RES_7F060011 = 2131099665;

  public static final int RES_7F06009E = 2131099806;

  public static final int RES_7F060082 = 2131099778;

  public static final int RES_7F060085 = 2131099781;

  public static final int RES_7F060016 = 2131099670;

  public static final int RES_7F060058 = 2131099736;

  public static final int RES_7F060086 = 2131099782;

  public static final int RES_7F06002F = 2131099695;

  public static final int RES_7F060084 = 2131099780;

  public static final int RES_7F060057 = 2131099735;

  public static final int RES_7F06000F = 2131099663;

  public static final int RES_7F06002C = 2131099692;

  public static final int RES_7F06005A = 2131099738;

  public static final int RES_7F060087 = 2131099783;

  public static final int RES_7F060012 = 2131099666;

  public static final int RES_7F06007F = 2131099775;

  public static final int RES_7F06000E = 2131099662;

  public static final int RES_7F060088 = 2131099784;

  public static final int RES_7F06005F = 2131099743;

  public static final int RES_7F060006 = 2131099654;

  public static final int RES_7F060056 = 2131099734;

  public static final int RES_7F06001B = 2131099675;

  public static final int RES_7F06000A = 2131099658;

  public static final int RES_7F060004 = 2131099652;

  public static final int RES_7F060014 = 2131099668;

  public static final int RES_7F06000C = 2131099660;

  public static final int RES_7F060083 = 2131099779;

  public static final int RES_7F060005 = 2131099653;

  /**
   * 0x10B is 267, so 2131099648 + 267 = 2131099915.
   */
  public static final int RES_7F06010B = 2131099915;

  public static final int RES_7F0600E8 = 2131099880;

  public static final int RES_7F060174 = 2131100020;

  public static final int RES_7F06012A = 2131099946;

  public static final int RES_7F060105 = 2131099909;

  /**
   * 0x1A6 is 422, so 2131099648 + 422 = 2131100070.
   */
  public static final int RES_7F0601A6 = 2131100070;

  public static final int RES_7F0600E7 = 2131099879;

  public static final int RES_7F06017A = 2131100026;

  public static final int RES_7F060176 = 2131100022;

  public static final int RES_7F060108 = 2131099912;

  /**
   * 0xA0 is 160, so 2131099648 + 160 = 2131099808.
   */
  public static final int RES_7F0600A0 = 2131099808;

  public static final int RES_7F0601A9 = 2131100073;

  public static final int RES_7F06017B = 2131100027;

  public static final int RES_7F06018D = 2131100045;

  public static final int RES_7F060103 = 2131099907;

  public static final int RES_7F0600AA = 2131099818;

  public static final int RES_7F0601BA = 2131100090;

  public static final int RES_7F060175 = 2131100021;

  public static final int RES_7F0601A7 = 2131100071;

  public static final int RES_7F060177 = 2131100023;

  public static final int RES_7F060196 = 2131100054;

  public static final int RES_7F060101 = 2131099905;

  public static final int RES_7F060109 = 2131099913;

  /**
   * 0x1BB is 443, giving 2131100091, the largest value here.
   */
  public static final int RES_7F0601BB = 2131100091;

  public static final int RES_7F06009F = 2131099807;

  public static final int RES_7F06012B = 2131099947;

  public static final int RES_7F060195 = 2131100053;

  public static final int RES_7F06018C = 2131100044;

  public static final int RES_7F060194 = 2131100052;

  public static final int RES_7F060107 = 2131099911;

  public static final int RES_7F060179 = 2131100025;

  public static final int RES_7F0601A4 = 2131100068;

  public static final int RES_7F06010A = 2131099914;

  public static final int RES_7F0601A8 = 2131100072;

  public static final int RES_7F060106 = 2131099910;

  public static final int RES_7F0601A5 = 2131100069;

  public static final int RES_7F0600AF = 2131099823;

  public static final int RES_7F060193 = 2131100051;

  public static final int RES_7F060178 = 2131100024;

  public static final int RES_7F060102 = 2131099906;

  public static final int RES_7F0600AB = 2131099819;

  public static final int RES_7F06010C = 2131099916;

  public static final int RES_7F060104 = 2131099908;

  /**
   * 0xAE is 174, so 2131099648 + 174 = 2131099822.
   */
  public static final int RES_7F0600AE = 2131099822;

  /**
   * The private constructor prevents creating instances from outside this class.
   */
  private ResourceIds22() {
    // hide
  }
}
