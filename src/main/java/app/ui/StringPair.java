/*
 * Mutable pair of two strings: the constructor's key and value become first and second, and either
 * can be replaced later through its setter.
 */
package app.ui;

public class StringPair {
    private String first;

    private String second;

    public StringPair(String key, String value) {
        this.first = key;
        this.second = value;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
