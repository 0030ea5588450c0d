/*
 * When a field row gains focus, the listener hides the keyboard and records the row's key and
 * child views on the activity. It then looks up the row's pattern, hides its validation messages
 * and opens the purpose picker. Losing focus does nothing. The row views are found inside the
 * focused child of the field list container, so that child must hold views with the editTextCode,
 * tvInvalidMsg, tvMandatoryMsg and ivFooter ids, and the focused view's tag must be a String.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class ItemFocusListener implements View.OnFocusChangeListener {
	public final CodeInputView activity;

	public ItemFocusListener(CodeInputView activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View item, boolean hasFocus) {
		if (hasFocus) {
			IntlRecipientDetailsActivity.hideKeyboardFromCallback(activity);
			IntlRecipientDetailsActivity.setCurrentFieldKey(activity, (String) item.getTag());
			IntlRecipientDetailsActivity.setCurrentFieldEdit(activity, (EditText) IntlRecipientDetailsActivity.getFieldListContainer(activity).getFocusedChild()
					.findViewById(R.id.editTextCode));
			IntlRecipientDetailsActivity.setCurrentInvalidText(activity, (TextView) IntlRecipientDetailsActivity.getFieldListContainer(activity).getFocusedChild()
					.findViewById(R.id.tvInvalidMsg));
			IntlRecipientDetailsActivity.setMandatoryText(activity, (TextView) IntlRecipientDetailsActivity.getFieldListContainer(activity).getFocusedChild()
					.findViewById(R.id.tvMandatoryMsg));
			IntlRecipientDetailsActivity.setCodeFooterIcon(activity, (ImageView) IntlRecipientDetailsActivity.getFieldListContainer(activity).getFocusedChild()
					.findViewById(R.id.ivFooter));
			// This must follow setCurrentFieldKey, because the pattern is looked up by the key
			// stored there.
			IntlRecipientDetailsActivity.setFieldPattern(activity, (String) (IntlRecipientDetailsActivity.getDefaultValues(activity)
					.get(IntlRecipientDetailsActivity.getCurrentFieldKey(activity))));

			LogUtil.verbose(IntlRecipientDetailsActivity.getSessionToken(activity),
					StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x2004), (short) (RandomSource2.nextRandomInt() ^ 0x180a)));
			// The messages hidden here are the views just stored, so these lines must come after
			// the setters above.
			IntlRecipientDetailsActivity.getCurrentInvalidText(activity).setVisibility(View.GONE);
			IntlRecipientDetailsActivity.getMandatoryText(activity).setVisibility(View.GONE);

			// Opening the picker is the last step, so it runs with the field key, views and
			// pattern already in place.
			IntlRecipientDetailsActivity.triggerOpenPurposePicker(activity);

		}
	}
}
