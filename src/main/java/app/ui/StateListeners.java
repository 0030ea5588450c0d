package app.ui;

/** Factory for the ready-made resources. */
public final class StateListeners {

    private StateListeners() {
    }

    /** A resource that is already released. */
    public static StateListener2 create() {
        return ErrorDispatcher2.INSTANCE;
    }
}
