package app.ui;

/** A timeout whose delegate can be swapped, so a stream can be detached from its connection's timeout. */
public class DelegatingTimeout extends ForwardingTimeout {
    public DelegatingTimeout(Timeout delegate) {
        super(delegate);
    }

    public final Timeout delegate() {
        return getDelegate();
    }
}
