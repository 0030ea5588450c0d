/*
 * A Runnable that makes the service's getSendMessageInfo view visible; as a view change, it must
 * run on the UI thread.
 */
package app.ui;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    public final AmountKeyboardService softKeyboardService;

    public ShowViewRunnable(AmountKeyboardService service) {
        softKeyboardService = service;
    }

    @Override
    public void run() {
        AmountKeyboardService.getSendMessageInfo(softKeyboardService).setVisibility(View.VISIBLE);
    }
}
