/*
 * Immutable holder built once from a code, a count, a label, a value and flags; its getters expose
 * all of these except the label.
 */
package app.ui;

public class Descriptor {

  private String value;
  private int flags;
  private int code;
  private String label;
  private int count;

  /**
   * Arguments are stored as given, without checks.
   */
  public Descriptor(int code, int count, String label, String value, int flags) {
    this.code = code;
    this.count = count;
    this.label = label;
    this.value = value;
    this.flags = flags;
  }

  public String getValue() {
    return value;
  }

  public int getFlags() {
    return flags;
  }

  public int getCount() {
    return count;
  }

  public int getCode() {
    return code;
  }
}
