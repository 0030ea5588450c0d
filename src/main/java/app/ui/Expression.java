package app.ui;

/** Something callable with a fixed number of arguments. */
public interface Expression {
    int getIndex();

    /** The name the type checks use for the argument count. */
    default int getTypeCode() {
        return getIndex();
    }
}
