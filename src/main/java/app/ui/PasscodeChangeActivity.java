/*
 * Runs the first step of choosing a new five-character passcode on a keypad screen built on
 * KeypadActivity. Characters collect in the inherited buffer. onAfterBind fills the pip matching
 * the new length, and setupContent acts as a backspace that empties the last pip and deletes the
 * last character. At length five, isAcceptablePasscode decides the outcome: accepted codes go as a
 * char array to PasscodeConfirmActivity, and rejected ones get a non-cancellable alert. onResume
 * wipes the buffer and resets the pips, and onStop wipes it as well.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * Passcode Change Activity
 * 
 */
public class PasscodeChangeActivity extends KeypadActivity {

	/**
	 * One pip per position; pip N is filled when the buffer holds N characters.
	 */
	private ImageView pip1 = null;
	private ImageView pip2 = null;
	private ImageView pip3 = null;
	private ImageView pip4 = null;
	private ImageView pip5 = null;

	private TextView infoText;

	/**
	 * Title and message share the same prefix. The dialog cannot be cancelled, so only its OK
	 * button closes it, and it is kept in the inherited dialog field.
	 */
	private void showBannedPasscodeDialog(int messageId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// decode the embedded prefix shared by title and message
		short seed = (short) (RandomSource.nextInt() ^ 0xffff9247);
		int[] codePoints = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			codePoints[count] = codec.encode(seed + count + codec.decode(codePoint));
			count++;
		}
		String prefix = new String(codePoints, 0, count);

		String title = prefix + getResources().getString(R.string.BannedPasscode);
		String bullet = prefix + getResources().getString(R.string.PasscodeSimple);

		builder.setTitle(title);
		builder.setMessage(bullet);
		builder.setIcon(getResources().getDrawable(
				android.R.drawable.ic_dialog_alert));
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.Ok), new ConfirmClickListener(this));

		dialog = builder.show();

	}

	/**
	 * Returns false for passcodes made of one repeated digit or of a run
	 * rising or falling by one or two.
	 */
	private boolean isAcceptablePasscode(StringBuffer pin) {

		int i = 0;
		int length = pin.length();

		// Requires a non-empty buffer, since charAt(0) would throw otherwise; here it is only
		// called at length five.
		char firstChar = pin.charAt(0);
		i = 1;
		while (i < length && pin.charAt(i) == firstChar) {
			i++;
		}
		if (i == length) {
			return false;
		}

		i = 0;
		// For "54321" each character is one above the next, so i reaches length - 1 and the code
		// is rejected.
		while (i < length - 1 && pin.charAt(i) == pin.charAt(i + 1) + 1) {
			i++;
		}
		if (i == length - 1) {
			return false;
		}

		i = 0;
		while (i < length - 1 && pin.charAt(i) == pin.charAt(i + 1) - 1) {
			i++;
		}
		if (i == length - 1) {
			return false;
		}

		i = 0;
		// For "13579" each character is two below the next, so this loop rejects it.
		while (i < length - 1 && pin.charAt(i) == pin.charAt(i + 1) - 2) {
			i++;
		}
		if (i == length - 1) {
			return false;
		}

		i = 0;
		while (i < length - 1 && pin.charAt(i) == pin.charAt(i + 1) + 2) {
			i++;
		}
		if (i == length - 1) {
			return false;
		}

		// For "12435" every run breaks early, so the code is accepted. "11112" also passes,
		// because only a fully repeated code is refused.
		return true;
	}

	@Override
	protected void findButtons() {
		super.findButtons();

		pip1 = (ImageView) findViewById(R.id.Passcode1);
		pip2 = (ImageView) findViewById(R.id.Passcode2);
		pip3 = (ImageView) findViewById(R.id.Passcode3);
		pip4 = (ImageView) findViewById(R.id.Passcode4);
		pip5 = (ImageView) findViewById(R.id.Passcode5);

		infoText = (TextView) findViewById(R.id.tvPasscodeInfo);

	}

	@Override
	protected void setupContent() {

		// Backspace. An empty buffer resets every pip. Otherwise, for buffer "123", pip3 is
		// emptied and the buffer becomes "12".
		if (buffer == null || buffer.length() <= 0) {
			pip1.setImageResource(R.drawable.passcode_white_pip_empty);
			pip2.setImageResource(R.drawable.passcode_white_pip_empty);
			pip3.setImageResource(R.drawable.passcode_white_pip_empty);
			pip4.setImageResource(R.drawable.passcode_white_pip_empty);
			pip5.setImageResource(R.drawable.passcode_white_pip_empty);
		} else {
			switch (buffer.length()) {
			case 1:
				pip1.setImageResource(R.drawable.passcode_white_pip_empty);
				break;
			case 2:
				pip2.setImageResource(R.drawable.passcode_white_pip_empty);
				break;
			case 3:
				pip3.setImageResource(R.drawable.passcode_white_pip_empty);
				break;
			case 4:
				pip4.setImageResource(R.drawable.passcode_white_pip_empty);
				break;
			case 5:
				pip5.setImageResource(R.drawable.passcode_white_pip_empty);
				break;
			}
			buffer.deleteCharAt(buffer.length() - 1);
		}
	}

	@Override
	protected void onAfterBind() {

		if (buffer == null || buffer.length() <= 0)
			return;

		// Fills the pip whose number equals the current buffer length.
		switch (buffer.length()) {
		case 1:
			pip1.setImageResource(R.drawable.passcode_white_pip_filled);
			break;
		case 2:
			pip2.setImageResource(R.drawable.passcode_white_pip_filled);
			break;
		case 3:
			pip3.setImageResource(R.drawable.passcode_white_pip_filled);
			break;
		case 4:
			pip4.setImageResource(R.drawable.passcode_white_pip_filled);
			break;
		case 5:
			pip5.setImageResource(R.drawable.passcode_white_pip_filled);
			pip5.refreshDrawableState();

			if (isAcceptablePasscode(buffer)) {
				Intent intent = new Intent(context, PasscodeConfirmActivity.class);
				// The code leaves this screen as a char array copy of the buffer.
				char[] b = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), b, 0);
				// decode the extra key
				short seed = (short) (RandomSource2.nextRandomInt() ^ 0x2764);
				int[] codePoints = new int["".length()];
				CodePointIterator iterator = new CodePointIterator("");
				int count = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharCodec codec = CharCodec.of(codePoint);
					codePoints[count] = codec.encode(seed + seed + count + codec.decode(codePoint));
					count++;
				}
				String charMapKey = new String(codePoints, 0, count);
				intent.putExtra(charMapKey, b);
				startActivity(intent);
			} else {
				// The buffer is not cleared here, so it stays at five characters until a backspace
				// or a resume.
				showBannedPasscodeDialog(1);
			}
			break;
		}
	}

	@Override
	protected void onCreated() {

		// Empties the buffer and resets all five pips so the screen starts fresh.
		FormatUtils.clearBuffer(buffer);
		buffer.delete(0, buffer.length());
		pip1.setImageResource(R.drawable.passcode_white_pip_empty);
		pip2.setImageResource(R.drawable.passcode_white_pip_empty);
		pip3.setImageResource(R.drawable.passcode_white_pip_empty);
		pip4.setImageResource(R.drawable.passcode_white_pip_empty);
		pip5.setImageResource(R.drawable.passcode_white_pip_empty);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.set_change_passcode_layout);

		((ViewStub) findViewById(R.id.stub)).inflate();

		// Views are looked up before clicks and touches are bound, so every handler finds its
		// pips.
		findButtons();
		bindClicks();
		bindTouch();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from the confirm step or elsewhere always restarts entry from an empty code.
		onCreated();

	}

	@Override
	protected void onReady() {
		// Opens ResetHelpActivity with a single boolean extra set to true.
		Intent intent = new Intent(this, ResetHelpActivity.class);
		intent.putExtra(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffff66f)), true);
		startActivity(intent);
	}

	@Override
	protected void onStop() {
		// The buffer is wiped before the superclass stops the activity.
		FormatUtils.clearBuffer(buffer);
		super.onStop();
	}

}
