package app.ui;

/** Marks a mapped map that may be changed. */
public interface ImmutableMap extends Immutable {
}
