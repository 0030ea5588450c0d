/*
 * A ResultCallback25 over Controllable that adds one six-integer setBounds call.
 */
package app.ui;

public interface BoundsListener extends ResultCallback25<Controllable> {

    void setBounds(int i, int i2, int i3, int i4, int i5, int i6);
}
