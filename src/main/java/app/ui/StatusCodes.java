package app.ui;

public interface StatusCodes<T>
extends ItemQueue<T> {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PENDING = 2;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_FAILED = 4;

    public int resolveState(int mode);
}
