package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ConfirmDeleteClickListener implements View.OnClickListener {
    public final DialogHelper3 activity;

    public ConfirmDeleteClickListener(DialogHelper3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showConfirmDialog(this.activity.getString(R.string.Continue), this.activity.getString(R.string.Cancel), this.activity.getString(R.string.ugcAdDeleteImageTitle), this.activity.getString(R.string.ugcAdDeleteImageMsg), true, new NoopDialogClickListener(this), null);
    }
}
