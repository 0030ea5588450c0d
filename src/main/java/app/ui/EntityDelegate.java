package app.ui;

/** A property as the reflection helpers see it. */
public interface EntityDelegate extends Target {
    boolean isPrimary();

    boolean isSecondary();
}
