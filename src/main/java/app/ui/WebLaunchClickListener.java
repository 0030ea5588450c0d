package app.ui;

import android.content.DialogInterface;

import com.cyterex.pingit.ui.activity.webpay.WebLaunchActivity;

public class WebLaunchClickListener implements DialogInterface.OnClickListener {

    public final WebLaunchActivity activity;

    public WebLaunchClickListener(WebLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handleDialogClick();
    }

}
