package app.ui;

/** Marks list entries that are sub-items rather than section headers. */
public interface Marker36 {
}
