/*
 * Empty class with no members beyond the implicit constructor.
 */
package app.ui;

public class BaseModel {
}
