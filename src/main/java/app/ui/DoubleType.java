package app.ui;

/** Marks a function object that takes 8 arguments. */
public interface DoubleType extends Node {
}
