package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyterex.apps.pingit.R;

/**
 * Handles input in the account number input field.
 */
public class AccountNumberEditorListener implements TextView.OnEditorActionListener {

	/**
	 * Fragment that holds view.
	 */
	public final PayBeneficiaryFragment fragment;

	/**
	 * Creates new instance of the account number editor listener.
	 *
	 * @param fragment Fragment that holds view.
	 */
	public AccountNumberEditorListener(PayBeneficiaryFragment fragment) {
		// Save Fragment instance to the internal field.
		this.fragment = fragment;
	}

	/**
	 * Handles actions in the account number edit text.
	 * @param view Edit text that is used for the actions.
	 * @param keyCode Key or action code.
	 * @param event Event of the key code.
	 * @return Always false.
	 */
	@Override
	public boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
		// Check if pressed key is DONE key on the keyboard.
		if (keyCode == EditorInfo.IME_ACTION_DONE) {
			// Check if entered account number has not enough symbols.
			if (PayBeneficiaryFragment.getAccountNumInput(fragment).getText().toString().length() < 8) {
				// Show error message.
				PayBeneficiaryFragment.getAccountWarningImage(fragment).setVisibility(View.VISIBLE);
				PayBeneficiaryFragment.getAccountNumInputLayout(fragment).setError(fragment.getString(R.string.err_valid_account_number));
			} else {
				// Hide error message.
				PayBeneficiaryFragment.getAccountWarningImage(fragment).setVisibility(View.GONE);
				PayBeneficiaryFragment.getAccountNumInputLayout(fragment).setError(null);
				PayBeneficiaryFragment.getAccountNumInputLayout(fragment).setErrorEnabled(false);
			}

			// Ask view to clear focus from account field.
			PayBeneficiaryFragment.getAccountNumInput(fragment).clearFocus();
			FragmentActivity activity = fragment.getActivity();
			short shift = (short) (SeedGenerator2.nextInt() ^ 0x153A);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[count] = codec.fromCode(shift + shift + shift + count + codec.toCode(codePoint));
				count++;
			}
			// Hide keyboard from the view by asking InputManager.
			((InputMethodManager) activity.getSystemService(new String(codes, 0, count)))
					.hideSoftInputFromWindow(PayBeneficiaryFragment.getAccountNumInput(fragment).getWindowToken(), 0);
		}
		// Do not consume the action.
		return false;
	}
}
