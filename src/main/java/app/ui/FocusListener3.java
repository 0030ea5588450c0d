/*
 * Hides the soft keyboard for a view on the tax residency screen when that view loses focus;
 * gaining focus does nothing.
 */
package app.ui;

import android.view.View;

public class FocusListener3 implements View.OnFocusChangeListener {

    public final TaxResidencyActivity3 owner;

    public FocusListener3(TaxResidencyActivity3 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            TaxResidencyActivity3.hideKeyboardFrom(owner, view);
        }
    }

}
