package app.ui;

/** Marks a function object that takes 7 arguments. */
public interface FloatType extends Node {
}
