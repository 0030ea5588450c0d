package app.ui;

/** A parameter of a callable. */
public interface ParameterInfo {
}
