/*
 * Declares an empty class with no fields, constructors of its own or methods.
 */
package app.ui;

public class Marker27 {
}
