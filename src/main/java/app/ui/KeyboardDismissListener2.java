/*
 * Dialog button listener that first lets CreateLineItemActivity handle the click and then hides
 * the soft keyboard, using the window token of the activity's VAT number input.
 */
package app.ui;

import android.content.DialogInterface;

public class KeyboardDismissListener2 implements DialogInterface.OnClickListener {
	public final CreateLineItemActivity owner;
	public KeyboardDismissListener2(CreateLineItemActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.handleDialogClick();
		CreateLineItemActivity.getInputMethodManager(owner).hideSoftInputFromWindow(CreateLineItemActivity.getVatNumberInput(owner).getApplicationWindowToken(), 0);
	}
}
