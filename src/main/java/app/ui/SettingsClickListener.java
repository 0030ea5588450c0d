package app.ui;

import android.content.DialogInterface;

public class SettingsClickListener implements DialogInterface.OnClickListener {
    public final CompanyLogoActivity owner;

    public SettingsClickListener(CompanyLogoActivity owner) {
        this.owner = owner;
    }

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON1}) or the position
     *               of the item clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dismissDialog();
        CompanyLogoActivity.startLogoRequest(owner);
    }
}
