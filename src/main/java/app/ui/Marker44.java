/*
 * Declares no fields or methods; only its type identity is usable.
 */
package app.ui;

public class Marker44 {
}
