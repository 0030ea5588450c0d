package app.ui;

/** Marks a function object that takes 6 arguments. */
public interface LongType extends Node {
}
