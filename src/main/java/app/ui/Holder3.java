package app.ui;

/**
 * Declares an empty public class with no members.
 */
public class Holder3 {
}
