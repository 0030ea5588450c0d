package app.ui;

/** A mutable property without receiver, as the reflection factory hands it out. */
public interface SlotRef extends EntityDelegate {
}
