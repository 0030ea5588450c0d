package app.ui;

/**
 * Marker interface.
 */
public interface MarkerInterface3 {

}
