package app.ui;

/** Marks a function object that takes 9 arguments. */
public interface ArrayType extends Node {
}
