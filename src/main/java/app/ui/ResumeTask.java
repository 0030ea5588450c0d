/*
 * Runnable that marks the NewYearAnimationView as shown by calling setShown(true) when it runs.
 */
package app.ui;

public class ResumeTask implements Runnable {
    public final NewYearAnimationView controller;

    public ResumeTask(NewYearAnimationView controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.setShown(true);
    }
}
