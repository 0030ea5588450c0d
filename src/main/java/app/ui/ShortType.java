package app.ui;

/** Marks a function object that takes 4 arguments. */
public interface ShortType extends Node {
}
