package app.ui;

import android.view.View;

/** Ticks the town field of the customer-details form once it holds a name, and flags it when emptied. */
public class TownCityFocusListener implements View.OnFocusChangeListener {
    public final FormView3 owner;

    public TownCityFocusListener(FormView3 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        boolean filled = FormView3.getTownCityEdit(owner).getText().toString().trim().length() > 0;
        if (filled) {
            FormView3.getTownCityWarningImage(owner).setVisibility(View.VISIBLE);
            FormView3.getTownCityWrongWarningImage(owner).setVisibility(View.GONE);
        } else if (!hasFocus && FormView3.getTownCityWarningImage(owner).getVisibility() == View.VISIBLE) {
            FormView3.getTownCityWrongWarningImage(owner).setVisibility(View.VISIBLE);
            FormView3.getTownCityWarningImage(owner).setVisibility(View.GONE);
        }
    }
}
