/*
 * Keeps the ValueSource2 given at construction as its ScreenContract state.
 */
package app.ui;

public class ContactStateHolder implements ScreenContract {
    private ValueSource2 state;

    public ContactStateHolder(ValueSource2 state) {
        this.state = state;
    }
}
