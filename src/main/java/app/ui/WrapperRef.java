package app.ui;

/** A mutable property with two receivers. */
public interface WrapperRef extends EntityDelegate {
    Object get(Object first, Object second);

    void setValue(Object first, Object second, Object value);

    /** The call form of get. */
    Object lookup(Object first, Object second);

    /** The setter. */
    TableValues values();

    /** The getter. */
    TableKeys keys();

    /** The value the property delegates to for these receivers. */
    Object lookupWith(Object first, Object second);
}
