/*
 * Maps each ReportType ordinal to a case number from 1 to 6 (LOST through UNBLOCKED), so a switch
 * can branch on fixed numbers. Each assignment catches NoSuchFieldError, so a constant missing at
 * run time is skipped and its slot stays 0, like any unmapped ordinal.
 */
package app.ui;

public class ReportTypeSwitchMap {

  public static final int[] $SwitchMap$ut$ReportType = new int[ReportType.values().length];

  static {
    try {
      $SwitchMap$ut$ReportType[ReportType.LOST.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$ut$ReportType[ReportType.STOLEN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$ut$ReportType[ReportType.DAMAGED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$ut$ReportType[ReportType.FOUND.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$ut$ReportType[ReportType.BLOCKED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$ut$ReportType[ReportType.UNBLOCKED.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
  }

}
