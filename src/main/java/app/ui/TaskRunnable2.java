/*
 * When run, shows progress through the presenter of the invoice report activity that owns the
 * click listener.
 */
package app.ui;

public class TaskRunnable2 implements Runnable {
    public final InvoiceReportClickListener listener;

    public TaskRunnable2(InvoiceReportClickListener invoiceReportClickListener) {
        this.listener = invoiceReportClickListener;
    }

    @Override
    public void run() {
        InvoiceReportActivity.getPresenter(this.listener.owner).showProgress();
    }
}
