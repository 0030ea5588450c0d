package app.ui;

/** Marks a function object that takes 19 arguments. */
public interface CatchType extends Node {
}
