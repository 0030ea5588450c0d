/*
 * Static holder of a shared default text, a default number and fixed title-and-message Pair2
 * constants.
 */
package app.ui;

public class Defaults{
  /**
   * Neither default is final, so an assignment anywhere changes it for every reader.
   */
  public static String defaultText = "";
  public static double defaultValue = 0;
  // The app's title-and-message pairs; their text is hidden like every string of the app, so both
  // parts come out empty.
  public static final Pair2 stringPair11 = new Pair2("", "");
  /**
   * Each pair is built once when the class loads and is shared by reference with every user.
   */
  public static final Pair2 stringPair14 = new Pair2("", "");
  public static final Pair2 stringPair15 = new Pair2("", "");
  public static final Pair2 stringPair16 = new Pair2("", "");
  public static final Pair2 stringPair17 = new Pair2("", "");
  public static final Pair2 stringPair18 = new Pair2("", "");
  public static final Pair2 stringPair19 = new Pair2("", "");
  public static final Pair2 stringPair20 = new Pair2("", "");
  public static final Pair2 stringPair21 = new Pair2("", "");
  public static final Pair2 stringPair22 = new Pair2("", "");
  public static final Pair2 stringPair26 = new Pair2("", "");
  public static final Pair2 stringPair30 = new Pair2("", "");
  public static final Pair2 stringPair31 = new Pair2("", "");
  public static final Pair2 stringPair34 = new Pair2("", "");
  public static final Pair2 stringPair35 = new Pair2("", "");
  public static final Pair2 stringPair40 = new Pair2("", "");
  public static final Pair2 stringPair41 = new Pair2("", "");
  /**
   * Instances carry no state; every member is static and read through the class.
   */
  public Defaults(){

  }
}
