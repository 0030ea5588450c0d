/*
 * Empty class with no members or behaviour.
 */
package app.ui;

public class EmptyStub6 {}
