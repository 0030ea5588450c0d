/*
 * Marker interface with no methods.
 */
package app.ui;

public interface EmptyMarker14 {}
