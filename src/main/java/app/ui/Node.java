package app.ui;

/** Marks a function object; the arity markers extend it. */
public interface Node {
}
