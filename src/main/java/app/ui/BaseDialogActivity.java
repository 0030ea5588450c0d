/*
 * Base activity that tracks one dialog at a time in the `dialog` field. Each show method first
 * calls dismissDialog and then stores whatever DialogHelper2 returns. Null click listeners are
 * replaced by a shared DelegatingClickListener wrapped around this activity. onStop dismisses the
 * tracked dialog, so subclasses can call the show methods without cleaning up themselves.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class BaseDialogActivity extends BaseActivity2 {
	/**
	 * Dialog most recently created by a show method; dismissDialog sets it back to null once it
	 * has been dismissed.
	 */
	protected Dialog dialog;
	/**
	 * Fallback for null click listeners, created once per activity instance and bound to this
	 * activity.
	 */
	private View.OnClickListener defaultListener = new DelegatingClickListener(this);

	public void showConfirmDialog(String message, final String title, boolean cancelable,
								  View.OnClickListener listener) {
		// A null listener is swapped for defaultListener, so the dialog's button always has a
		// handler.
		if (listener == null) {
			listener = defaultListener;
		}
		// Dismissing before reassigning keeps the old dialog from staying on screen once its only
		// reference is overwritten.
		dismissDialog();
		dialog = DialogHelper2.showSingleButtonDialog(this, message, title, cancelable,
				listener);
	}

	public void showProgressDialog(String message, boolean cancelable) {
		dismissDialog();
		dialog = DialogHelper2.showAlert(this, message, cancelable);
	}

	public void showSpinnerDialog() {
		dismissDialog();
		dialog = DialogHelper2.showProgressDialog(this);
	}

	public void showTwoButtonDialog(String message, String title, String platformAuth,
									String click, boolean forSetResult, View.OnClickListener listener,
									View.OnClickListener listener2) {
		// Each of the two buttons falls back to defaultListener on its own, so a caller may pass
		// null for either one.
		if (listener == null) {
			listener = defaultListener;
		}
		if (listener2 == null) {
			listener2 = defaultListener;
		}
		dismissDialog();
		dialog = DialogHelper2.showTwoButtonDialog(this, message, title, platformAuth, click,
				forSetResult, listener, listener2);
	}

	public void showDetailedDialog(String message, final String title, final String details,
								   boolean positiveText, View.OnClickListener listener) {
		if (listener == null) {
			listener = defaultListener;
		}
		dismissDialog();
		dialog = DialogHelper2.showActionDialog(this, message, title, details,
				positiveText, listener);
	}

	/**
	 * The key listener is passed through as given, with no defaultListener fallback.
	 */
	public void showKeyDialog(String message, boolean cancelable, final DialogInterface.OnKeyListener listener) {
		dismissDialog();
		dialog = DialogHelper2.showAlertWithKeyListener(this, message, cancelable,
				listener);
	}

	public void showCountDialog(String message, final int title, final int details,
								int positiveText) {

		dismissDialog();
		dialog = DialogHelper2.showChoiceDialog(this, message, title, details, positiveText);
	}

	public void showTitledDialog(String message, String title, boolean cancelable) {

		dismissDialog();
		dialog = DialogHelper2.showProgressMessage(this, message, title, cancelable);
	}
	
	public void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onStop() {
		// The dialog is dismissed before super.onStop, so no dialog stays open after the activity
		// has stopped.
		dismissDialog();
		super.onStop();
	}

	public void showDialogWithListeners(String message, String title, boolean plurals,
										View.OnClickListener listener, View.OnClickListener listener2) {
		if (listener == null) {
			listener = defaultListener;
		}
		if (listener2 == null) {
			listener2 = defaultListener;
		}
		dismissDialog();
		dialog = DialogHelper2.showConfirmDialog(this, message, title, plurals, listener, listener2);
	}

	/**
	 * Acts only when a dialog exists and is showing; a dialog that is already hidden stays
	 * referenced until the next show call replaces it. An exception from dismiss or cancel is
	 * logged and swallowed, and in that case the field is not cleared.
	 */
	public void dismissDialog() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog.cancel();
				dialog = null;
			}
		} catch (Exception ex) {
			Logger2.logException(ex);
		}
	}


}
