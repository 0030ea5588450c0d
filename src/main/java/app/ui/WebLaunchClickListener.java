package app.ui;

import android.content.DialogInterface;

public class WebLaunchClickListener implements DialogInterface.OnClickListener {

    public final WebpayActivity activity;

    public WebLaunchClickListener(WebpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handleDialogClick();
    }

}
