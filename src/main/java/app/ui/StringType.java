package app.ui;

/** Marks a function object that takes 11 arguments. */
public interface StringType extends Node {
}
