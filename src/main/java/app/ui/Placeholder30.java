/*
 * Empty class with only a public no-argument constructor and no state.
 */
package app.ui;

public class Placeholder30 {

    public Placeholder30() {
    }
}
