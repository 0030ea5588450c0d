package app.ui;

public class Placeholder29 {}
