/*
 * Connects a ViewCallbacks7 to Startable17. The constructor hands this object to the callbacks
 * through onSuccess. start fires onLoading2 and then onReady, and onStarted fires onCancelled.
 */
package app.ui;

public class StartableTask extends ActionHandler3 implements Startable17 {
    private ViewCallbacks7 task;

    public StartableTask(BaseHandler baseHandler, ViewCallbacks7 viewCallbacks7) {
        super(baseHandler, viewCallbacks7);
        this.task = viewCallbacks7;
        viewCallbacks7.onSuccess( this);
    }

    @Override
    public void start() {
        this.task.onLoading2();
        this.task.onReady();
    }

    @Override
    public void onStarted() {
        this.task.onCancelled();
    }
}
