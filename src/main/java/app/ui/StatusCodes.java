package app.ui;

public interface StatusCodes<T>
extends SimpleQueue<T> {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PENDING = 2;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_FAILED = 4;

    // The fusion request goes by several names among the operators; each implementer writes one of
    // resolveState and requestFusion, and the others forward to it.

    public default int resolveState(int mode) {
        return requestFusion(mode);
    }

    public default int requestFusion(int mode) {
        return resolveState(mode);
    }

    public default int negotiateFusion(int mode) {
        return resolveState(mode);
    }

    public default int negotiateMode(int mode) {
        return resolveState(mode);
    }

    public default int requestMode(int mode) {
        return resolveState(mode);
    }
}
