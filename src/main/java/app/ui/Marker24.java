package app.ui;

/**
 * Empty marker interface that declares no methods for implementers.
 */
public interface Marker24 {}
