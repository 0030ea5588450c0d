package app.ui;

/** Marks a function object that takes 12 arguments. */
public interface EnumType extends Node {
}
