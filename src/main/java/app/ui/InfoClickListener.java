/*
 * Click handler that shows the SC_Info_Btn string in the given activity's message dialog. The
 * activity is held so its dialog and resources can be reached.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class InfoClickListener implements View.OnClickListener {
    public final BusinessRegistrationActivity activity;

    public InfoClickListener(BusinessRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMessageDialog(null, activity.getString(R.string.SC_Info_Btn), true, null);

    }
}
