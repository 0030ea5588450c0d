/*
 * Declares no members; types implement it only to be tagged with this type.
 */
package app.ui;

public interface Marker62 {
}
