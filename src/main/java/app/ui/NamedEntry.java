/*
 * Mutable record of a name, start and end positions, a flag and a title. Two entries are equal
 * when their names match ignoring case.
 */
package app.ui;

public class NamedEntry {
  private String name;
  private int start;
  private int end;
  private boolean flag = false;
  private String title;

  /**
   * Leaves name and title null, start and end at 0, and flag false.
   */
  public NamedEntry() {

  }

  /**
   * end stays 0 with this constructor.
   */
  public NamedEntry(String name, int start) {
    this.name = name;
    this.start = start;
  }

  public NamedEntry(String name, int start, int end) {
    this.name = name;
    this.start = start;
    this.end = end;
  }

  public int getStart() {
    return start;
  }

  public String getTitle() {
    return title;
  }

  public void setStart(int start) {
    this.start = start;
  }

  public int getEnd() {
    return end;
  }

  public void setEnd(int end) {
    this.end = end;
  }

  public void setFlag(boolean val) {
    this.flag = val;
  }

  public boolean isFlag() {
    return this.flag;
  }

  /**
   * Only names count: entries named "Card" and "CARD" are equal whatever their positions, flag or
   * title. A null name on this entry throws NullPointerException, while a null name on the other
   * entry just compares unequal.
   */
  @Override
  public boolean equals(Object object) {
    if (object == null) return false;
    if (!(object instanceof NamedEntry)) return false;
    if (object == this) return true;
    NamedEntry NamedEntry = (NamedEntry) object;
    return this.name.equalsIgnoreCase(NamedEntry.getName());
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
