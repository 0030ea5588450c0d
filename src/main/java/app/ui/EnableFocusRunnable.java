/*
 * Enables the mobile number confirmation field on the activity held by the given PhoneTextWatcher,
 * requests focus for it and makes the warning image visible.
 */
package app.ui;

import android.view.View;

public class EnableFocusRunnable implements Runnable {
    public final PhoneTextWatcher owner;

    public EnableFocusRunnable(PhoneTextWatcher phoneTextWatcher) {
        this.owner = phoneTextWatcher;
    }

    @Override // java.lang.Runnable
    public void run() {
        LinkIdAddActivity.getMobileNumberConfirmEdit(owner.owner).setEnabled(true);
        LinkIdAddActivity.getMobileNumberConfirmEdit(owner.owner).requestFocus();
        LinkIdAddActivity.getWarningImage(owner.owner).setVisibility(View.VISIBLE);
    }
}
