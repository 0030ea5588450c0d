package app.ui;

/** A function reference as the reflection factory hands it out. */
public interface ReferenceView extends Target {
}
