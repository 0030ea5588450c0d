/*
 * Holds eleven int constants named by single letters. The values are distinct and together fill
 * the run from 2131427328 to 2131427338 with no gaps.
 */
package app.ui;

public final class ResIds {
  public static final int RES_W = 2131427335;
  public static final int RES_V = 2131427330;
  public static final int RES_X = 2131427338;
  public static final int RES_Z = 2131427331;
  public static final int RES_U = 2131427336;
  public static final int RES_Q = 2131427329;
  public static final int RES_P = 2131427337;
  public static final int RES_R = 2131427332;
  /**
   * The private constructor keeps the class from being instantiated.
   */
  private ResIds() {}
  public static final int RES_B = 2131427334;
  public static final int RES_G = 2131427333;
  public static final int RES_L = 2131427328;
}
