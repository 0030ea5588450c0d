package app.ui;

import android.content.Intent;
import android.view.View;

public class IntentClickListener implements View.OnClickListener {
    public final UbiquitousSearchActivity activity;

    public IntentClickListener(UbiquitousSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, PayBeneficiaryActivity.class);
        activity.startActivity(i);
    }
}
