/*
 * Defines one method, describe, through which implementers report themselves as a String.
 */
package app.ui;

public interface Describable {
    String describe();
}
