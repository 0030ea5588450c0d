/*
 * Runs a registration preferences screen that loads the user's stored settings, lets the user edit
 * them in child screens and sends them back. onCreate reads a mode string from the launching
 * intent, binds the views, wires the click handlers and dispatches a settings request through
 * ActionDispatcher2. The reply arrives in onStatus, which copies the payload into the activity's
 * fields and calls updateViews to reveal the hidden layout. Taps open ContactChangeActivity or
 * MarketChoiceActivity for a result, and onActivityResult writes the returned values into the same
 * fields. The save button packs those fields into a ScreenContent and dispatches it; its reply in
 * onStatus uses mode and a stored flag to finish the screen or to open the home or completion
 * screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class RegistrationActivity extends BaseActivity{

 /**
  * Read from the launching intent in onCreate before findViews runs. findViews, onMessage,
  * onStatus and onBackPressed all call compareToIgnoreCase on it, so it must be non-null by then.
  */
 private String mode;

 /**
  * Set from the settings reply's detail and from a RESULT_OK reply of the alternate-value screen.
  * In updateViews an empty string shows placeholder text, while null leaves the view's text
  * unchanged.
  */
 private String alternateValue;

 /**
  * Set from the settings reply's message and from a RESULT_OK reply of the primary-value screen.
  * It follows the same empty-versus-null display rule as alternateValue.
  */
 private String primaryValue;

 /**
  * This field and promoCode, sourceDetail and nickname are filled together from the settings
  * reply. They are sent as extras to the details screen, replaced together when it returns
  * RESULT_OK, and copied into the save request as header, note, caption and action label.
  */
 private String referenceCode;

 private String promoCode;
 /**
  * onStatus may overwrite this with unavailableDetail when no contact value is usable. See the
  * check after the payload is copied.
  */
 private String sourceDetail;

 private String nickname;

 private ImageView logoView;

 private LinearLayout rootLayout;

 private TextView optInLabel;

 private Button saveButton;

 private CheckBox optInCheckBox;

 private TextView statusView;

 private TextView hintView;

 private TextView primaryValueView;

 private TextView alternateValueView;

 private TextView detailsLabel;

 /**
  * A boxed Boolean that is unboxed in each if. It is set from the payload's isVisible flag and
  * decides whether the primary row, status, alternate row and logo can appear.
  */
 private Boolean isVerified = false;

 /**
  * The three request codes are distinct, so onActivityResult can tell which child screen replied.
  * The primary and alternate codes are also sent as an extra, so ContactChangeActivity receives
  * the same number it will be matched on.
  */
 private final int requestPrimary = 1;

 private final int requestDetails = 2;

 private final int requestAlternate = 3;

 private final String lookupKeyOne;

 private final String lookupKeyTwo;

 /**
  * Set from the payload's isEnabled flag. It decides whether updateViews shows the opt-in label
  * and checkbox, and whether saveRegistration sets the enabled flag at all.
  */
 private boolean optInVisible = false;

 /**
  * Becomes true in onCreate only for the matching mode when the intent carries a particular extra.
  */
 private boolean fromNotification = false;

 /**
  * Builds the two final lookup keys, which Java requires to be assigned exactly once here. Each
  * key is built by walking a literal's code points and mapping every code through CharCodec. For
  * lookupKeyOne each new code is code - (seed + index) + shift. With code 100, seed 3 and shift 1,
  * the entry at index 2 becomes 100 - 5 + 1 = 96.
  */
 public RegistrationActivity() {
		// The short casts keep only the low 16 bits of each XOR, so seed and shift fall in
		// -32768..32767 before they join int arithmetic.
		short firstSeed = (short) (RandomSource.nextInt() ^ 0xffffa709);
		short firstShift = (short) (RandomSource.nextInt() ^ 0xffffb866);
		// The array is sized by the literal's char count. A code point never needs more than one
		// slot per char, so the array cannot overflow. new String(..., 0, firstLength) then keeps
		// only the filled slots when surrogate pairs give fewer code points than chars.
		int[] firstCodes = new int["".length()];
		CodePointReader firstReader = new CodePointReader("");
		int firstLength = 0;
		while (firstReader.hasNext()) {
			int codePoint = firstReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			firstCodes[firstLength] = codec.fromCode(codec.toCode(codePoint) - (firstSeed + firstLength) + firstShift);
			firstLength++;
		}
		lookupKeyOne = new String(firstCodes, 0, firstLength);

		short secondSeed = (short) (RandomSource.nextInt() ^ 0xffffd90a);
		short secondShift = (short) (RandomSource.nextInt() ^ 0xffffafc4);
		int[] secondCodes = new int["".length()];
		CodePointReader secondReader = new CodePointReader("");
		int secondLength = 0;
		while (secondReader.hasNext()) {
			int codePoint = secondReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			// The same shape as above but with the shift's sign flipped: seed + index + code -
			// shift.
			secondCodes[secondLength] = codec.fromCode(secondSeed + secondLength + codec.toCode(codePoint) - secondShift);
			secondLength++;
		}
		lookupKeyTwo = new String(secondCodes, 0, secondLength);
	}

 /**
  * Opens ContactChangeActivity to edit the alternate value. The current value and requestAlternate
  * go as extras, and the reply is handled in onActivityResult under requestAlternate.
  */
 private void launchNumberEntry() {
		Intent secondaryActivateIntent = new Intent(
				RegistrationActivity.this, ContactChangeActivity.class);

		String tempAlternateValue = alternateValue;
		short valueKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffee7f);
		int[] valueKeyCodes = new int["".length()];
		CodePointReader valueKeyReader = new CodePointReader("");
		int valueKeyLength = 0;
		while (valueKeyReader.hasNext()) {
			int codePoint = valueKeyReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			// Each code is raised by twice the seed plus its index. For example, code 100 with
			// seed 3 at index 1 gives 100 + 3 + 3 + 1 = 107.
			valueKeyCodes[valueKeyLength] = codec.fromCode(valueKeySeed + valueKeySeed + valueKeyLength + codec.toCode(codePoint));
			valueKeyLength++;
		}
		secondaryActivateIntent.putExtra(
				new String(valueKeyCodes, 0, valueKeyLength), tempAlternateValue);
		// The second extra's key comes from StringDecryptor.decryptSubtract with two seeds, and
		// its value carries requestAlternate (3) to the child screen.
		secondaryActivateIntent.putExtra(
				StringDecryptor.decryptSubtract("", 
				(short) (SeedGenerator.seedInt() ^ 0xffffeedd) , (short) (SeedGenerator.seedInt() ^ 0xffff93dd)), requestAlternate);

		// Starting the child with this same code is what routes its reply to the alternateValue
		// branch of onActivityResult.
		startActivityForResult(secondaryActivateIntent, requestAlternate);
	}

	/**
	 * Sends the four detail fields to MarketChoiceActivity, each under its own key, and waits for
	 * requestDetails. onActivityResult reads the replacement values back under keys that it builds
	 * separately.
	 */
	private void launchDetailsEntry() {
		Intent detailsEntryActivity = new Intent(
				RegistrationActivity.this, MarketChoiceActivity.class);

		String tempReferenceCode = referenceCode;
		short referenceKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x7b05);
		int[] referenceKeyCodes = new int["".length()];
		CodePointReader referenceKeyReader = new CodePointReader("");
		int referenceKeyLength = 0;
		while (referenceKeyReader.hasNext()) {
			int codePoint = referenceKeyReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			// Three times the seed plus the index is added to each code. With seed 2, code 100 at
			// index 0 becomes 106.
			referenceKeyCodes[referenceKeyLength] = codec.fromCode(referenceKeySeed + referenceKeySeed + referenceKeySeed + referenceKeyLength + codec.toCode(codePoint));
			referenceKeyLength++;
		}
		detailsEntryActivity.putExtra(
				new String(referenceKeyCodes, 0, referenceKeyLength), tempReferenceCode);

		detailsEntryActivity.putExtra(
				StringDecryptor.decryptShiftSub("", 
				(short) (SeedGenerator.seedInt() ^ 0xffff9c9b)), nickname);

		detailsEntryActivity.putExtra(
				StringDecryptor.decryptXor("", 
				(short) (RandomSource.nextInt() ^ 0xffff8897)), sourceDetail);

		detailsEntryActivity.putExtra(
				StringDecryptor.decryptShift("", 
				(short) (SeedGenerator2.nextInt() ^ 0x30a4)), promoCode);

		startActivityForResult(detailsEntryActivity, requestDetails);
	}

	/**
	 * Each handler only forwards to a launcher or to saveRegistration. onCreate calls this after
	 * findViews, because the view fields are dereferenced here.
	 */
	private void setClickListeners() {
		detailsLabel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				launchDetailsEntry();
			}
		});

		primaryValueView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				launchPrimaryEditor();
			}
		});

		alternateValueView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				launchNumberEntry();
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				saveRegistration();
			}
		});
	}

	/**
	 * Starts CongratulationsActivity with one string extra and then calls finish, so this screen
	 * leaves the back stack. The extra's key is built in the loop, and its value comes from
	 * StringDecryptor.decryptMixCompact.
	 */
	private void goToCompletion(){
		Intent newIntent = new Intent(this,
				CongratulationsActivity.class);
		short extraKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffa80c);
		short extraKeyShift = (short) (SeedGenerator.seedInt() ^ 0xffffee9d);
		int[] extraKeyCodes = new int["".length()];
		CodePointReader extraKeyReader = new CodePointReader("");
		int extraKeyLength = 0;
		while (extraKeyReader.hasNext()) {
			int codePoint = extraKeyReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			extraKeyCodes[extraKeyLength] = codec.fromCode(extraKeySeed + extraKeyLength + codec.toCode(codePoint) - extraKeyShift);
			extraKeyLength++;
		}
		newIntent.putExtra(new String(extraKeyCodes, 0, extraKeyLength),
				StringDecryptor.decryptMixCompact("", 
				(short) (SeedGenerator.seedInt() ^ 0xffffe942)));
		startActivity(newIntent);
		finish();
	}

	/**
	 * Shows the layout that findViews hid and sets each section's visibility from the settings
	 * reply. The opt-in and logo views are only ever switched on here, never back off, so a later
	 * call keeps whatever an earlier call showed.
	 */
	private void updateViews() {
		rootLayout.setVisibility(View.VISIBLE);

		if(optInVisible){
			optInLabel.setVisibility(View.VISIBLE);
			optInCheckBox.setVisibility(View.VISIBLE);
		}

		// When the user is not verified, the status and primary rows are hidden and no text is
		// set. When verified, the primary row's text is refreshed but its visibility is left as it
		// is.
		if(isVerified) {

			// A null value keeps the view's previous text, an empty value shows the placeholder
			// string built below, and any other value is shown as it is.
			if (primaryValue != null) {
				if (primaryValue.length() == 0) {
					short placeholderSeed = (short) (SeedGenerator.seedInt() ^ 0xffffca66);
					int[] placeholderCodes = new int["".length()];
					CodePointReader placeholderReader = new CodePointReader("");
					int placeholderLength = 0;
					while (placeholderReader.hasNext()) {
						int codePoint = placeholderReader.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						placeholderCodes[placeholderLength] = codec.fromCode(codec.toCode(codePoint) - (placeholderSeed + placeholderSeed + placeholderSeed + placeholderLength));
						placeholderLength++;
					}
					primaryValueView
					.setText(new String(placeholderCodes, 0, placeholderLength));
				} else {
					primaryValueView.setText(primaryValue);
				}
			}
		}else{
			statusView.setVisibility(View.GONE);
			primaryValueView.setVisibility(View.GONE);
		}

		// The alternate row, status and hint appear only when the handler enables the secondary
		// number and the user is verified. When verified with the feature off, this block does not
		// touch statusView.
		if (SessionConfig3.getInstance().getHandler().isSecondaryNumberEnabled() && isVerified) {
			alternateValueView.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);

			if (alternateValue != null) {
				if (alternateValue.length() == 0) {
					// Unlike the primary placeholder, this one adds three times the seed plus the
					// index to each code instead of subtracting it.
					short placeholderSeed = (short) (SeedGenerator2.nextInt() ^ 0x5f90);
					int[] placeholderCodes = new int["".length()];
					CodePointReader placeholderReader = new CodePointReader("");
					int placeholderLength = 0;
					while (placeholderReader.hasNext()) {
						int codePoint = placeholderReader.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						placeholderCodes[placeholderLength] = codec.fromCode(placeholderSeed + placeholderSeed + placeholderSeed + placeholderLength + codec.toCode(codePoint));
						placeholderLength++;
					}
					alternateValueView.setText(new String(placeholderCodes, 0, placeholderLength));
				} else {
					alternateValueView.setText(alternateValue);
				}
			}
		}

		if(isVerified){
			logoView.setVisibility(View.VISIBLE);
		}


	}

	/**
	 * Shows the progress dialog with type 0, which selects the Get_Settings text. It then
	 * dispatches a request named by the built action string with a null payload. The reply is
	 * expected in onStatus, whose settings branch fills the fields and calls updateViews.
	 */
	private void fetchSettings() {
		showProgressDialog(0);
		ActionDispatcher2 messageDelegate = ActionDispatcher2
				.forActivity(RegistrationActivity.this);
		short actionSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb2fb);
		short actionShift = (short) (SeedGenerator.seedInt() ^ 0xffffa470);
		int[] actionCodes = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			actionCodes[actionLength] = codec.fromCode(actionSeed + actionLength + codec.toCode(codePoint) + actionShift);
			actionLength++;
		}
		messageDelegate.dispatch(
				new String(actionCodes, 0, actionLength), 
				RegistrationActivity.this, null);
	}

	/**
	 * Mirrors launchNumberEntry for the primary value. The current primaryValue and requestPrimary
	 * (1) go as extras to ContactChangeActivity, and the reply is matched on requestPrimary.
	 */
	private void launchPrimaryEditor() {
		Intent primaryActivateIntent = new Intent(
				RegistrationActivity.this, ContactChangeActivity.class);

		String tempPrimaryValue = primaryValue;
		short valueKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffaf76);
		short valueKeyShift = (short) (SeedGenerator.seedInt() ^ 0xffff8f2e);
		int[] valueKeyCodes = new int["".length()];
		CodePointReader valueKeyReader = new CodePointReader("");
		int valueKeyLength = 0;
		while (valueKeyReader.hasNext()) {
			int codePoint = valueKeyReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			valueKeyCodes[valueKeyLength] = codec.fromCode(valueKeySeed + valueKeyLength + codec.toCode(codePoint) - valueKeyShift);
			valueKeyLength++;
		}
		primaryActivateIntent.putExtra(
				new String(valueKeyCodes, 0, valueKeyLength), tempPrimaryValue);
		short typeKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x47f8);
		int[] typeKeyCodes = new int["".length()];
		CodePointReader typeKeyReader = new CodePointReader("");
		int typeKeyLength = 0;
		while (typeKeyReader.hasNext()) {
			int codePoint = typeKeyReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			// Subtracts three times the seed plus the index from each code. With seed 2, code 100
			// at index 1 becomes 100 - 7 = 93.
			typeKeyCodes[typeKeyLength] = codec.fromCode(codec.toCode(codePoint) - (typeKeySeed + typeKeySeed + typeKeySeed + typeKeyLength));
			typeKeyLength++;
		}
		primaryActivateIntent.putExtra(
				new String(typeKeyCodes, 0, typeKeyLength), requestPrimary);

		startActivityForResult(primaryActivateIntent, requestPrimary);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP makes Android reuse a HomeActivity already running in this task and
	 * close the activities above it. A boolean extra set to true is sent along, and finish removes
	 * this screen in every case.
	 */
	private void openHomeScreen() {
		Intent myIntent = new Intent(
				RegistrationActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		short extraKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x900);
		short extraKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x4e54);
		int[] extraKeyCodes = new int["".length()];
		CodePointReader extraKeyReader = new CodePointReader("");
		int extraKeyLength = 0;
		while (extraKeyReader.hasNext()) {
			int codePoint = extraKeyReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			extraKeyCodes[extraKeyLength] = codec.fromCode(codec.toCode(codePoint) - (extraKeySeed + extraKeyLength) + extraKeyShift);
			extraKeyLength++;
		}
		myIntent.putExtra(
				new String(extraKeyCodes, 0, extraKeyLength), true);
		startActivity(myIntent);

		finish();
	}

	/**
	 * Binds every view field and hides the root layout until a settings reply reaches updateViews.
	 * The screen is then adjusted by mode: a case-insensitive match sets the window title, and any
	 * other mode relabels the save button instead.
	 */
	private void findViews() {

		rootLayout = (LinearLayout) findViewById(R.id.linearLayout1);

		optInLabel = (TextView) findViewById(R.id.TextView04);

		optInCheckBox = (CheckBox) findViewById(R.id.chk01);

		primaryValueView = (TextView) findViewById(R.id.TextView05);

		alternateValueView = (TextView) findViewById(R.id.TextView06);

		detailsLabel = (TextView) findViewById(R.id.TextView07);

		saveButton = (Button) findViewById(R.id.Button01);

		statusView = (TextView) findViewById(R.id.TextView08);

		hintView = (TextView) findViewById(R.id.TextView09);

		logoView = (ImageView) findViewById(R.id.ImageView01);

		rootLayout.setVisibility(View.GONE);
		short modeSeed = (short) (RandomSource2.nextRandomInt() ^ 0x4099);
		int[] modeCodes = new int["".length()];
		CodePointReader modeReader = new CodePointReader("");
		int modeLength = 0;
		while (modeReader.hasNext()) {
			int codePoint = modeReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			modeCodes[modeLength] = codec.fromCode(codec.toCode(codePoint) - (modeSeed + modeSeed + modeLength));
			modeLength++;
		}
		// compareToIgnoreCase returns 0 only for strings equal ignoring case. mode must already be
		// set, which is why onCreate reads it before calling this method.
		if (mode.compareToIgnoreCase(new String(modeCodes, 0, modeLength)) == 0){
			short titleSeed = (short) (RandomSource2.nextRandomInt() ^ 0x1af9);
			int[] titleCodes = new int["".length()];
			CodePointReader titleReader = new CodePointReader("");
			int titleLength = 0;
			while (titleReader.hasNext()) {
				int codePoint = titleReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				titleCodes[titleLength] = codec.fromCode(titleSeed + titleLength + codec.toCode(codePoint));
				titleLength++;
			}
			setTitle(new String(titleCodes, 0, titleLength));
		}else{
			short labelSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc17d);
			int[] labelCodes = new int["".length()];
			CodePointReader labelReader = new CodePointReader("");
			int labelLength = 0;
			while (labelReader.hasNext()) {
				int codePoint = labelReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				labelCodes[labelLength] = codec.fromCode(codec.toCode(codePoint) - (labelSeed + labelLength));
				labelLength++;
			}
			saveButton.setText(new String(labelCodes, 0, labelLength));
		}
	}

	/**
	 * Type 1, passed by saveRegistration, shows the ProcessingMsgEmail text. Every other value,
	 * including the 0 passed by fetchSettings, shows Get_Settings. Both dialogs use an empty
	 * title.
	 */
	private void showProgressDialog(int type) {
		if (type == 1)
			showLoadingDialog("",
					getString(R.string.ProcessingMsgEmail), false);
		else {
			showLoadingDialog("",
					getString(R.string.Get_Settings), false);
		}
	}

	/**
	 * Packs the shown values and the fields from the settings reply and the child screens into one
	 * ScreenContent, then dispatches it under the built action string. The reply goes to onStatus.
	 */
	private void saveRegistration() {

		ScreenContent primaryData = new ScreenContent();

		// The alternate text is considered only when the secondary number is enabled. It becomes
		// the detail only when it differs, ignoring case, from the string decryptAndOr returns;
		// otherwise the detail is left unset.
		if (SessionConfig3.getInstance().getHandler().isSecondaryNumberEnabled()) {

			if (alternateValueView
					.getText()
					.toString()
					.compareToIgnoreCase(
							StringDecryptor.decryptAndOr("", 
							(short) (SeedGenerator.seedInt() ^ 0xffffa860))) != 0) {
				primaryData.setDetail(alternateValueView.getText()
						.toString());
			}
		}

		// The primary text becomes the code only when it differs, ignoring case, from the
		// decryptSubtract string. The stored code is then passed to LogUtil.warning with a built
		// tag.
		if (primaryValueView
				.getText()
				.toString()
				.compareToIgnoreCase(StringDecryptor.decryptSubtract("", 
						(short) (RandomSource.nextInt() ^ 0xffff9f2b) , (short) (RandomSource.nextInt() ^ 0xffffe049))) != 0) {
			primaryData.setCode(primaryValueView.getText().toString());
			String code = primaryData.getCode();
			LogUtil.warning(
					StringDecryptor.decryptOffsetCompact("", 
					(short) (RandomSource2.nextRandomInt() ^ 0x78ee) , (short) (RandomSource2.nextRandomInt() ^ 0x6537)), code);
		}

		// The enabled flag is written only when the opt-in row was made visible. Otherwise
		// setEnabled is never called on primaryData.
		if(optInVisible){
			if(optInCheckBox.isChecked())
			primaryData.setEnabled(true);
			else
			primaryData.setEnabled(false);
		}

		// These four fields are copied without checks. Any that were never filled, or that a child
		// screen omitted, go through as null.
		primaryData.setNote(promoCode);
		primaryData.setCaption(sourceDetail);
		primaryData.setHeader(referenceCode);
		primaryData.setActionLabel(nickname);
		showProgressDialog(1);
		ActionDispatcher2 messageDelegate = ActionDispatcher2
				.forActivity(RegistrationActivity.this);
		short actionSeed = (short) (RandomSource.nextInt() ^ 0xffff9783);
		short actionShift = (short) (RandomSource.nextInt() ^ 0xffff9d13);
		int[] actionCodes = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			actionCodes[actionLength] = codec.fromCode(codec.toCode(codePoint) - (actionSeed + actionLength) + actionShift);
			actionLength++;
		}
		messageDelegate.dispatch(
				new String(actionCodes, 0, actionLength), 
				RegistrationActivity.this, primaryData);
	}

	/**
	 * After the base handling, this acts only when mode differs from the built string. In that
	 * case a title equal, ignoring case, to either of two decrypted strings opens the home screen.
	 */
	@Override
	public void onMessage(String title, String payload, ResultWrapper resultWrapper) {
		super.onMessage(title, payload, resultWrapper);
		short modeSeed = (short) (SeedGenerator2.nextInt() ^ 0x5f2);
		int[] modeCodes = new int["".length()];
		CodePointReader modeReader = new CodePointReader("");
		int modeLength = 0;
		while (modeReader.hasNext()) {
			int codePoint = modeReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			modeCodes[modeLength] = codec.fromCode(modeSeed + modeLength + codec.toCode(codePoint));
			modeLength++;
		}
		if(mode.compareToIgnoreCase(new String(modeCodes, 0, modeLength)) != 0){
	if (title
			.equalsIgnoreCase(StringDecryptor.decryptShift("", 
					(short) (RandomSource2.nextRandomInt() ^ 0x7b78))))
	{
		openHomeScreen();
	}
	if (title
			.equalsIgnoreCase(StringDecryptor.decryptAndOr("", 
					(short) (RandomSource2.nextRandomInt() ^ 0xd05))))
	{
		openHomeScreen();
	}	}
	}

	/**
	 * Routes replies by resultWrapper.getTitle() rather than by the title argument. One title
	 * marks the save reply, which by mode either finishes the screen or checks a stored flag to
	 * pick the completion or home screen. Any other title is tested against the settings reply,
	 * whose payload refills the fields and redraws the views.
	 */
	@Override
	public void onStatus(String title, ResultWrapper resultWrapper) {
		super.onStatus(title, resultWrapper);

		if (resultWrapper.getTitle().equalsIgnoreCase(
				StringDecryptor.decryptSubtract("", 
				(short) (RandomSource.nextInt() ^ 0xffffb00e) , (short) (RandomSource.nextInt() ^ 0xffffebf5))))
		{
			short closeSeed = (short) (RandomSource.nextInt() ^ 0xffffab9f);
			short closeShift = (short) (RandomSource.nextInt() ^ 0xffffea05);
			int[] closeModeCodes = new int["".length()];
			CodePointReader closeModeReader = new CodePointReader("");
			int closeModeLength = 0;
			while (closeModeReader.hasNext()) {
				int codePoint = closeModeReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				closeModeCodes[closeModeLength] = codec.fromCode(closeSeed + closeModeLength + codec.toCode(codePoint) + closeShift);
				closeModeLength++;
			}
			// One mode value just closes the screen, a second mode goes through the preference
			// check below, and any other mode leaves the screen open.
			if(mode.compareToIgnoreCase(new String(closeModeCodes, 0, closeModeLength)) == 0){
			finish();
			}else{
				short homeSeed = (short) (SeedGenerator.seedInt() ^ 0xffffef90);
				short homeShift = (short) (SeedGenerator.seedInt() ^ 0xfffff1f3);
				int[] homeModeCodes = new int["".length()];
				CodePointReader homeModeReader = new CodePointReader("");
				int homeModeLength = 0;
				while (homeModeReader.hasNext()) {
					int codePoint = homeModeReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					homeModeCodes[homeModeLength] = codec.fromCode(codec.toCode(codePoint) - (homeSeed + homeModeLength) + homeShift);
					homeModeLength++;
				}
				if(mode.compareToIgnoreCase(new String(homeModeCodes, 0, homeModeLength)) == 0){
					short prefsSeed = (short) (RandomSource.nextInt() ^ 0xffffcf72);
					short prefsShift = (short) (RandomSource.nextInt() ^ 0xffff9799);
					int[] prefsNameCodes = new int["".length()];
					CodePointReader prefsNameReader = new CodePointReader("");
					int prefsNameLength = 0;
					while (prefsNameReader.hasNext()) {
						int codePoint = prefsNameReader.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						prefsNameCodes[prefsNameLength] = codec.fromCode(prefsSeed + prefsNameLength + codec.toCode(codePoint) - prefsShift);
						prefsNameLength++;
					}
					SharedPreferences sp = getSharedPreferences(
							new String(prefsNameCodes, 0, prefsNameLength), 
							MODE_PRIVATE);
					short flagKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x6e65);
					int[] flagKeyCodes = new int["".length()];
					CodePointReader flagKeyReader = new CodePointReader("");
					int flagKeyLength = 0;
					while (flagKeyReader.hasNext()) {
						int codePoint = flagKeyReader.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						flagKeyCodes[flagKeyLength] = codec.fromCode(codec.toCode(codePoint) - (flagKeySeed + flagKeySeed + flagKeySeed + flagKeyLength));
						flagKeyLength++;
					}
					// getBoolean's default is true, so a missing key counts as set. Going to
					// completion needs both this flag and ConfigLookup.matchesConfigFlag, and the
					// return keeps the home redirect below from also running.
					if (sp
							.getBoolean(
									new String(flagKeyCodes, 0, flagKeyLength), 
									true)) {

						short configSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6c59);
						int[] configCodes = new int["".length()];
						CodePointReader configReader = new CodePointReader("");
						int configLength = 0;
						while (configReader.hasNext()) {
							int codePoint = configReader.nextCodePoint();
							CharCodec codec = CharCodec.of(codePoint);
							configCodes[configLength] = codec.fromCode(configSeed + configSeed + configSeed + configLength + codec.toCode(codePoint));
							configLength++;
						}
						if(ConfigLookup.matchesConfigFlag(new String(configCodes, 0, configLength))){
							goToCompletion();
							return;
						}


					}
					// Reached when the flag is false or the config check fails. The home screen
					// opens whatever value fromNotification holds.
					if(!fromNotification)
						openHomeScreen();
					else
						openHomeScreen();
						
				}

			}
		}
		else {
			String responseTitle = resultWrapper.getTitle();
			short settingsSeed = (short) (RandomSource.nextInt() ^ 0xffffe845);
			int[] settingsCodes = new int["".length()];
			CodePointReader settingsReader = new CodePointReader("");
			int settingsLength = 0;
			while (settingsReader.hasNext()) {
				int codePoint = settingsReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				settingsCodes[settingsLength] = codec.fromCode(codec.toCode(codePoint) - (settingsSeed + settingsSeed + settingsLength));
				settingsLength++;
			}
		if(responseTitle.equalsIgnoreCase(new String(settingsCodes, 0, settingsLength))){

			// The payload is cast without a check, so a reply with this title must carry a
			// ScreenContent.
			ScreenContent data = (ScreenContent)resultWrapper.getPayload();
			this.primaryValue = data.getMessage();
			this.alternateValue = data.getDetail();
			this.promoCode = data.getNote();
			this.sourceDetail = data.getCaption();
			this.referenceCode= data.getHeader();
			this.nickname = data.getActionLabel();
			// isEnabled drives the opt-in row and isVisible drives the verified state, so these
			// two booleans decide most of what updateViews shows.
			this.optInVisible = data.isEnabled();
			this.isVerified = data.isVisible();

			// sourceDetail must be non-null here, because equalsIgnoreCase is called on it. If it
			// is not already unavailableDetail, it is replaced when no contact value is usable.
			// With the secondary number off, an empty or null primary is enough. With it on, both
			// primary and alternate must be empty or null. For example, with the feature on,
			// primary "" and alternate "x", sourceDetail is kept.
			String unavailableDetail = StringDecryptor.decryptXor("", 
					(short) (SeedGenerator2.nextInt() ^ 0x272));
			if(!(sourceDetail.equalsIgnoreCase(unavailableDetail))){
				if(!SessionConfig3.getInstance().getHandler().isSecondaryNumberEnabled()){
					if(primaryValue == null || primaryValue.length() == 0){
						sourceDetail= unavailableDetail;
					}
				}else{
					if((primaryValue == null || primaryValue.length() == 0)&&
					   (alternateValue == null || alternateValue.length() == 0)){
						sourceDetail= unavailableDetail;
					}
				}
			}

			updateViews();
		}
		}
	}

	/**
	 * Each branch runs only on RESULT_OK, so a cancelled child screen leaves the fields and views
	 * unchanged. The primary and alternate screens return their text under the same key, built
	 * once above, and the request code alone decides which field and view receive it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

				String tempPinNGoKey =
						StringDecryptor.decryptOrMixCompact("", 
						(short) (RandomSource.nextInt() ^ 0xffffad33));

		if ((requestCode == requestPrimary) && (resultCode == Activity.RESULT_OK)) {
			String primaryText = data.getStringExtra(tempPinNGoKey);
			primaryValueView.setText(primaryText);
			primaryValue = primaryText;
		}

		if ((requestCode == requestAlternate) && (resultCode == Activity.RESULT_OK)) {
			String alternateText = data.getStringExtra(tempPinNGoKey);
			alternateValueView.setText(alternateText);
			alternateValue = alternateText;
		}

		// The details reply replaces all four detail fields at once. Any extra the child omits
		// becomes null, because getStringExtra returns null for a missing key.
		if ((requestCode == requestDetails) && (resultCode == Activity.RESULT_OK)) {
			nickname = data.getStringExtra(
					StringDecryptor.decryptShiftSub("", 
					(short) (SeedGenerator2.nextInt() ^ 0x341)));
			short referenceKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffff8ddb);
			int[] referenceKeyCodes = new int["".length()];
			CodePointReader referenceKeyReader = new CodePointReader("");
			int referenceKeyLength = 0;
			while (referenceKeyReader.hasNext()) {
				int codePoint = referenceKeyReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				referenceKeyCodes[referenceKeyLength] = codec.fromCode(referenceKeySeed + referenceKeyLength + codec.toCode(codePoint));
				referenceKeyLength++;
			}
			referenceCode = data.getStringExtra(
					new String(referenceKeyCodes, 0, referenceKeyLength));
			sourceDetail = data.getStringExtra(StringDecryptor.decryptShift("", 
					(short) (RandomSource.nextInt() ^ 0xffffe707)));
			short promoKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x2179);
			int[] promoKeyCodes = new int["".length()];
			CodePointReader promoKeyReader = new CodePointReader("");
			int promoKeyLength = 0;
			while (promoKeyReader.hasNext()) {
				int codePoint = promoKeyReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				promoKeyCodes[promoKeyLength] = codec.fromCode(promoKeySeed + promoKeySeed + promoKeyLength + codec.toCode(codePoint));
				promoKeyLength++;
			}
			promoCode = data.getStringExtra(
					new String(promoKeyCodes, 0, promoKeyLength));
		}
	}

	// The account is already registered at this step: back leaves the flow for the home screen
	// instead of returning to the registration screens before it.
	private void handleRegistrationBack() {
		openHomeScreen();
	}

	/**
	 * When mode equals the built string, ignoring case, back goes to handleRegistrationBack, which
	 * opens the home screen and finishes. Any other mode gets the default back behaviour.
	 */
	@Override
	public void onBackPressed() {

		short modeSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc295);
		short modeShift = (short) (SeedGenerator.seedInt() ^ 0xffffcc27);
		int[] modeCodes = new int["".length()];
		CodePointReader modeReader = new CodePointReader("");
		int modeLength = 0;
		while (modeReader.hasNext()) {
			int codePoint = modeReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			modeCodes[modeLength] = codec.fromCode(codec.toCode(codePoint) - (modeSeed + modeLength) - modeShift);
			modeLength++;
		}
		String registrationMode = new String(modeCodes, 0, modeLength);
		if(mode.compareToIgnoreCase(registrationMode) == 0 ||
				mode.compareToIgnoreCase(registrationMode) == 0 ){
			handleRegistrationBack();
		}else{
			super.onBackPressed();
		}
	}

	/**
	 * Order matters here: mode must be read before findViews compares it, and findViews must bind
	 * the views before setClickListeners dereferences them. fetchSettings then starts the settings
	 * request that eventually reveals the layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_preferences);
		Intent intent = getIntent();
		short modeKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x988);
		short modeKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x1460);
		int[] modeKeyCodes = new int["".length()];
		CodePointReader modeKeyReader = new CodePointReader("");
		int modeKeyLength = 0;
		while (modeKeyReader.hasNext()) {
			int codePoint = modeKeyReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			modeKeyCodes[modeKeyLength] = codec.fromCode(modeKeySeed + modeKeyLength + codec.toCode(codePoint) + modeKeyShift);
			modeKeyLength++;
		}
		this.mode = intent.getStringExtra(new String(modeKeyCodes, 0, modeKeyLength));
		findViews();
		setClickListeners();
		fetchSettings();

		short registrationSeed = (short) (SeedGenerator.seedInt() ^ 0xffffddd0);
		short registrationShift = (short) (SeedGenerator.seedInt() ^ 0xffffebc7);
		int[] registrationCodes = new int["".length()];
		CodePointReader registrationReader = new CodePointReader("");
		int registrationLength = 0;
		while (registrationReader.hasNext()) {
			int codePoint = registrationReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			registrationCodes[registrationLength] = codec.fromCode(codec.toCode(codePoint) - (registrationSeed + registrationLength) + registrationShift);
			registrationLength++;
		}
		// In the matching mode, a default string is written under a key in a private preferences
		// file only if that key is absent, so a value stored earlier survives. commit writes the
		// change synchronously. An extra on the intent then marks the launch as fromNotification.
		if(mode.compareToIgnoreCase(new String(registrationCodes, 0, registrationLength)) == 0){
			SharedPreferences sp = getSharedPreferences(
					StringDecryptor.decryptOrAndCompact("", 
					(short) (RandomSource2.nextRandomInt() ^ 0x4c09) , (short) (RandomSource2.nextRandomInt() ^ 0x7d79)), 
					MODE_PRIVATE);
			String key = 
					StringDecryptor.decryptMixCompact("", 
					(short) (RandomSource.nextInt() ^ 0xffff8ea6));
			if (!sp.contains(key)) {
				SharedPreferences.Editor editor = sp.edit();
				short valueSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff61a);
				int[] valueCodes = new int["".length()];
				CodePointReader valueReader = new CodePointReader("");
				int valueLength = 0;
				while (valueReader.hasNext()) {
					int codePoint = valueReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					valueCodes[valueLength] = codec.fromCode(valueSeed + valueSeed + valueSeed + valueLength + codec.toCode(codePoint));
					valueLength++;
				}
				editor.putString(key, new String(valueCodes, 0, valueLength));
				editor.commit();
			}
			if(intent.hasExtra(
					StringDecryptor.decryptShiftSub("", 
					(short) (RandomSource.nextInt() ^ 0xffff8276)))){
				fromNotification = true;
			}
		}
	}
}
