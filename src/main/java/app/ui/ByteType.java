package app.ui;

/** Marks a function object that takes 2 arguments. */
public interface ByteType extends Node {
}
