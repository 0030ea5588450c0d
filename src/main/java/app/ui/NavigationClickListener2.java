/*
 * Click handler that opens the next screen of a search. SelectCurrencyActivity opens when
 * UbiquitousSearchActivity.isInternationalMode reports true for the held activity, and
 * BeneficiaryCountryActivity opens otherwise.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class NavigationClickListener2 implements View.OnClickListener {
    public final UbiquitousSearchActivity activity;

    public NavigationClickListener2(UbiquitousSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v ) {
        if (UbiquitousSearchActivity.isInternationalMode(this.activity)) {
            this.activity.startActivity(new Intent(this.activity, SelectCurrencyActivity.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, BeneficiaryCountryActivity.class));
        }
    }
}
