package app.ui;

/** A type argument as the reflection helpers are handed it. */
public interface Matcher2 extends InvocationArgument {
}
