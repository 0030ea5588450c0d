package app.ui;

public class UpdateRunnable implements Runnable {

    public final ScratchView view;

    public UpdateRunnable(ScratchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ScratchView.updateCoverage(view);
    }

}
