/*
 * Click listener that starts SelectCurrencyActivity from the held search activity whenever the
 * view it is set on is clicked.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class OpenActivityClickListener10 implements View.OnClickListener {

    public final UbiquitousSearchActivity activity;

    public OpenActivityClickListener10(UbiquitousSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, SelectCurrencyActivity.class);
        activity.startActivity(intent);
    }
}
