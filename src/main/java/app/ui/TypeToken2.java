package app.ui;

/** The runtime token of a class, as the reflection factory hands it out; a target invocations can be typed by. */
public interface TypeToken2 extends InvocationTarget {
    Class<?> getJClass();
}
