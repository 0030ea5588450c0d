/*
 * Checked exception with an optional message and cause, each constructor passing its arguments
 * straight to Exception.
 */
package app.ui;

public class FetchException extends Exception {

    public static final long serialVersionUID = 7814371822146090155L;

    public FetchException() {
    }

    public FetchException(String message) {
        super(message);
    }

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }

    public FetchException(Throwable cause) {
        super(cause);
    }
}
