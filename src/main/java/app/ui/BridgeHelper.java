package app.ui;

/** A read-only property with one receiver. */
public interface BridgeHelper extends EntityDelegate {
    Object get(Object receiver);

    /** The call form of get. */
    Object invoke(Object receiver);

    Getter asObservable();

    /** The value the property delegates to for this receiver. */
    Object apply(Object receiver);
}
