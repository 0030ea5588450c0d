package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

// The info icon next to the contact details explains them, as on the first registration screen.
public class InfoButtonListener implements View.OnClickListener {

    public final BusinessRegistrationEditActivity activity;

    public InfoButtonListener(BusinessRegistrationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMessageDialog(null, activity.getString(R.string.SC_Info_Btn), true, null);
    }
}
