package app.ui;

/** Marks a function object that takes 20 arguments. */
public interface MonitorType extends Node {
}
