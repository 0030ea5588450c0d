/*
 * Handles a click by building and showing an alert dialog on the host activity in which the user
 * types a custom purpose. Every object it creates (builder, inflated layout, text field, selected
 * value, shown dialog) is stored on the host through StateSelectActivity's static setters, so
 * DialogInputWatcher, DialogOkListener3 and CancelOnClickListener, each built with this listener,
 * work on the same objects. A value already returned by getExtraKey is prefilled and taken as the
 * selection. The positive button is enabled only when that selection is non-blank and at least
 * getListMode characters long.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

public class CustomPurposeListener implements View.OnClickListener{
	/**
	 * Activity whose static accessors hold all the dialog state this listener creates; it is also
	 * the Context for the builder, inflater and string lookup.
	 */
	public final StateSelectActivity host;
	public CustomPurposeListener(final StateSelectActivity host) {
		super();
		this.host = host;
	}
	@Override
	public void onClick(final View v) {
		// A fresh builder on each click replaces whatever the host held, so views and listeners
		// from an earlier dialog are not reused.
		StateSelectActivity.setDialogBuilder(host, new AlertDialog.Builder(this.host));
		StateSelectActivity.getDialogBuilder(host).setTitle(this.host.getString(R.string.inr_custom_purpose));
		// Inflated with no parent and attachToRoot false because the layout is attached later
		// through setView.
		StateSelectActivity.setListLayout(host, (LinearLayout)LayoutInflater.from(this.host).inflate(R.layout.custom_purpose_editext, null, false));
		StateSelectActivity.setSearchField(host, (EditText)StateSelectActivity.getListLayout(host).findViewById(R.id.custom_reason));
		// The host's key listener is set before any prefill, so the field's input handling is in
		// place before the dialog is shown.
		StateSelectActivity.getSearchField(host).setKeyListener(StateSelectActivity.getKeyListener(host));
		// The prefill also becomes the selected state. The text watcher is only added afterwards,
		// so setText does not notify it, and the explicit setSelectedState is what lets the final
		// enable check see the prefilled value.
		if (!AppUtils2.isBlank(StateSelectActivity.getExtraKey(host))) {
			StateSelectActivity.getSearchField(host).setText(StateSelectActivity.getExtraKey(host));
			StateSelectActivity.setSelectedState(host, StateSelectActivity.getExtraKey(host));
		}
		// Registered after the prefill so later edits by the user, not the initial text, reach
		// DialogInputWatcher.
		StateSelectActivity.getSearchField(host).addTextChangedListener(new DialogInputWatcher(this));
		StateSelectActivity.getDialogBuilder(host).setView(StateSelectActivity.getListLayout(host));
		// Same builder object as the one stored on the host; the local name only separates the
		// positive-button step.
		final AlertDialog.Builder positiveBuilder = StateSelectActivity.getDialogBuilder(host);
		final DialogOkListener3 okListener = new DialogOkListener3(this);
		// decode the positive button label
		short okKey = (short) (SeedGenerator2.nextInt() ^ 0x2105);
		int[] okCodes = new int["".length()];
		CodePointReader okReader = new CodePointReader("");
		int okLength = 0;
		while (okReader.hasNext()) {
			int codePoint = okReader.next();
			CharTransform transform = CharTransform.of(codePoint);
			okCodes[okLength] = transform.fromIndex(okKey + okLength + transform.toIndex(codePoint));
			okLength++;
		}
		// The OK listener gets this listener rather than the host.
		positiveBuilder.setPositiveButton(new String(okCodes, 0, okLength), okListener);
		final AlertDialog.Builder negativeBuilder = StateSelectActivity.getDialogBuilder(host);
		final CancelOnClickListener cancelListener = new CancelOnClickListener(this);
		// decode the negative button label
		short cancelKey = (short) (RandomSource.nextInt() ^ 0xffffad11);
		int[] cancelCodes = new int["".length()];
		CodePointReader cancelReader = new CodePointReader("");
		int cancelLength = 0;
		while (cancelReader.hasNext()) {
			int codePoint = cancelReader.next();
			CharTransform transform = CharTransform.of(codePoint);
			cancelCodes[cancelLength] = transform.fromIndex(transform.toIndex(codePoint) - (cancelKey + cancelLength));
			cancelLength++;
		}
		negativeBuilder.setNegativeButton(new String(cancelCodes, 0, cancelLength), cancelListener);
		// The shown dialog is stored on the host. Its buttons are looked up only after show(),
		// since AlertDialog creates them when shown.
		StateSelectActivity.setDialog(host, StateSelectActivity.getDialogBuilder(host).show());
		// Example: with getListMode at 3, a selection of "ab" leaves OK disabled and "abc" enables
		// it; a blank selection always disables it.
		if (!AppUtils2.isBlank(StateSelectActivity.getSelectedState(host)) && StateSelectActivity.getSelectedState(host).length() >= StateSelectActivity.getListMode(host)) {
			StateSelectActivity.getDialog(host).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
			return;
		}
		StateSelectActivity.getDialog(host).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	}
}
