package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class BlockedNameFilter implements InputFilter {
	public final MultipleAddressActivity blockedNames;

	public BlockedNameFilter(MultipleAddressActivity activity) {
		blockedNames = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

		// An empty result drops blocked input; null keeps the input as typed
		String prohibitedSubstring = source != null ? MultipleAddressActivity.getExtraValue(blockedNames).contains("" + source) ? "" : null : null;

		return prohibitedSubstring;
	}
}
