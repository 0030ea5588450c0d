package app.ui;

/** The getter of a property without receiver. */
public interface PropertyGetter extends Target {
}
