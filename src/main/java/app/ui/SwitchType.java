package app.ui;

/** Marks a function object that takes 21 arguments. */
public interface SwitchType extends Node {
}
