package app.ui;

/**
 * Internal marker
 */
public interface Marker5 {
}
