/*
 * Empty interface with no methods; its only use is as a type that classes can implement.
 */
package app.ui;

public interface Marker55 {}
