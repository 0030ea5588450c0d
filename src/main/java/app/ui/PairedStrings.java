/*
 * Mutable holder for two strings with plain getters and setters; both are null until set.
 */
package app.ui;

public class PairedStrings {
    private String first;
    private String second;

    public void setFirst(String value) {
        first = value;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String value) {
        second = value;
    }
}
