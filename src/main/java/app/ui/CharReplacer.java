/*
 * Subclasses supply how one character is swapped for another in a string.
 */
package app.ui;

public abstract class CharReplacer {

    public abstract String replaceChars(String value, char current, char newChar);
}
