/*
 * Screen that walks the user through turning a keyboard option on: one switch holds the enabled
 * state, persisted as a boolean in private shared preferences, and three numbered steps below it
 * are shown active or greyed out to match. Tapping the switch saves the state at once, shows
 * progress and dispatches a command through ActionDispatcher2. onStatus, when its command matches,
 * saves the switch state again and restyles the steps, while onMessage flips the switch and its
 * stored value. Preference names, keys and commands are all decoded at run time from encoded
 * literals.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

public class KeyboardSettingsActivity extends BaseActivity implements View.OnClickListener {

	private TextView stepTwoDisabledLabel;

	private TextView stepThreeDisabledLabel;

	private TextView stepFourDisabledLabel;

	private TextView stepTwoLabel;

	private TextView stepThreeLabel;

	private TextView stepFourLabel;

	/**
	 * Set from an intent extra in onCreate; when true, back goes through AppUtils2.launchNdScreen
	 * instead of the default handling.
	 */
	private boolean launchedFromExternal = false;

	private TextView openMessageAppText, switchKeyboardText, sendPaymentText;

	/**
	 * Must run after setContentView, because it looks up every view in the inflated layout. It
	 * also opens the preferences that every later save writes through, and sets the switch from
	 * the stored flag, which reads as off when nothing is stored yet.
	 */
	private void initViews() {
		enableKeyboardCheckBox = (AccessibleSwitch) findViewById(R.id.cbEnableKeyboard);

		stepTwoLabel = (TextView) findViewById(R.id.tv_number_two);
		stepTwoDisabledLabel = (TextView) findViewById(R.id.tv_number_two_disable);
		stepThreeLabel = (TextView) findViewById(R.id.tv_number_three);
		stepThreeDisabledLabel = (TextView) findViewById(R.id.tv_number_three_disable);
		stepFourLabel = (TextView) findViewById(R.id.tv_number_four);
		stepFourDisabledLabel = (TextView) findViewById(R.id.tv_number_four_disable);

		openMessageAppText = (TextView) findViewById(R.id.tvOpenMsgApp);
		switchKeyboardText = (TextView) findViewById(R.id.tvSwitchKeyboard);
		sendPaymentText = (TextView) findViewById(R.id.tvSendPayment);

		enableKeyboardCheckBox.setOnClickListener(this);

		// Each character of the encoded literal is mapped through its code-unit type with a key
		// built from a generated seed and the character's position, giving the preferences file
		// name.
		Context context = super.context;
		short s = (short) (SeedGenerator2.nextInt() ^ 0x7502);
		int[] codePoints = new int["".length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			codePoints[i] = codeUnitType.decodeChar(s + s + i + codeUnitType.cipherKey(codePoint));
			i++;
		}
		// The chained assignment keeps the preferences in the field, which onClick, onStatus and
		// onMessage all write through.
		SharedPreferences prefs = preferences = context.getSharedPreferences(new String(codePoints, 0, i), Context.MODE_PRIVATE);
		// A second decoding, with its own two seeds and its own formula, gives the boolean key
		// read for the switch.
		short s1 = (short) (SeedGenerator2.nextInt() ^ 0x5397);
		short s2 = (short) (SeedGenerator2.nextInt() ^ 0x40be);
		int[] keyCodePoints = new int["".length()];
		CharReader keyReader = new CharReader("");
		int j = 0;
		while (keyReader.hasNext()) {
			int codePoint = keyReader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			keyCodePoints[j] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (s1 + j) - s2);
			j++;
		}
		enableKeyboardCheckBox.setChecked(prefs.getBoolean(new String(keyCodePoints, 0, j), false));
	}

	/**
	 * Opens the system input method chooser. The service name passed to getSystemService is
	 * decoded at run time, and when no manager comes back a long toast with a decoded message is
	 * shown instead.
	 */
	private void showKeyboardPicker() {
		Context applicationContext = getApplicationContext();
		short s = (short) (RandomSource.nextInt() ^ 0xfffff1be);
		short s1 = (short) (RandomSource.nextInt() ^ 0xffff9a26);
		int[] codePoints = new int["".length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			codePoints[i] = codeUnitType.decodeChar(s + i + codeUnitType.cipherKey(codePoint) + s1);
			i++;
		}
		final InputMethodManager inputManager = (InputMethodManager) applicationContext
				.getSystemService(new String(codePoints, 0, i));
		if (inputManager != null) {
			inputManager.showInputMethodPicker();
		}else{

			Toast.makeText(this, StringDecryptor.decryptMask("", (short) ((RandomSource.nextInt() ^ 0xffff8474)), (short) ((RandomSource.nextInt() ^ 0xffffbecb))), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * After the base handling, inverts the switch and commits the inverted value under a decoded
	 * key, so the stored flag follows the switch. The step labels are not restyled here; only
	 * onStatus and onCreate change them.
	 */
	@Override
	public void onMessage(String resource, String dir, ResultWrapper listener) {
		super.onMessage(resource, dir, listener);

		boolean checked = this.enableKeyboardCheckBox.isChecked();
		String keyString = StringDecryptor.decryptAndOr("", (short) ((SeedGenerator2.nextInt() ^ 0x7d)));

		// commit() writes to storage synchronously, so the flag is saved before this method
		// returns.
		if (checked) {
			this.enableKeyboardCheckBox.setChecked(false);
			preferences.edit().putBoolean(keyString, false).commit();
		} else {
			this.enableKeyboardCheckBox.setChecked(true);
			preferences.edit().putBoolean(keyString, true).commit();
		}

	}

	/**
	 * Acts only when cmd matches a decoded command name, ignoring case; any other command gets
	 * just the base handling.
	 */
	@Override
	public void onStatus(String cmd, ResultWrapper result) {
		super.onStatus(cmd, result);
		short s = (short) (SeedGenerator2.nextInt() ^ 0x1c29);
		short s1 = (short) (SeedGenerator2.nextInt() ^ 0x1627);
		int[] codePoints = new int["".length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			codePoints[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (s + i) - s1);
			i++;
		}
		if (cmd.equalsIgnoreCase(new String(codePoints, 0, i))) {
			// The switch is read rather than anything in the result, so the saved flag and the
			// steps follow whatever the switch shows when this call arrives.
			boolean checked = this.enableKeyboardCheckBox.isChecked();
			short s2 = (short) (SeedGenerator2.nextInt() ^ 0x6552);
			short s3 = (short) (SeedGenerator2.nextInt() ^ 0x3803);
			int[] keyCodePoints = new int["".length()];
			CharReader keyReader = new CharReader("");
			int j = 0;
			while (keyReader.hasNext()) {
				int codePoint = keyReader.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
				keyCodePoints[j] = codeUnitType.decodeChar(s2 + j + codeUnitType.cipherKey(codePoint) + s3);
				j++;
			}
			String keyString = new String(keyCodePoints, 0, j);

			// Enabled: a confirm dialog that cannot be cancelled by the false argument's setting
			// is shown with ActivityLaunchListener and DismissClickListener3 as its button
			// handlers, and each step swaps its disabled label for the numbered one with dark
			// text.
			if (checked) {
				preferences.edit().putBoolean(keyString, true).commit();
				showConfirmDialog(getString(R.string.OKText),getString(R.string.Cancel), getString(R.string.keyboard_dialog_title),
						getString(R.string.keyboard_dialog_message),false, new ActivityLaunchListener(this), new DismissClickListener3(this));
				stepTwoDisabledLabel.setVisibility(View.GONE);
				stepTwoLabel.setVisibility(View.VISIBLE);
				openMessageAppText.setTextColor(getResources().getColor(R.color.black_text_color));
				stepThreeDisabledLabel.setVisibility(View.GONE);
				stepThreeLabel.setVisibility(View.VISIBLE);
				switchKeyboardText.setTextColor(getResources().getColor(R.color.black_text_color));
				stepFourDisabledLabel.setVisibility(View.GONE);
				stepFourLabel.setVisibility(View.VISIBLE);
				sendPaymentText.setTextColor(getResources().getColor(R.color.black_text_color));
			} else {
				// Disabled: each step shows its greyed label and grey text, the same styling
				// onCreate applies to an unchecked switch.
				preferences.edit().putBoolean(keyString, false).commit();
				stepTwoDisabledLabel.setVisibility(View.VISIBLE);
				stepTwoLabel.setVisibility(View.GONE);
				openMessageAppText.setTextColor(getResources().getColor(R.color.grey_9E9E9E));
				stepThreeDisabledLabel.setVisibility(View.VISIBLE);
				stepThreeLabel.setVisibility(View.GONE);
				switchKeyboardText.setTextColor(getResources().getColor(R.color.grey_9E9E9E));
				stepFourDisabledLabel.setVisibility(View.VISIBLE);
				stepFourLabel.setVisibility(View.GONE);
				sendPaymentText.setTextColor(getResources().getColor(R.color.grey_9E9E9E));
			}
		}

	}

	/**
	 * A screen launched from elsewhere leads back through AppUtils2.launchNdScreen; otherwise back
	 * behaves as the base activity defines.
	 */
	@Override
	public void onBackPressed() {
		if (launchedFromExternal) {
			AppUtils2.launchNdScreen(this);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The layout has to be set before setToolbar and initViews look up views, and the step styling
	 * below reads the switch state that initViews restored from preferences.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.keyboard_settings_activity);

		setToolbar(findViewById(R.id.about_you_screen_toolbar));

		initViews();

		// The launch flag reads as false when the extra is missing; its key is decoded at run
		// time.
		if (getIntent() != null) {
			launchedFromExternal = getIntent().getBooleanExtra(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffb977)), false);
		}

		// Same styling as onStatus uses, here driven by the stored flag: checked shows numbered
		// steps with dark text, unchecked shows disabled labels with grey text.
		if (enableKeyboardCheckBox.isChecked()) {
			stepTwoDisabledLabel.setVisibility(View.GONE);
			stepTwoLabel.setVisibility(View.VISIBLE);
			openMessageAppText.setTextColor(getResources().getColor(R.color.black_text_color));
			stepThreeDisabledLabel.setVisibility(View.GONE);
			stepThreeLabel.setVisibility(View.VISIBLE);
			switchKeyboardText.setTextColor(getResources().getColor(R.color.black_text_color));
			stepFourDisabledLabel.setVisibility(View.GONE);
			stepFourLabel.setVisibility(View.VISIBLE);
			sendPaymentText.setTextColor(getResources().getColor(R.color.black_text_color));
		} else {
			stepTwoDisabledLabel.setVisibility(View.VISIBLE);
			stepTwoLabel.setVisibility(View.GONE);
			openMessageAppText.setTextColor(getResources().getColor(R.color.grey_9E9E9E));
			stepThreeDisabledLabel.setVisibility(View.VISIBLE);
			stepThreeLabel.setVisibility(View.GONE);
			switchKeyboardText.setTextColor(getResources().getColor(R.color.grey_9E9E9E));
			stepFourDisabledLabel.setVisibility(View.VISIBLE);
			stepFourLabel.setVisibility(View.GONE);
			sendPaymentText.setTextColor(getResources().getColor(R.color.grey_9E9E9E));
		}
	}

	/**
	 * Opened in initViews and null until then, so any handler that writes the flag depends on
	 * onCreate having run first.
	 */
	private SharedPreferences preferences;

	private AccessibleSwitch enableKeyboardCheckBox;

	/**
	 * Only the switch is handled. Its current state is committed under a decoded key, progress is
	 * shown, and a decoded command is dispatched with two arguments, this activity being passed to
	 * dispatch alongside them.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cbEnableKeyboard) {
			boolean checked = this.enableKeyboardCheckBox.isChecked();
			short s = (short) (SeedGenerator2.nextInt() ^ 0x571d);
			short s1 = (short) (SeedGenerator2.nextInt() ^ 0x44aa);
			int[] codePoints = new int["".length()];
			CharReader reader = new CharReader("");
			int i = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
				codePoints[i] = codeUnitType.decodeChar(s + i + codeUnitType.cipherKey(codePoint) - s1);
				i++;
			}
			String cmd = new String(codePoints, 0, i);
			// Shared second argument for both branches, decoded once per click.
			String extra = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 1944));
			short s2 = (short) (SeedGenerator2.nextInt() ^ 0x64a);
			int[] keyCodePoints = new int["".length()];
			CharReader keyReader = new CharReader("");
			int j = 0;
			while (keyReader.hasNext()) {
				int codePoint = keyReader.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
				keyCodePoints[j] = codeUnitType.decodeChar(s2 + s2 + s2 + j + codeUnitType.cipherKey(codePoint));
				j++;
			}
			String keyString = new String(keyCodePoints, 0, j);

			if (checked) {
				preferences.edit().putBoolean(keyString, true).commit();
				showProgress();
				// The first argument is decoded differently in the on and off branches, so the
				// dispatched command can tell the two states apart; the second argument is the
				// same extra in both.
				String[] args = new String[]{StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5147)), extra};
				ActionDispatcher2.forActivity(this).dispatch(cmd, this, args);
			} else {
				preferences.edit().putBoolean(keyString, false).commit();
				showProgress();
				String[] args = new String[]{StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb4c9)), extra};
				ActionDispatcher2.forActivity(this).dispatch(cmd, this, args);
			}
		}
	}


}
