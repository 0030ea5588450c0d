package app.ui;

/** What an invocation (a typed use of a class) is made for: the classifier the type refers to. */
public interface InvocationTarget {
}
