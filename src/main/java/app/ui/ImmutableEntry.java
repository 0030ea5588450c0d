package app.ui;

/** Marks a mapped map entry that may be changed. */
public interface ImmutableEntry extends Immutable {
}
