/*
 * Empty class with no fields or methods, with only the default constructor.
 */
package app.ui;

public class UtilityHolder {
}
