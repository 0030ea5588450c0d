package app.ui;

/**
 * The extra parameter through which the connection and its builder reach each other's constructors;
 * it is never instantiated and its value is always null.
 */
public final class ConnectionAccess {
    private ConnectionAccess() {
    }
}
