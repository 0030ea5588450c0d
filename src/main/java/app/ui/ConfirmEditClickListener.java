/*
 * Confirm handler for the VAT number edit dialog. It always calls owner.onLoading() first. If the
 * typed VAT number is not blank, it stores that number on the details object, marks it as
 * provided, and shows it in the label in normal style. It then shows the edit and delete icons,
 * hides the add icon, and makes the label unclickable. The soft keyboard is hidden in every case.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class ConfirmEditClickListener implements DialogInterface.OnClickListener {

    public final VatDetailsActivity owner;

    public ConfirmEditClickListener(final VatDetailsActivity activity){
        this.owner = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int value) {

        owner.onLoading();


        // Blank input leaves the stored details and the label untouched, so only the loading call
        // and the keyboard hide take effect.
        if (!AppUtils2.isBlank(VatDetailsActivity.getVatInput(owner).getText().toString())) {

            VatDetailsActivity.getDetails(owner).setVatNumber(
                    VatDetailsActivity.getVatInput(owner).getText().toString());

            VatDetailsActivity.getDetails(owner).setVatProvided(true);


            VatDetailsActivity.getVatText(owner).setText(
                    VatDetailsActivity.getVatInput(owner).getText().toString());

            VatDetailsActivity.getVatText(owner).setTextColor(
                    owner.getResources().getColor(R.color.color_454545));
            VatDetailsActivity.getVatText(owner).setTypeface(Typeface.DEFAULT);


            VatDetailsActivity.getEditVatIcon(owner).setVisibility(View.VISIBLE);


            VatDetailsActivity.getDeleteVatIcon(owner).setVisibility(View.VISIBLE);


            VatDetailsActivity.getAddVatIcon(owner).setVisibility(View.GONE);

            // make the text view not clickable
            VatDetailsActivity.getVatText(owner).setClickable(false);
        }

        VatDetailsActivity.getInputMethodManager(owner).hideSoftInputFromWindow(
                VatDetailsActivity.getVatInput(owner).getApplicationWindowToken(), 0);

    }
}
