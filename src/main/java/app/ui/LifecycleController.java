/*
 * Registers itself as a lifecycle listener of its ReminderView when constructed, and turns each
 * lifecycle callback into one or more calls on that view. On start the error state is shown first,
 * and then the view is dismissed or the content is shown, depending on the two flags.
 */
package app.ui;

public class LifecycleController extends ActionHandler3 implements LifecycleListener2 {
    private ReminderView owner;
    private boolean preferFull;
    private boolean preferCompact;

    public LifecycleController(Session session, ReminderView owner, boolean preferFull, boolean preferCompact) {
        super(session, owner);
        this.owner = owner;
        this.preferFull = preferFull;
        this.preferCompact = preferCompact;
        owner.addLifecycleListener(this);
    }

    @Override
    public void onPause() {
        this.owner.showEmpty();
    }

    @Override
    public void onResume() {
        this.owner.onRetry();
    }

    @Override
    public void onDestroy() {
        this.owner.hideProgress();
    }

    @Override
    public void onStart() {
        this.owner.showError();
        // preferFull wins when both flags are set. With both false, only showError runs.
        if (this.preferFull) {
            this.owner.dismiss();
        } else if (this.preferCompact) {
            this.owner.showContent();
        }
    }
}
