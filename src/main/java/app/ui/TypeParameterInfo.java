package app.ui;

/** A type parameter of a callable. */
public interface TypeParameterInfo {
}
