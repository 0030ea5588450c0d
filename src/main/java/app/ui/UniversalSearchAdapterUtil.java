/*
 * Declares an empty final utility class with no members.
 */
package app.ui;

public final class UniversalSearchAdapterUtil {
}
