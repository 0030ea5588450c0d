package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

// The remove button of the gift preview: asks before the image is deleted; DialogClickListener13 does the delete.
public class DeleteImageClickListener implements View.OnClickListener {
    public final PreviewScreen activity;

    public DeleteImageClickListener(PreviewScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlertDialog(activity.getString(R.string.Continue), activity.getString(R.string.Cancel),
                activity.getString(R.string.ugcAdDeleteImageTitle), activity.getString(R.string.ugcAdDeleteImageMsg), true,
                new DialogClickListener13(this), null);
    }
}
