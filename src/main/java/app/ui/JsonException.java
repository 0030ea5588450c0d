package app.ui;

/** Thrown when JSON text cannot be parsed or a value is not of the kind asked for. */
public class JsonException extends RuntimeException {
    private static final long serialVersionUID = 0;

    public JsonException(String message) {
        super(message);
    }
}
