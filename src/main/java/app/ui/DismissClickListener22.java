/*
 * Dialog button listener that ignores which button was pressed and calls onDialogDismissed on its
 * CompanyLogoActivity.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener22 implements DialogInterface.OnClickListener {
    public final CompanyLogoActivity target;

    public DismissClickListener22(CompanyLogoActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        target.onDialogDismissed();
    }
}
