package app.ui;

import android.content.Intent;
import android.view.View;

public class ActivityLaunchClickListener implements View.OnClickListener {
    public final DonationsFragment2 host;

    public ActivityLaunchClickListener(DonationsFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.startActivity(new Intent(DonationsFragment2.getContext(host), CharityListActivity.class));
    }
}
