package app.ui;

/** Marks a function object that takes 22 arguments. */
public interface TableType extends Node {
}
