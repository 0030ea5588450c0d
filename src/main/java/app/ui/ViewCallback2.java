package app.ui;

/** The device-verified screen as its presenter (Starter) drives it. */
public interface ViewCallback2 extends ResultCallback25<Stoppable> {
    void showSuccess(String device);

    void startAnimations();

    void onDone();
}
