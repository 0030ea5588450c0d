package app.ui;

/**
 * Final class that cannot be instantiated and has no members beyond its private constructor.
 */
public final class UtilityHolder2 {
    private UtilityHolder2() {
    }
}
