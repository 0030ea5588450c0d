/*
 * Declares no methods, so any class can implement it without adding code.
 */
package app.ui;

public interface Marker48 {
	
}
