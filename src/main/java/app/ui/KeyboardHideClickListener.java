/*
 * Dialog button handler for VatDetailsActivity. It puts the activity into its loading state, then
 * hides the soft keyboard using the window token of the VAT input field, reached through the
 * activity's static accessors.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHideClickListener implements DialogInterface.OnClickListener {

    public final VatDetailsActivity controller;

    public KeyboardHideClickListener(VatDetailsActivity vatDetailsActivity) {
        super();
        controller = vatDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        controller.onLoading();
        InputMethodManager inputMethodManager = VatDetailsActivity.getInputMethodManager(controller);
        // Flag 0 adds no HIDE_IMPLICIT_ONLY restriction, so the keyboard is hidden however it was
        // opened.
        inputMethodManager.hideSoftInputFromWindow(VatDetailsActivity.getVatInput(controller).getApplicationWindowToken(), 0);
    }
}
