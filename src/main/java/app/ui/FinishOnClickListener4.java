package app.ui;

import android.content.DialogInterface;

// Once the report is acknowledged the defect screen closes.
public class FinishOnClickListener4 implements DialogInterface.OnClickListener {
    public final ReportDefectActivity activity;

    public FinishOnClickListener4(ReportDefectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
