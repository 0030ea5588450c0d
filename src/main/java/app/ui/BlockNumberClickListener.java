/*
 * Handles three buttons on the block-contact screen, reaching that screen's views and state
 * through static accessors on BlockContactActivity. Delete and cancel both close the edit panel,
 * leave edit mode, show a processing spinner and dispatch an action through ActionDispatcher2.
 * Delete passes the pending number, while cancel passes no arguments. Block reads the typed number
 * and rewrites a leading two-character prefix on long inputs. It refuses the user's own number and
 * numbers that fail validation, and otherwise opens a confirmation dialog whose positive path runs
 * through a SubmitDialogListener wrapping this listener.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

/** 
* Blocking a contact on button click
* 
*/

public class BlockNumberClickListener implements View.OnClickListener {

	/**
	 * Screen whose views and state every click reads and changes.
	 */
	public final BlockContactActivity activity;

	public BlockNumberClickListener(BlockContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Clicks from any other view id fall through the switch and do nothing.
		switch (view.getId()) {
		case R.id.bEditDevicesDelete:
			BlockContactActivity.getEditDevicesLayout(activity).setVisibility(View.GONE);
			final String deviceId = BlockContactActivity.getPendingNumber(activity);
			// The dispatched action receives the pending number first and a fixed second value.
			final String[] deviceIds = new String[] {
					deviceId, 
					StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x7edb), (short) (SeedGenerator2.nextInt() ^ 0x5679))
			};
			BlockContactActivity.setEditMode(activity, false);
			String deregistering = BlockContactActivity.getOwnerContext(activity).getResources().getString(R.string.ProcessingMsg);
			activity.showSpinnerDialog("", deregistering, false);
			// Nothing in this listener dismisses the spinner opened just above.
			ActionDispatcher2.forActivity(activity)
			.dispatch(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffb581)), activity, deviceIds);

			break;
		case R.id.bEditDevicesCancel:
			BlockContactActivity.setEditMode(activity, false);
			BlockContactActivity.getEditDevicesLayout(activity).setVisibility(View.GONE);
			activity.showSpinnerDialog("",
											BlockContactActivity.getActivityContext(activity).getResources().getString(R.string.ProcessingMsg), 
											false);
			ActionDispatcher2.forActivity(activity)
							.dispatch(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb32e)), activity, null);
			break;

		case R.id.bBlock:
			String contactNumber = BlockContactActivity.getContactInput(activity).getText()
					.toString();
			// Edit mode is cleared before any check, so rejected input still leaves edit mode.
			BlockContactActivity.setEditMode(activity, false);

			// normalise the national prefix before comparing with the own number
			if (contactNumber.length() >= 11
					&& contactNumber.substring(0, 2).equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xfffff7a4)))) {
				// Keeps only the characters at indexes 2 to 10. For a 13-character input with a
				// matching prefix, the result is the replacement prefix plus nine characters, and
				// the last two characters are dropped.
				contactNumber = StringDecryptor.decryptInverse("", (short) (SeedGenerator2.nextInt() ^ 0x19fb)) + contactNumber.substring(2,11);
			}

			// Compares the normalised number, case-insensitively, against the owner's number. A
			// self-block is stopped before validation runs.
			if (contactNumber
					.equalsIgnoreCase(BlockContactActivity.getOwnNumber(activity))) {
				Toast.makeText(BlockContactActivity.getAppContext(activity),R.string.RequestsBlockCannotBlockSelf,
								Toast.LENGTH_SHORT).show();
				return;
			}

			// Validation reads the activity's own input field, not the normalised local string.
			if (!BlockContactActivity.validatePhoneNumber(activity)) {
				activity.showOkDialog(activity
						.getString(R.string.MobileNumberHint), activity
						.getString(R.string.BlockUKNum), true, BlockContactActivity
						.getDeleteListener(activity));
				// The field is cleared after the dialog is queued, so the user starts again from
				// empty.
				BlockContactActivity.getContactInput(activity).setText("");
				return;
			}

			String title = activity.getString(R.string.BlockMobileNumber);
			// The message shows the raw field text, not the normalised number compared above.
			StringBuilder message = new StringBuilder()
					.append(activity
							.getString(R.string.BlockAlertNumberPara00))
					.append(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6991)))
					.append(BlockContactActivity.getContactInput(activity).getText().toString());
			// decode the message suffix
			short suffixSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3d99);
			int[] suffixCodePoints = new int["".length()];
			CodePointIterator suffixIterator = new CodePointIterator("");
			int suffixCount = 0;
			while (suffixIterator.hasNext()) {
				int codePoint = suffixIterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				suffixCodePoints[suffixCount] = codec.encode(suffixSeed + suffixSeed + suffixCount + codec.decode(codePoint));
				suffixCount++;
			}
			String messageText = message.append(new String(suffixCodePoints, 0, suffixCount)).toString();
			// Wraps this listener so the dialog's positive answer can reach the activity through
			// it.
			SubmitDialogListener confirmListener = new SubmitDialogListener(this);
			// decode the first two dialog arguments
			short tagSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5174);
			short tagOffset = (short) (RandomSource2.nextRandomInt() ^ 0x175e);
			int[] tagCodePoints = new int["".length()];
			CodePointIterator tagIterator = new CodePointIterator("");
			int tagCount = 0;
			while (tagIterator.hasNext()) {
				int codePoint = tagIterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				tagCodePoints[tagCount] = codec.encode(codec.decode(codePoint) - (tagSeed + tagCount) - tagOffset);
				tagCount++;
			}
			String confirmTag = new String(tagCodePoints, 0, tagCount);
			short actionSeed = (short) (RandomSource.nextInt() ^ 0xffff99a8);
			short actionOffset = (short) (RandomSource.nextInt() ^ 0xffffa8f6);
			int[] actionCodePoints = new int["".length()];
			CodePointIterator actionIterator = new CodePointIterator("");
			int actionCount = 0;
			while (actionIterator.hasNext()) {
				int codePoint = actionIterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				actionCodePoints[actionCount] = codec.encode(actionSeed + actionCount + codec.decode(codePoint) + actionOffset);
				actionCount++;
			}
			String confirmAction = new String(actionCodePoints, 0, actionCount);

			activity.showConfirmDialog(confirmTag, confirmAction, title,
					messageText, true, null, confirmListener);
			break;

		}

	}
}
