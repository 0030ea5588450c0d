package app.ui;

/** Marks a mapped iterator that may be changed. */
public interface ImmutableIterator extends Immutable {
}
