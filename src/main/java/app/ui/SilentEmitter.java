package app.ui;

/**
 * Emitter variant that does nothing when the subscriber has no outstanding demand.
 */
public final class SilentEmitter<T> extends SafeEmitter<T> {
    private static final long serialVersionUID = 8360058422307496563L;

    public SilentEmitter(Subscriber2<? super T> subscriber2) {
        super(subscriber2);
    }

    @Override
    public void onNoDemand() {
    }
}
