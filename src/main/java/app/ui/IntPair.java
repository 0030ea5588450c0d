/*
 * Immutable pair of ints created through of; its fields are public and final, so the getters only
 * repeat them.
 */
package app.ui;

public class IntPair {
    public final int first;
    public final int second;

    private IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static IntPair of(int first, int second) {
        return new IntPair(first, second);
    }


    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
