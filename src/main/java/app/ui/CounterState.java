/*
 * Holds one mutable static counter that starts at zero and is shared across the process.
 */
package app.ui;

public class CounterState {
  public static int count = 0;
}
