package app.ui;

/** Marks a function object that takes 14 arguments. */
public interface MethodType extends Node {
}
