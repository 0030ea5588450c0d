package app.ui;

/** Marks a function object that takes 5 arguments. */
public interface IntType extends Node {
}
