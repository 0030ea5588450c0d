/*
 * Int constants kept in a holder class that cannot be instantiated. The 28 values are distinct and
 * fill the range 2131755008 to 2131755035 without gaps. As static final primitives they are
 * compile-time constants, so code that uses them inlines the numbers and must be recompiled if a
 * value changes.
 */
package app.ui;

public final class LayoutIds2 {
  public static final int RES_A = 2131755025;

  public static final int RES_B = 2131755014;

  public static final int RES_C = 2131755029;

  public static final int RES_C_LOWER = 2131755028;

  public static final int RES_D = 2131755027;

  public static final int RES_E = 2131755019;

  public static final int RES_G = 2131755013;

  public static final int RES_H = 2131755035;

  public static final int RES_I = 2131755021;

  public static final int RES_J = 2131755031;

  public static final int RES_J_LOWER = 2131755034;

  public static final int RES_K = 2131755022;

  public static final int RES_L = 2131755008;

  public static final int RES_M = 2131755024;

  public static final int RES_O = 2131755020;

  public static final int RES_P = 2131755017;

  public static final int RES_Q = 2131755009;

  public static final int RES_R = 2131755012;

  public static final int RES_S = 2131755030;

  public static final int RES_T = 2131755033;

  public static final int RES_U = 2131755032;

  public static final int RES_U_LOWER = 2131755016;

  public static final int RES_V = 2131755010;

  public static final int RES_W = 2131755015;

  public static final int RES_W_LOWER = 2131755026;

  public static final int RES_X = 2131755023;

  public static final int RES_X_LOWER = 2131755018;

  public static final int RES_Z = 2131755011;

  /**
   * The private constructor blocks instances; the class serves only as a namespace for the
   * constants.
   */
  private LayoutIds2() {
  }
  
}
