/*
 * Click listener that starts ReportImageActivity, using the DialogHelper3 as the Intent's Context
 * and as the launcher.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class StartActivityClickListener implements View.OnClickListener {

    public final DialogHelper3 activity;

    public StartActivityClickListener(DialogHelper3 callback) {
        this.activity = callback;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ReportImageActivity.class);
        this.activity.startActivity(intent);
    }
}
