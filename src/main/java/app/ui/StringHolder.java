/*
 * Mutable holder for one string, which stays null until setText is called.
 */
package app.ui;

public class StringHolder {
    private String text;

    public void setText(String str) {
        this.text = str;
    }

    public String getText() {
        return this.text;
    }
}
