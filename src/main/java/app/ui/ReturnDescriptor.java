package app.ui;

/** The type a callable returns. */
public interface ReturnDescriptor {
}
