/*
 * Declares a class with no fields, methods or behaviour.
 */
package app.ui;

public  class EmptyPlaceholder3 {
}
