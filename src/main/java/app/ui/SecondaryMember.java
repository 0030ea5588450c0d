package app.ui;

/** The getter of a mutable property with one receiver. */
public interface SecondaryMember extends Target {
}
