package app.ui;

/** The name some operators use for DisposableHelper. */
public final class SubscribeActor extends DisposableHelper {

    private SubscribeActor() {
    }
}
