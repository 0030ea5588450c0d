package app.ui;

import android.content.DialogInterface;

public class FinishOnClickListener5 implements DialogInterface.OnClickListener {

    public final Activity2 activity;

    public FinishOnClickListener5(final Activity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
