/*
 * Holds one mutable ProfileData reference with plain get and set access.
 */
package app.ui;

public class ValueHolder2 {
    private ProfileData value;

    // Getters and Setters
    public ProfileData getValue() { return value; }
    public void setValue(ProfileData value) { this.value = value; }
}
