package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 * Shows confirmation dialog about new merchants.
 */
public class ConfirmDialogClickListener implements View.OnClickListener {

    /**
     * Settings screen that hosts the dialog.
     */
    public final PasscodeSettingsActivity dialogHost;

    /**
     * Creates a new instance of the click listener with specified holder activity.
     *
     * @param dialogHost Settings screen that hosts the dialog.
     */
    public ConfirmDialogClickListener(PasscodeSettingsActivity dialogHost) {
        this.dialogHost = dialogHost;
    }

    /**
     * Shows the dialog with texts from resources.
     *
     * @param v Button widget that calls this method.
     */
    @Override
    public void onClick(View v) {
        // Show dialog.
        dialogHost.showAlert(// Positive button text.
                dialogHost.getResources().getString(R.string.OKText),
                // Negative button text.
                dialogHost.getResources().getString(R.string.CancelText),
                // Dialog title.
                dialogHost.getResources().getString(R.string.oneTouchChangePasscodeSettingsPopupNewMerchantsTitle),
                // Dialog message.
                dialogHost.getResources().getString(R.string.oneTouchChangePasscodeSettingsPopupNewMerchantsMsg), true,
                // On click listener.
                new ConfirmDialogListener(this),
                null);
    }
}
