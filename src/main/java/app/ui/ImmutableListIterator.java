package app.ui;

/** Marks a mapped list iterator that may be changed. */
public interface ImmutableListIterator extends Immutable {
}
