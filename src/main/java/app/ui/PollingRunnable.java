/*
 * Loop for a worker thread. While the animation view reports it is animating, it posts a
 * ConfettiRunnable to the view's UI handler about every 75 ms.
 */
package app.ui;

public class PollingRunnable implements Runnable {

    public final NewYearAnimationView host;

    public PollingRunnable(NewYearAnimationView newYearAnimationView) {
        this.host = newYearAnimationView;
    }

    @Override
    public void run() {
        while (NewYearAnimationView.isAnimating(this.host)) {
            try {
                Thread.sleep(75);
                NewYearAnimationView.getUiHandler(this.host).post(new ConfettiRunnable(this));
            } catch (InterruptedException e) {
                LogUtil.reportException(e);
            }
        }
    }
}
