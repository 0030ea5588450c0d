package app.ui;

/** Names some schedulers and sources use for the empty Disposable (ErrorDispatcher2.INSTANCE). */
public final class CompletionNotifier {

    public static final ErrorDispatcher2 EMPTY = ErrorDispatcher2.INSTANCE;

    public static final ErrorDispatcher2 IDLE = ErrorDispatcher2.INSTANCE;

    public static final ErrorDispatcher2 COMPLETED = ErrorDispatcher2.INSTANCE;

    private CompletionNotifier() {
    }
}
