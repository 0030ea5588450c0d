package app.ui;

/** A mutable property with one receiver. */
public interface MemberResult extends AdaptedSource {
    Object get(Object receiver);

    void setValue(Object receiver, Object value);

    /** The call form of get. */
    Object invoke(Object receiver);

    SecondaryMember getSecondary();

    TertiaryMember getTertiary();

    /** The value the property delegates to for this receiver. */
    Object callFunction(Object receiver);
}
