package app.ui;

/** A server answer as some readers name it: text fields by key. Every ConfigSource is one. */
public interface JsonResponse {
    String getString(String key);

    String getField(String key);
}
