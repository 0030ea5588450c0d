/*
 * Immutable pair of two strings, set once in the constructor and read through getters.
 */
package app.ui;

public class StringPair2 {

    private final String first;
    private final String second;

    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

}
