package app.ui;

/** A typed use of a class: the class, its type arguments and whether it may be null. */
public interface Invocation {
}
