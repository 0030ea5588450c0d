package app.ui;

/** Marks a function object that takes 0 arguments. */
public interface NullType extends Node {
}
