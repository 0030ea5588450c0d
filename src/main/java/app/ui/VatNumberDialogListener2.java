/*
 * Removes the VAT number when the dialog button is pressed. The activity is notified first, then
 * the stored number is cleared and the screen goes back to its add state: a bold green, clickable
 * add-VAT link, with only the add icon visible.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class VatNumberDialogListener2 implements DialogInterface.OnClickListener {

    public final VatDetailsActivity activity;

    public VatNumberDialogListener2(VatDetailsActivity vatDetailsActivity) {
        activity = vatDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so whichever button this listener is attached to removes
        // the number.
        activity.onLoading();
        // Stores an empty string rather than null, so later reads of the number see an empty
        // value.
        VatDetailsActivity.getDetails(activity).setVatNumber("");
        VatDetailsActivity.getVatText(activity).setText(R.string.addVatNumberLink);
        // Resources.getColor without a theme is used here, so the color is resolved from the
        // activity's resources directly.
        VatDetailsActivity.getVatText(activity).setTextColor(activity.getResources().getColor(R.color.green_btn_enabled_color));
        VatDetailsActivity.getVatText(activity).setTypeface(Typeface.DEFAULT_BOLD);
        VatDetailsActivity.getVatText(activity).setClickable(true);
        VatDetailsActivity.getAddVatIcon(activity).setVisibility(View.VISIBLE);
        // Delete and edit are both hidden, leaving add as the only action once the number is gone.
        VatDetailsActivity.getDeleteVatIcon(activity).setVisibility(View.GONE);
        VatDetailsActivity.getEditVatIcon(activity).setVisibility(View.GONE);
    }
}
