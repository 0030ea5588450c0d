package app.ui;

import android.content.Intent;
import android.view.View;

public class OpenActivityClickListener3 implements View.OnClickListener {

    public final BusinessToolsActivity activity;

    public OpenActivityClickListener3(BusinessToolsActivity businessToolsActivity) {
        activity = businessToolsActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EodReportActivity.class);
        activity.startActivity(intent);
    }
}
