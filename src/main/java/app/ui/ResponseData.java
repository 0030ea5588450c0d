package app.ui;

/** A server answer as some readers take it: text fields by key. Every ConfigSource is one. */
public interface ResponseData {
    String getString(String key);
}
