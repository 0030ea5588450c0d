package app.ui;

/** Marks a function object that takes 13 arguments. */
public interface ClassType extends Node {
}
