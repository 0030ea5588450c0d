/*
 * Mutable holder for a single char whose isValid check accepts every value, including the unset
 * default.
 */
package app.ui;

public class CharHolder implements Validatable, Marker36 {
    private char value;

    public char getValue() {
        return this.value;
    }

    public void setValue(char value) {
        this.value = value;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
