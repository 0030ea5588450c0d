package app.ui;

/** Marks the package-internal route by which a builder makes the object it builds. */
public final class ResponseAccessTag {
    private ResponseAccessTag() {
    }
}
