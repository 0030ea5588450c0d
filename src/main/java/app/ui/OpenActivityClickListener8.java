/*
 * Click handler that opens InvoiceReportActivity from the business tools activity using an
 * explicit intent with no extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class OpenActivityClickListener8 implements View.OnClickListener {


    public final BusinessToolsActivity activity;

    public OpenActivityClickListener8(BusinessToolsActivity businessToolsActivity) {
        activity = businessToolsActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, InvoiceReportActivity.class);
        activity.startActivity(intent);
    }
}
