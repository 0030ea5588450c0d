/*
 * Marker interface with no members, for other types to implement.
 */
package app.ui;

public interface Marker54 {}
