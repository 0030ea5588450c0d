package app.ui;

import android.content.Intent;
import android.view.View;

/** Opens the report-a-problem screen from the settings screen. */
public class ReportDefectListener implements View.OnClickListener {
    public final BaseActivity6 activity;

    public ReportDefectListener(BaseActivity6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ReportDefectActivity.class));
    }
}
