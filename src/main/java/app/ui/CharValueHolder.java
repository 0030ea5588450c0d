/*
 * Mutable holder for one char; isReady always returns true.
 */
package app.ui;

public class CharValueHolder implements ReadyCheck, Marker36 {
    private char x;

    public char getValue() {
        return x;
    }

    public void setValue(char x) {
        this.x = x;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
