/*
 * Class with no state or behaviour beyond a public no-argument constructor.
 */
package app.ui;

public class EmptyHolder2 {
    public EmptyHolder2() {
    }
}
