/*
 * Dialog click listener that builds an intent for the stored URL with AppUtils2.makeDataIntent and
 * starts it from the DialogHelper3, whichever button was pressed; any exception is passed to
 * LogUtil.reportException and not rethrown.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class OpenUrlClickListener2 implements DialogInterface.OnClickListener {

    public final DialogHelper3 mActivity;
    public final String mUrl;

    public OpenUrlClickListener2(DialogHelper3 activity, String url) {
        mActivity = activity;
        mUrl = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent i = AppUtils2.makeDataIntent(mActivity, mUrl);

            mActivity.startActivity(i);
        } catch (Exception ex) {
            LogUtil.reportException(ex);
        }
    }
}
