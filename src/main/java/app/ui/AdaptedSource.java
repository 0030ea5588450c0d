package app.ui;

/** A mutable property with one receiver, as the reflection factory hands it out. */
public interface AdaptedSource extends EntityDelegate {
}
