/*
 * Declares no other members; the private constructor prevents creating instances.
 */
package app.ui;

public final class StaticHelpers {
    private StaticHelpers() { }
}
