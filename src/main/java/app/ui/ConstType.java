package app.ui;

/** Marks a function object that takes 16 arguments. */
public interface ConstType extends Node {
}
