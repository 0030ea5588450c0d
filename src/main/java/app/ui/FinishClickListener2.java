package app.ui;

import android.view.View;

public class FinishClickListener2 implements View.OnClickListener {
    public final WhatsNewActivity2 activity;

    public FinishClickListener2(WhatsNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
