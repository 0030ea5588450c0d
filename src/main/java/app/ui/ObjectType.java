package app.ui;

/** Marks a function object that takes 10 arguments. */
public interface ObjectType extends Node {
}
