package app.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

public class CustomPurposeListener implements View.OnClickListener{
	public final StateSelectActivity activity;
	public CustomPurposeListener(final StateSelectActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(final View v) {
		StateSelectActivity.setDialogBuilder(activity, new AlertDialog.Builder(this.activity));
		StateSelectActivity.getDialogBuilder(activity).setTitle(this.activity.getString(R.string.inr_custom_purpose));
		StateSelectActivity.setListLayout(activity, (LinearLayout)LayoutInflater.from(this.activity).inflate(R.layout.custom_purpose_editext, null, false));
		StateSelectActivity.setSearchField(activity, (EditText)StateSelectActivity.getListLayout(activity).findViewById(R.id.custom_reason));
		StateSelectActivity.getSearchField(activity).setKeyListener(StateSelectActivity.getKeyListener(activity));
		if (!AppUtils2.isBlank(StateSelectActivity.getExtraKey(activity))) {
			StateSelectActivity.getSearchField(activity).setText(StateSelectActivity.getExtraKey(activity));
			StateSelectActivity.setSelectedState(activity, StateSelectActivity.getExtraKey(activity));
		}
		StateSelectActivity.getSearchField(activity).addTextChangedListener(new DialogInputWatcher(this));
		StateSelectActivity.getDialogBuilder(activity).setView(StateSelectActivity.getListLayout(activity));
		final AlertDialog.Builder positiveBuilder = StateSelectActivity.getDialogBuilder(activity);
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
		positiveBuilder.setPositiveButton(new String(okCodes, 0, okLength), okListener);
		final AlertDialog.Builder negativeBuilder = StateSelectActivity.getDialogBuilder(activity);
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
		StateSelectActivity.setDialog(activity, StateSelectActivity.getDialogBuilder(activity).show());
		if (!AppUtils2.isBlank(StateSelectActivity.getSelectedState(activity)) && StateSelectActivity.getSelectedState(activity).length() >= StateSelectActivity.getListMode(activity)) {
			StateSelectActivity.getDialog(activity).getButton(-1).setEnabled(true);
			return;
		}
		StateSelectActivity.getDialog(activity).getButton(-1).setEnabled(false);
	}
}
