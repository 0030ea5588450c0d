package app.ui;

/** A string strategy that StringTransformer registers and applies. */
public abstract class StringTransformer2 {

    public abstract String decode(String input, char key);
}
