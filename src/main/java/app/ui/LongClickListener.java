package app.ui;

import android.view.View;

public class LongClickListener implements View.OnLongClickListener {
    public final LinkedIdVerifyActivity listener;

    public LongClickListener(LinkedIdVerifyActivity activity) {
        this.listener = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
