/*
 * Watches a CodeInputView's current field. onTextChanged, which Android calls before
 * afterTextChanged for the same edit, matches the first two characters against the host's
 * KeyValue2 items to choose the input pattern, and it switches warnings and input filters.
 * afterTextChanged checks the value against that pattern, stores or clears it under the field's
 * tag and calls triggerUpdateConfirm. On a match that is not a deletion at a group boundary, it
 * also hides the keyboard and saves formatted text to session data. lastLength carries the text
 * length from one call to the next.
 */
package app.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class SortCodeWatcher implements TextWatcher {
	public final CodeInputView host;
	/**
	 * Text length recorded at the end of the previous afterTextChanged; it is compared with the
	 * new length to detect deletions.
	 */
	public int lastLength;

	public SortCodeWatcher(CodeInputView host) {
		this.host = host;
		lastLength = 0;
	}

	// True when the text got shorter and the cursor stands on every fifth position (a group boundary).
	private boolean isBackspaceStep(int previousLength, int currentLength, int cursorPosition) {
		// Because 4 and 5 share no factor, the product is a multiple of 5 only when cursorPosition
		// + 1 is; e.g. cursor 4 gives 20, which is true, while cursor 3 gives 16, which is false.
		return currentLength < previousLength && (cursorPosition + 1) * 4 % 5 == 0;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The value is recomputed from the trimmed field text with every match of a pattern
		// removed, so the checks below see the latest text.
		CodeInputView.setCurrentInputValue(host, CodeInputView.getCurrentFieldEdit(host).getText().toString().trim().replaceAll(StringDecryptor.decryptMask("", (short) (KeyProvider.nextInt() ^ 0xffffbd9f), (short) (KeyProvider.nextInt() ^ 0xfffffc09)), ""));
		// Validation starts only past the two-character prefix, that is, at three characters or
		// more.
		if (CodeInputView.getCurrentInputValue(host).length() > 2) {
			if (CodeInputView.getCurrentInputValue(host).trim().matches(CodeInputView.getInputPattern(host))) {
				// On a match, the value is stored under the field's tag through putFieldValue and
				// in the field-values map, and also as an entered value when the field is
				// required; then all error texts are hidden.
				CodeInputView.putFieldValue(host, (String) CodeInputView.getCurrentFieldEdit(host).getTag(), CodeInputView.getCurrentInputValue(host));
				CodeInputView.getFieldValues(host).put((String) CodeInputView.getCurrentFieldEdit(host).getTag(), CodeInputView.getCurrentInputValue(host));
				if (CodeInputView.checkCurrentFieldRequired(host)) {
					CodeInputView.putEnteredValue(host, (String) CodeInputView.getCurrentFieldEdit(host).getTag(), CodeInputView.getCurrentInputValue(host));
				}
				CodeInputView.getCurrentInvalidText(host).setVisibility(View.GONE);
				CodeInputView.getIbanNotCoveredText(host).setVisibility(View.GONE);
				CodeInputView.getMandatoryText(host).setVisibility(View.GONE);
				CodeInputView.getFieldFooterIcon(host).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
			} else {
				// On a mismatch, focus moves to the confirm button and both stores drop the tag's
				// entry, so a value that no longer matches is not kept.
				CodeInputView.getConfirmButton(host).requestFocus();
				CodeInputView.clearEnteredValue(host, CodeInputView.getCurrentFieldEdit(host).getTag().toString());
				CodeInputView.clearFieldValue(host, (String) CodeInputView.getCurrentFieldEdit(host).getTag());
			}
			// Runs after either outcome, once the stores have changed.
			CodeInputView.triggerUpdateConfirm(host);
		}
		int currentLength = CodeInputView.getCurrentFieldEdit(host).getText().toString().length();
		// Skipped when the text just got shorter at a group boundary, so a deletion there does not
		// hide the keyboard or rewrite the session entry.
		if (CodeInputView.getCurrentInputValue(host).length() > 0 && CodeInputView.getCurrentInputValue(host).trim().matches(CodeInputView.getInputPattern(host)) && !isBackspaceStep(lastLength, currentLength, CodeInputView.getCurrentFieldEdit(host).getSelectionStart())) {
			CodeInputView.triggerHideKeyboard(host);
			CodeInputView.getSessionData(host).put(StringDecryptor.decryptOrAnd("", (short) (KeyProvider3.nextInt() ^ 0x5fdb), (short) (KeyProvider3.nextInt() ^ 0x5fde)), AppUtils2.formatPhoneNumber(CodeInputView.getCurrentFieldEdit(host).getText().toString()));
		}
		// Updated last so the next call compares against this edit's length.
		lastLength = currentLength;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		CodeInputView.setCurrentInputValue(host, CodeInputView.getCurrentFieldEdit(host).getText().toString().replaceAll(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x204)), ""));
		// The prefix lookup runs only when the edit starts within the first two characters and at
		// least two exist; later edits keep the current pattern and summary.
		if (start < 2 && CodeInputView.getCurrentInputValue(host).length() > 1) {
			String countryCode = CodeInputView.getCurrentInputValue(host).substring(0, 2);
			// The key match ignores case. The first match sets the loaded flag, summary, pattern
			// and max length, then stops. Each earlier non-match sets the flag false, so the flag
			// ends false when no key matches.
			for (KeyValue2 countryItem : (ArrayList<KeyValue2>) CodeInputView.getCountryItems(host)) {
				if (countryCode.equalsIgnoreCase(countryItem.getKey())) {
					CodeInputView.setRecipientLoaded(host, true);
					CodeInputView.setFieldSummary(host, countryItem.getKey());
					CodeInputView.setInputPattern(host, countryItem.getValue());
					CodeInputView.getCurrentInvalidText(host).setVisibility(View.GONE);
					CodeInputView.getIbanNotCoveredText(host).setVisibility(View.GONE);
					CodeInputView.getMandatoryText(host).setVisibility(View.GONE);
					CodeInputView.getCodeFooterIcon(host).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
					CodeInputView.triggerUpdateMaxLength(host, CodeInputView.getFieldSummary(host));
					break;
				} else {
					CodeInputView.setRecipientLoaded(host, false);
				}
			}
		}
		// Exactly two characters with no matching key: the not-covered text is shown and announced
		// when accessibility is on, and the filters are swapped for the pass-through and
		// max-two-character ones; e.g. typing two characters that equal no key lands here.
		if (CodeInputView.getCurrentInputValue(host).length() == 2 && !CodeInputView.isRecipientLoaded(host)) {
			CodeInputView.getIbanNotCoveredText(host).setVisibility(View.VISIBLE);
			CodeInputView.getCurrentInvalidText(host).setVisibility(View.GONE);
			CodeInputView.getMandatoryText(host).setVisibility(View.GONE);
			CodeInputView.getCodeFooterIcon(host).setBackgroundResource(R.drawable.red_textfield_bg_divider);
			if (CodeInputView.getAccessibilityState(host).isEnabled()) {
				AccessibilityHelper.announce(host, CodeInputView.getIbanNotCoveredText(host).getText().toString());
			}
			CodeInputView.getCurrentFieldEdit(host).setFilters(new InputFilter[]{CodeInputView.getPassThroughFilter(host), CodeInputView.getMaxTwoCharFilter(host)});
			CodeInputView.triggerScrollToView(host, CodeInputView.getNameFooterIcon(host));
		} else if (CodeInputView.getCurrentInputValue(host).length() > 1 && !CodeInputView.getCurrentInputValue(host).substring(0, 2).equalsIgnoreCase(CodeInputView.getFieldSummary(host))) {
			CodeInputView.getIbanNotCoveredText(host).setVisibility(View.VISIBLE);
			CodeInputView.getCurrentInvalidText(host).setVisibility(View.GONE);
			CodeInputView.getMandatoryText(host).setVisibility(View.GONE);
			CodeInputView.getCodeFooterIcon(host).setBackgroundResource(R.drawable.red_textfield_bg_divider);
			if (CodeInputView.getAccessibilityHelper(host).isEnabled()) {
				AccessibilityHelper.announce(host, CodeInputView.getIbanNotCoveredText(host).getText().toString());
			}
			CodeInputView.triggerScrollToView(host, CodeInputView.getNameFooterIcon(host));
		} else {
			// Otherwise, such as after a key has matched and the summary equals the prefix, the
			// warnings clear and the field goes back to the host's alphanumeric filter plus
			// AllCaps, which upper-cases input.
			CodeInputView.getIbanNotCoveredText(host).setVisibility(View.GONE);
			CodeInputView.getMandatoryText(host).setVisibility(View.GONE);
			CodeInputView.getCodeFooterIcon(host).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
			CodeInputView.getCurrentFieldEdit(host).setFilters(new InputFilter[]{CodeInputView.getAlphanumericFilter(host), new InputFilter.AllCaps()});
		}
	}
}
