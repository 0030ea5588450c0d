/*
 * When run, resets the session state of the amount keyboard service it was built with.
 */
package app.ui;

public class ReloadRunnable implements Runnable {
    public final AmountKeyboardService service;

    public ReloadRunnable(AmountKeyboardService amountKeyboardService) {
        this.service = amountKeyboardService;
    }

    @Override
    public void run() {
        AmountKeyboardService.resetSessionStateFor(this.service);
    }
}
