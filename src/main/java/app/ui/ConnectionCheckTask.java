package app.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

/**
 * Checks, off the main thread, that the device is online before the order goes on. Offline, the
 * user is told at once rather than after the order call has failed.
 */
public class ConnectionCheckTask extends AsyncTask<String, Void, Boolean> {
    public final BaseFragment fragment;
    public final Activity activity;

    public ConnectionCheckTask(BaseFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return AppSession2.getInstance().isNetworkAvailable();
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        if ((connected == null || !connected) && activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.something_gone_wrong, Toast.LENGTH_LONG).show();
        }
    }
}
