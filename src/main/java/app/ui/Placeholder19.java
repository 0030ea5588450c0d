/*
 * Empty class with no fields or methods, only Java's default constructor.
 */
package app.ui;

public class Placeholder19 {}
