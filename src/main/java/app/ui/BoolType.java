package app.ui;

/** Marks a function object that takes 1 argument. */
public interface BoolType extends Node {
}
