package app.ui;

/** Marks a function object that takes 3 arguments. */
public interface CharType extends Node {
}
