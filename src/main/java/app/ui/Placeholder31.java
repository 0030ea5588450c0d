/*
 * Empty class with only a no-argument constructor and no state.
 */
package app.ui;

public class Placeholder31 {

    public Placeholder31() {
    }

}
