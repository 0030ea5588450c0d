package app.ui;

/** Marks a function object that takes 15 arguments. */
public interface FieldType extends Node {
}
