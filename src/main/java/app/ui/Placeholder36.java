package app.ui;

public interface Placeholder36 {}
