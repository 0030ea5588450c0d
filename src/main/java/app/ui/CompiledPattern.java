package app.ui;

/** A function as the reflection helpers see it. */
public interface CompiledPattern extends Target {
    boolean isHidden();

    boolean isReadOnly();

    boolean isLocked();

    boolean isPending();
}
