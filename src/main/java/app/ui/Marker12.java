/*
 * Empty class with no members; it only supplies a type name.
 */
package app.ui;

public class Marker12 {
}
