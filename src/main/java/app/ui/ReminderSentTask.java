package app.ui;

/**
 * Runs once the "reminder sent" confirmation has been shown for a while: the invoice screen
 * redraws its details so the reminder state shows.
 */
public class ReminderSentTask implements Runnable {

    public final InvoiceViewActivity activity;

    public ReminderSentTask(InvoiceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            InvoiceViewActivity.refreshViewsStatic(activity);
        }
    }
}
