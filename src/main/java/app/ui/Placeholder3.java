/*
 * Defines an empty class that has only the implicit no-argument constructor.
 */
package app.ui;

public class Placeholder3 {
}
