package app.ui;

/** Marks a mapped iterable that may be changed. */
public interface ImmutableIterable extends Immutable {
}
