package app.ui;

/** A read-only property with two receivers. */
public interface ResolvedHandle extends EntityDelegate {
    Object get(Object first, Object second);

    /** The call form of get. */
    Object lookup(Object first, Object second);

    TableView view();

    /** The value the property delegates to for these receivers. */
    Object putEntry(Object first, Object second);
}
