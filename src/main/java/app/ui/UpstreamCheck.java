package app.ui;

/** The name some observers use for SubscriptionHelper. */
public final class UpstreamCheck extends SubscriptionHelper {

    private UpstreamCheck() {
    }

    public static boolean replaceUpstream(TimerListener current, TimerListener next) {
        return validate(current, next);
    }
}
