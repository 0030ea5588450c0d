package app.ui;

public interface ResultListener20 extends ResultListener {}
