package app.ui;

/** Marks a function object that takes 18 arguments. */
public interface TryType extends Node {
}
