package app.ui;

/** A read-only property without receiver, as the reflection factory hands it out. */
public interface ReflectedCallable extends EntityDelegate {
}
