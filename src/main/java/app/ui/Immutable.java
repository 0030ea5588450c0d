package app.ui;

/** Marks a collection type mapped from a read-only one: the mutating markers extend it. */
public interface Immutable {
}
