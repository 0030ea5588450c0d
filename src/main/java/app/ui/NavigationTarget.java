package app.ui;

/**
 * Where a broadcast result sends the screens. The status is what BaseActivity2, BaseLoginActivity
 * and BaseActivity switch on: 1 opens the session-timeout screen, 2 ends the session (and arms the
 * idle timer), 3 and 6 restart at the launch screen; the others only carry the result along.
 * TIMEOUT comes from the timeout screen's own timer, so it ends the session rather than reopening it.
 */
public enum NavigationTarget implements TypedOwner {
    INITIAL(0),
    TRIGGERED(1),
    TIMEOUT(6),
    BACKGROUND(2),
    DEFAULT(3),
    PAGE(4),
    HELP(4),
    NOTICE(5),
    ENTRY(5),
    MAIN(6);

    private final int status;

    NavigationTarget(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }
}
