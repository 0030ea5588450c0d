package app.ui;

/** Marks a function object that takes 17 arguments. */
public interface LabelType extends Node {
}
