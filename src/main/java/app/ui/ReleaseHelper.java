package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/** The name some operators use for DisposableHelper. */
public final class ReleaseHelper extends DisposableHelper {

    public static final Disposable RELEASED = DISPOSED;

    private ReleaseHelper() {
    }

    public static boolean release(AtomicReference<? extends StateListener2> field) {
        return dispose(field);
    }

    public static boolean isReleased(StateListener2 d) {
        return isDisposed(d);
    }
}
