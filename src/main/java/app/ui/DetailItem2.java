/*
 * Plain mutable holder for one row's position, title, label, hint, key and count, filled through
 * setters and read back through the matching getters with no checks.
 */
package app.ui;

public class DetailItem2 {
    /**
     * Stays 0 until setPosition is called, and no range check is made.
     */
    private int position;
    private String title;
    private String label;
    private String hint;
    private String key;
    /**
     * Defaults to 0, and any int, negatives included, is accepted.
     */
    private int count;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return this.hint;
    }
}
