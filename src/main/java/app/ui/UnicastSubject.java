package app.ui;

/** The window subject of the window operators: a ReplayProcessor under the name they use. */
public final class UnicastSubject<T> extends ReplayProcessor<T> {

    public UnicastSubject(int capacityHint) {
        super(capacityHint);
    }

    public UnicastSubject(int capacityHint, Runnable onTerminate) {
        super(capacityHint, onTerminate);
    }

    public static <T> UnicastSubject<T> create(int capacityHint) {
        return new UnicastSubject<T>(capacityHint);
    }

    public static <T> UnicastSubject<T> createWithOnTerminate(int capacityHint, Runnable onTerminate) {
        return new UnicastSubject<T>(capacityHint, onTerminate);
    }
}
