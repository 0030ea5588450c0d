/*
 * Empty class with no fields, constructors or methods declared.
 */
package app.ui;

public class ResultHolder {
}
