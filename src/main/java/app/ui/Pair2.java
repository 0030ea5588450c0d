package app.ui;

/** A title and a message shown together, such as the two lines of an error. */
public final class Pair2 {
    public final String first;
    public final String second;

    public Pair2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
