/*
 * Holds two mutable static values shared across the process, both starting at zero.
 */
package app.ui;

public class SharedCounters {
  public static int count = 0;
  public static double ratio = 0;
}
