/*
 * Declares an empty public type with no fields, methods or behaviour.
 */
package app.ui;

public class Marker3 {
}
