/*
 * Click handler for a PaymentFragment button. A focused status text only hands focus to the action
 * layout. Otherwise the external storage state is checked: a match with the expected state shows
 * the dialog, and any other state shows a long toast.
 */
package app.ui;

import ui.PaymentFragment;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public class StorageCheckClickListener implements View.OnClickListener {

	public final PaymentFragment owner;
	public final AlertDialog dialog;

	public StorageCheckClickListener(PaymentFragment owner,
									 AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// A click while the status text has focus only moves focus away, and skips the storage
		// check.
		if (PaymentFragment.getStatusText(owner).isFocused()) {
			PaymentFragment.getActionLayout(owner).requestFocus();
		} else {
			String externalStorageState = Environment
				.getExternalStorageState();
			// The expected state is built at run time and compared with equals against the current
			// state from Environment.
			if (StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x2a25), (short) (RandomSource2.nextRandomInt() ^ 0x5346)).equals(
				externalStorageState)) {
				AppUtils2.doNothing(owner.getActivity());
				dialog.show();
			} else {
				FragmentActivity activity = owner.getActivity();
				short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x606);
				short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x2953);
				int[] codePoints = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int count = 0;
				while (reader.hasNext()) {
					int codePoint = reader.nextCodePoint();
					CharCodec codec = CharCodec.forChar(codePoint);
					// Each code point is shifted by key1 plus its index minus key2, which builds
					// the toast message shown for an unexpected storage state.
					codePoints[count] = codec.fromValue(key1 + count + codec.toValue(codePoint) - key2);
					count++;
				}
				Toast.makeText(activity,
							   new String(codePoints, 0, count),
							   Toast.LENGTH_LONG).show();
			}
		}
	}

}
