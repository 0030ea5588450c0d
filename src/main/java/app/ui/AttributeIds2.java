/*
 * Holds 65 int constants, each named after its own value and covering the contiguous range
 * 2130771968 to 2130772032 with no value repeated. The private constructor makes the class a plain
 * holder that is never instantiated.
 */
package app.ui;

public final class AttributeIds2 {
  /**
   * Blocks instances; only the static constants are used.
   */
  private AttributeIds2() {}

  /**
   * The constants are listed out of numeric order, so check the whole class for the value before
   * adding one. The name suffix must keep matching the value after any change. As compile-time
   * constants they are inlined into the classes that use them, so changing a value means
   * recompiling those classes.
   */
  public static final int attr_2130771985 = 2130771985;

  public static final int attr_2130771974 = 2130771974;

  public static final int attr_2130772026 = 2130772026;

  public static final int attr_2130771989 = 2130771989;

  public static final int attr_2130771987 = 2130771987;

  public static final int attr_2130771979 = 2130771979;

  public static final int attr_2130772031 = 2130772031;

  public static final int attr_2130772005 = 2130772005;

  public static final int attr_2130771973 = 2130771973;

  public static final int attr_2130772025 = 2130772025;

  public static final int attr_2130771995 = 2130771995;

  public static final int attr_2130772017 = 2130772017;

  public static final int attr_2130771991 = 2130771991;

  public static final int attr_2130771982 = 2130771982;

  public static final int attr_2130771968 = 2130771968;

  public static final int attr_2130772020 = 2130772020;

  public static final int attr_2130772008 = 2130772008;

  public static final int attr_2130771996 = 2130771996;

  public static final int attr_2130771998 = 2130771998;

  public static final int attr_2130771977 = 2130771977;

  public static final int attr_2130772029 = 2130772029;

  public static final int attr_2130771969 = 2130771969;

  public static final int attr_2130772021 = 2130772021;

  public static final int attr_2130772009 = 2130772009;

  public static final int attr_2130771990 = 2130771990;

  public static final int attr_2130772006 = 2130772006;

  public static final int attr_2130771992 = 2130771992;

  public static final int attr_2130772002 = 2130772002;

  public static final int attr_2130771975 = 2130771975;

  public static final int attr_2130772027 = 2130772027;

  public static final int attr_2130771983 = 2130771983;

  public static final int attr_2130772018 = 2130772018;

  public static final int attr_2130772010 = 2130772010;

  public static final int attr_2130772013 = 2130772013;

  public static final int attr_2130772019 = 2130772019;

  public static final int attr_2130771988 = 2130771988;

  public static final int attr_2130772001 = 2130772001;

  public static final int attr_2130772014 = 2130772014;

  public static final int attr_2130771997 = 2130771997;

  public static final int attr_2130772012 = 2130772012;

  public static final int attr_2130772000 = 2130772000;

  public static final int attr_2130771981 = 2130771981;

  public static final int attr_2130771994 = 2130771994;

  public static final int attr_2130772003 = 2130772003;

  public static final int attr_2130772015 = 2130772015;

  public static final int attr_2130771984 = 2130771984;

  public static final int attr_2130772007 = 2130772007;

  public static final int attr_2130771980 = 2130771980;

  public static final int attr_2130772032 = 2130772032;

  public static final int attr_2130772016 = 2130772016;

  public static final int attr_2130772004 = 2130772004;

  public static final int attr_2130771972 = 2130771972;

  public static final int attr_2130772024 = 2130772024;

  public static final int attr_2130771999 = 2130771999;

  public static final int attr_2130771993 = 2130771993;

  public static final int attr_2130771976 = 2130771976;

  public static final int attr_2130772028 = 2130772028;

  public static final int attr_2130771970 = 2130771970;

  public static final int attr_2130772022 = 2130772022;

  public static final int attr_2130771986 = 2130771986;

  public static final int attr_2130771978 = 2130771978;

  public static final int attr_2130772030 = 2130772030;

  public static final int attr_2130772011 = 2130772011;

  public static final int attr_2130771971 = 2130771971;

  public static final int attr_2130772023 = 2130772023;
}
