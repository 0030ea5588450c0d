package app.ui;

/** One type argument of a typed use of a class. */
public interface InvocationArgument {
}
