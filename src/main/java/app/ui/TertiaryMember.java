package app.ui;

/** The setter of a mutable property with one receiver. */
public interface TertiaryMember extends Target {
}
