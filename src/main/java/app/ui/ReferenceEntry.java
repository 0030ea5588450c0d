package app.ui;

/** A function reference. */
public interface ReferenceEntry extends ReferenceView {
}
