/*
 * On click, shows a progress dialog for the invoice report. It then posts a TaskRunnable2 to run
 * one second later on a Handler tied to the looper of the calling thread.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class InvoiceReportClickListener implements android.view.View.OnClickListener {
    public final InvoiceReportActivity owner;

    public InvoiceReportClickListener(InvoiceReportActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.showProgressDialog("", owner.getString(R.string.fetching_invoice_report), false);
        new Handler().postDelayed(new TaskRunnable2(this), 1000);
    }
}
