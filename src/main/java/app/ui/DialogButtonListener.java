/*
 * Runs the stored DialogAction for any click on the dialog. The button index is not checked, and
 * the owning GivingHubActivity is kept in a public field.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogButtonListener implements DialogInterface.OnClickListener {
    public final GivingHubActivity owner;
    public final DialogAction callback;

    public DialogButtonListener(GivingHubActivity owner, DialogAction callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        callback.perform();

    }
}
