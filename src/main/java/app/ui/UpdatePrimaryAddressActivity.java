/*
 * Android screen for updating a primary address: it collects a house number or name, a postcode
 * and a country, then hands them to an address lookup. onCreate either dispatches an initial load
 * and binds nothing yet, or binds views and listeners at once; in the first case binding happens
 * in onStatus, after a reply whose action matches the decoded countries name. Static accessors and
 * setters let other classes reach the fields and the three validity flags, and updateButtonState
 * combines those flags into the Find button's state. A lookup reply opens AddressLookupActivity3;
 * a confirmed dialog opens EnterAddressActivity, and a result equal to UR_CODE leads on to
 * ConfirmAddressActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyterex.apps.pingit.R;

import java.util.Vector;

public class UpdatePrimaryAddressActivity extends BaseActivity {
	/**
	 * Entries for the country spinner: a decoded first entry followed by the region names. Nothing
	 * in this class clears the list, so each loadCountries call appends to it.
	 */
	private Vector<String> spinnerItems = new Vector<>();
	/**
	 * Sent as a boolean extra to AddressLookupActivity3; nothing in this class changes it from
	 * false.
	 */
	private boolean extraFlag = false;
	/**
	 * Set from outside through setAddressKey and copied onto the address record as its suffix
	 * before either follow-up screen opens.
	 */
	private String addressKey;
	/**
	 * Set through setAddressLabel and copied onto the address record as its nickname.
	 */
	private String addressLabel;
	/**
	 * Filled from the model's values; these become the spinner entries after the first item.
	 */
	private Vector<String> regionNames;
	/**
	 * Filled from the model's keys, in parallel with regionNames.
	 */
	private Vector<String> countryNames;
	/**
	 * Payload of the countries reply; it is stored in params before the screen is bound.
	 */
	private ChatModel addressModel;
	/**
	 * Read from params by loadCountries and exposed through getAddressData.
	 */
	private ChatModel addressData;
	/**
	 * ProfileData taken from params in bindViews; the address record is attached to it through
	 * setListener.
	 */
	private ProfileData session;
	/**
	 * Either a fresh record built on dialog confirmation or the payload of a lookup reply.
	 */
	private SessionInfo5 addressRecord;

	private Button findButton;
	private EditText houseNumberField;
	private EditText postcodeField;
	private Spinner countrySpinner;

	/**
	 * All three flags start false, so Find stays disabled until each is set through its static
	 * setter and the state is refreshed.
	 */
	private boolean postcodeValid = false;
	private boolean countryValid = false;
	private boolean houseValid = false;

	/**
	 * Watches both address fields for changes.
	 */
	private TextWatcher textWatcher = new TextLengthWatcher(
			UpdatePrimaryAddressActivity.this);

	/**
	 * Each setter returns the value it stores, so a caller can assign and use it in one
	 * expression.
	 */
	public static boolean setPostcodeValid(UpdatePrimaryAddressActivity activity, boolean valid) {
		activity.postcodeValid = valid;
		return valid;
	}

	public static ChatModel getAddressData(UpdatePrimaryAddressActivity activity) {
		return activity.addressData;
	}

	public static boolean setHouseValid(UpdatePrimaryAddressActivity activity, boolean valid) {
		activity.houseValid = valid;
		return valid;
	}

	public static String setAddressLabel(UpdatePrimaryAddressActivity activity, String label) {
		activity.addressLabel = label;
		return label;
	}

	public static EditText getHouseNumberField(UpdatePrimaryAddressActivity activity) {
		return activity.houseNumberField;
	}

	public static EditText getPostcodeField(UpdatePrimaryAddressActivity activity) {
		return activity.postcodeField;
	}

	/**
	 * Static bridge to the private submitAddress, for callers outside this class.
	 */
	public static void onSubmitClicked(UpdatePrimaryAddressActivity activity) {
		activity.submitAddress();
	}

	public static void updateFindState(UpdatePrimaryAddressActivity activity) {
		activity.updateButtonState();
	}

	public static String setAddressKey(UpdatePrimaryAddressActivity activity, String key) {
		activity.addressKey = key;
		return key;
	}

	public static Spinner getCountrySpinner(UpdatePrimaryAddressActivity activity) {
		return activity.countrySpinner;
	}

	public static boolean setCountryValid(UpdatePrimaryAddressActivity activity, boolean valid) {
		activity.countryValid = valid;
		return valid;
	}

	public static String getAddressKey(UpdatePrimaryAddressActivity activity) {
		return activity.addressKey;
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);

		setContentView(R.layout.activity_update_primary_address);

		// Reads the launch mode from params under a decoded key; the entry must be present, since
		// equals is called on it below.
		Object mode = params.get(StringDecoder.decodeValue(
				"",
				(short) (SaltProvider.get() ^ 0x5fad)));

		// Builds the comparison string: each code point's CharMapper index is reduced by the seed
		// plus its position and by the offset, then mapped back.
		short modeSeed = (short) (SaltSource.get() ^ 0x3137);
		short modeOffset = (short) (SaltSource.get() ^ 0x4fdb);
		int[] modeCodes = new int["".length()];
		CodePointReader modeReader = new CodePointReader("");
		int modeLength = 0;
		while (modeReader.hasNext()) {
			int c = modeReader.next();
			CharMapper mapper = CharMapper.of(c);
			modeCodes[modeLength] = mapper.fromIndex(mapper.toIndex(c) - (modeSeed + modeLength) - modeOffset);
			modeLength++;
		}
		// A matching mode defers view binding until the dispatched load answers in onStatus; any
		// other mode binds and wires the screen immediately.
		if (mode.equals(new String(modeCodes, 0, modeLength))) {
			loadInitialAddress();
		} else {
			bindViews();
			setupListeners();
		}
	}

	/**
	 * Looks up the four views and the session profile. This must run before setupListeners, which
	 * uses findButton and both text fields.
	 */
	private void bindViews() {
		findButton = (Button) findViewById(R.id.btnFindAddress);
		houseNumberField = (EditText) findViewById(R.id.etHouseNumberName);
		postcodeField = (EditText) findViewById(R.id.etPostcode);
		countrySpinner = (Spinner) findViewById(R.id.spinnerCountriesList);
		session = (ProfileData) params.get(StringDecoder.decodeField(
				"",
				(short) (SaltValue.get() ^ 0xfffff7e9)));
		// On a first bind all flags are still false, so this leaves Find disabled.
		updateButtonState();
	}

	/**
	 * Prefers a SessionInfo5 stored directly in params, then the listener of the stored
	 * ProfileData, and otherwise returns a new empty record. The profile entry must be present, or
	 * getListener is called on null.
	 */
	private SessionInfo5 resolveAddressRecord() {
		String recordKey = StringDecoder.decodeString(
				"",
				(short) (SaltValue.get() ^ 0xffff9154));
		if ((SessionInfo5) params.get(recordKey) != null) {
			return (SessionInfo5) params.get(recordKey);
		}
		String profileKey = StringDecoder.decodeKey(
				"",
				(short) (SaltSource.get() ^ 0x5ca0));
		if (((ProfileData) params.get(profileKey)).getListener() != null) {
			return ((ProfileData) params.get(profileKey)).getListener();
		}
		return new SessionInfo5();
	}

	@Override
	protected void onDialogConfirmed() {
		super.onDialogConfirmed();

		// Acts only when the last response exists, has a footer and has a title equal to the
		// decoded string, ignoring case.
		if (lastResponse != null) {
			if (lastResponse.getFooter() != null) {
				String title = lastResponse.getTitle();
				short titleSeed = (short) (SaltSource.get() ^ 0xa26);
				short titleOffset = (short) (SaltSource.get() ^ 0x6541);
				int[] titleCodes = new int["".length()];
				CodePointReader titleReader = new CodePointReader("");
				int titleLength = 0;
				while (titleReader.hasNext()) {
					int c = titleReader.next();
					CharMapper mapper = CharMapper.of(c);
					titleCodes[titleLength] = mapper.fromIndex(titleSeed + titleLength + mapper.toIndex(c) + titleOffset);
					titleLength++;
				}
				if (new String(titleCodes, 0, titleLength).equalsIgnoreCase(title)) {
					// Builds a fresh record from the current key and label and attaches it to the
					// session, replacing any earlier record.
					addressRecord = new SessionInfo5();
					addressRecord.setSuffix(addressKey);
					addressRecord.setNickname(addressLabel);
					session.setListener(addressRecord);

					short flagSeed = (short) (SaltTable.get() ^ 0xffff99cd);
					short flagOffset = (short) (SaltTable.get() ^ 0xffffa9e0);
					int[] flagCodes = new int["".length()];
					CodePointReader flagReader = new CodePointReader("");
					int flagLength = 0;
					while (flagReader.hasNext()) {
						int c = flagReader.next();
						CharMapper mapper = CharMapper.of(c);
						flagCodes[flagLength] = mapper.fromIndex(mapper.toIndex(c) - (flagSeed + flagLength) + flagOffset);
						flagLength++;
					}
					String flagKey = new String(flagCodes, 0, flagLength);
					// The same decoded flag key is stored in params and also sent as a true extra.
					params.put(flagKey, true);

					Intent data = new Intent(this, EnterAddressActivity.class);
					data.putExtra(flagKey, true);
					data.putExtra(
							StringDecoder.decodeMixed(
									"",
									(short) (SaltValue.get() ^ 0xfffff171),
									(short) (SaltValue.get() ^ 0xffffce80)),
							false);
					String houseNumber = houseNumberField.getText().toString()
							.trim();
					short houseSeed = (short) (SaltSource.get() ^ 0x29f9);
					int[] houseCodes = new int["".length()];
					CodePointReader houseReader = new CodePointReader("");
					int houseLength = 0;
					while (houseReader.hasNext()) {
						int c = houseReader.next();
						CharMapper mapper = CharMapper.of(c);
						houseCodes[houseLength] = mapper.fromIndex(mapper.toIndex(c) - (houseSeed + houseSeed + houseSeed + houseLength));
						houseLength++;
					}

					data.putExtra(new String(houseCodes, 0, houseLength),
							houseNumber);
					// The postcode is trimmed here, while submitAddress sends the raw field text.
					String postcode = postcodeField.getText().toString().trim();
					short postcodeSeed = (short) (SaltProvider.get() ^ 0x3398);
					int[] postcodeCodes = new int["".length()];
					CodePointReader postcodeReader = new CodePointReader("");
					int postcodeLength = 0;
					while (postcodeReader.hasNext()) {
						int c = postcodeReader.next();
						CharMapper mapper = CharMapper.of(c);
						postcodeCodes[postcodeLength] = mapper.fromIndex(postcodeSeed + postcodeSeed + postcodeSeed + postcodeLength + mapper.toIndex(c));
						postcodeLength++;
					}

					data.putExtra(new String(postcodeCodes, 0, postcodeLength),
							postcode);
					String screenName = this.getClass().getSimpleName();
					String screenKey = StringDecoder.decodeString(
							"",
							(short) (SaltSource.get() ^ 0x3f61));

					data.putExtra(screenKey,
							screenName);
					// Uses UR_CODE as the request code; onActivityResult tests the result code
					// against the same value.
					startActivityForResult(data, UR_CODE);

				}
			}
		}
	}

	/**
	 * 77 is used both as the request code for the follow-up screens and as the result code that
	 * onActivityResult reacts to.
	 */
	private static final int UR_CODE = 77;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code equal to UR_CODE continues. data must then be non-null, because a
		// string extra is read from it.
		if (resultCode == UR_CODE) {

			// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
			// ConfirmAddressActivity in the task instead of stacking another copy.
			Intent confirmIntent = new Intent(this, ConfirmAddressActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String resultKey = StringDecoder.decodeKey(
					"",
					(short) (SaltValue.get() ^ 0xffffe482));

			// The result string is forwarded under the same key it arrived with.
			String result = data.getStringExtra(resultKey);
			confirmIntent.putExtra(
					resultKey, result);

			short doneSeed = (short) (SaltTable.get() ^ 0xffffddfd);
			int[] doneCodes = new int["".length()];
			CodePointReader doneReader = new CodePointReader("");
			int doneLength = 0;
			while (doneReader.hasNext()) {
				int c = doneReader.next();
				CharMapper mapper = CharMapper.of(c);
				doneCodes[doneLength] = mapper.fromIndex(mapper.toIndex(c) - (doneSeed + doneLength));
				doneLength++;
			}
			// Adds a true flag under a key decoded by shifting each index down by the seed plus
			// its position.
			confirmIntent.putExtra(
					new String(doneCodes, 0, doneLength), true);
			startActivity(confirmIntent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Sends the trimmed house number and the untrimmed postcode, in that order, as the dispatch
	 * arguments after showing progress; the reply arrives in onStatus.
	 */
	private void submitAddress() {

		Vector<String> values = new Vector<>();
		String houseNumber = houseNumberField.getText().toString().trim();
		values.add(houseNumber);
		String postcode = postcodeField.getText().toString();
		values.add(postcode);

		String[] valueArray = new String[values.size()];
		values.copyInto(valueArray);

		showEmptyProgress();
		String action = StringDecoder.decodeMixed(
				"",
				(short) (SaltTable.get() ^ 0xffffed3a),
				(short) (SaltTable.get() ^ 0xffffa071));

		ActionDispatcher2.forActivity(this).dispatch(action,
				this, valueArray);
	}

	/**
	 * Routes replies by action name. The lookup action opens the next screen when its footer
	 * matches; the countries action stores the model and binds the screen.
	 */
	@Override
	public void onStatus(String action, ResultWrapper response) {
		super.onStatus(action, response);

		short lookupSeed = (short) (SaltProvider.get() ^ 0x7bdd);
		int[] lookupCodes = new int["".length()];
		CodePointReader lookupReader = new CodePointReader("");
		int lookupLength = 0;
		while (lookupReader.hasNext()) {
			int c = lookupReader.next();
			CharMapper mapper = CharMapper.of(c);
			lookupCodes[lookupLength] = mapper.fromIndex(lookupSeed + lookupLength + mapper.toIndex(c));
			lookupLength++;
		}

		// equalsIgnoreCase returns false for a null action, so a null action falls through to the
		// else branch, where it is dereferenced.
		if (new String(lookupCodes, 0, lookupLength).equalsIgnoreCase(action)) {
			String footer = response.getFooter();
			short footerSeed = (short) (SaltTable.get() ^ 0xfffffd8c);
			// The expected footer is decoded from a five-character source: each index is shifted
			// down by the seed plus its position.
			int[] footerCodes = new int["efghi".length()];
			CodePointReader footerReader = new CodePointReader("efghi");
			int footerLength = 0;
			while (footerReader.hasNext()) {
				int c = footerReader.next();
				CharMapper mapper = CharMapper.of(c);
				footerCodes[footerLength] = mapper.fromIndex(mapper.toIndex(c) - (footerSeed + footerLength));
				footerLength++;
			}

			if (new String(footerCodes, 0, footerLength).equalsIgnoreCase(footer)) {
				// On a matching footer the payload must be a SessionInfo5; it becomes the record
				// that openNextScreen stamps and sends on.
				addressRecord = (SessionInfo5) response.getPayload();
				openNextScreen();
			}
		} else {

			String countriesAction = StringDecoder.decodeValue(
					"",
					(short) (SaltValue.get() ^ 0xffff9833));

			if (action.equalsIgnoreCase(countriesAction)) {
				// Closes the spinner dialog opened by loadInitialAddress before the model is
				// stored and the views are bound.
				dismissDialog();
				// get the data:
				addressModel = (ChatModel) response.getPayload();
				String modelKey = StringDecoder.decodeOffset(
						"",
						(short) (SaltSource.get() ^ 0x115f),
						(short) (SaltSource.get() ^ 0x7ecc));

				// Stored in params so that loadCountries and later screens can read it.
				params.put(modelKey,
						addressModel);
				bindViews();
				setupListeners();
			}
		}
	}

	/**
	 * Stamps the record with the key and label, attaches it to the session, and opens
	 * AddressLookupActivity3 with flags, the trimmed house number and postcode, and this screen's
	 * name.
	 */
	private void openNextScreen() {
		addressRecord.setSuffix(addressKey);
		addressRecord.setNickname(addressLabel);
		session.setListener(addressRecord);
		// The record attached just above must return a non-null item list for this check to run.
		if (session.getListener().getItems().size() >= 0) {
			Intent confirmAddressIntent = new Intent(super.context,
					AddressLookupActivity3.class);
			String flagKey = StringDecoder.decode(
					"",
					(short) (SaltProvider.get() ^ 0x54db));
			// The decoded flag key is recorded in params and also sent as a true extra.
			params.put(flagKey, true);
			confirmAddressIntent.putExtra(flagKey, true);

			short lookupSeed = (short) (SaltTable.get() ^ 0xffffd3e8);
			int[] lookupCodes = new int["".length()];
			CodePointReader lookupReader = new CodePointReader("");
			int lookupLength = 0;
			while (lookupReader.hasNext()) {
				int c = lookupReader.next();
				CharMapper mapper = CharMapper.of(c);
				// The lookup flag key adds twice the seed plus the position to each index.
				lookupCodes[lookupLength] = mapper.fromIndex(lookupSeed + lookupSeed + lookupLength + mapper.toIndex(c));
				lookupLength++;
			}
			confirmAddressIntent
					.putExtra(new String(lookupCodes, 0, lookupLength),
							true);

			short flagSeed = (short) (SaltSource.get() ^ 0x63c4);
			short flagOffset = (short) (SaltSource.get() ^ 0x42bd);
			int[] flagCodes = new int["".length()];
			CodePointReader flagReader = new CodePointReader("");
			int flagLength = 0;
			while (flagReader.hasNext()) {
				int c = flagReader.next();
				CharMapper mapper = CharMapper.of(c);
				flagCodes[flagLength] = mapper.fromIndex(mapper.toIndex(c) - (flagSeed + flagLength) - flagOffset);
				flagLength++;
			}
			confirmAddressIntent
					.putExtra(
							new String(flagCodes, 0, flagLength),
							extraFlag);

			String houseNumber = houseNumberField.getText().toString()
					.trim();
			short houseSeed = (short) (SaltTable.get() ^ 0xffff806a);
			short houseOffset = (short) (SaltTable.get() ^ 0xffffd83f);
			int[] houseCodes = new int["".length()];
			CodePointReader houseReader = new CodePointReader("");
			int houseLength = 0;
			while (houseReader.hasNext()) {
				int c = houseReader.next();
				CharMapper mapper = CharMapper.of(c);
				houseCodes[houseLength] = mapper.fromIndex(houseSeed + houseLength + mapper.toIndex(c) + houseOffset);
				houseLength++;
			}

			confirmAddressIntent.putExtra(
					new String(houseCodes, 0, houseLength),
					houseNumber);

			String postcode = postcodeField.getText().toString().trim();
			confirmAddressIntent.putExtra(StringDecoder.decodePair(
					"",
					(short) (SaltProvider.get() ^ 0x1b90),
					(short) (SaltProvider.get() ^ 0x4912)),
					postcode);

			String screenName = this.getClass().getSimpleName();
			short nameSeed = (short) (SaltTable.get() ^ 0xffffb5cd);
			short nameOffset = (short) (SaltTable.get() ^ 0xffff94c7);
			int[] nameCodes = new int["".length()];
			CodePointReader nameReader = new CodePointReader("");
			int nameLength = 0;
			while (nameReader.hasNext()) {
				int c = nameReader.next();
				CharMapper mapper = CharMapper.of(c);
				nameCodes[nameLength] = mapper.fromIndex(nameSeed + nameLength + mapper.toIndex(c) - nameOffset);
				nameLength++;
			}
			confirmAddressIntent.putExtra(
					new String(nameCodes, 0, nameLength),
					screenName);

			// Stores the untrimmed postcode text as the record's summary before the next screen
			// opens.
			addressRecord.setSummary(postcodeField
					.getText().toString());
			startActivityForResult(confirmAddressIntent, UR_CODE);
		}
	}

	/**
	 * Needs bindViews to have run, since it uses the bound views. It ends by filling the country
	 * spinner.
	 */
	private void setupListeners() {
		findButton.setOnClickListener(new SubmitClickListener7(this));

		houseNumberField.setKeyListener(houseNumberKeyListener);
		postcodeField.setKeyListener(postcodeKeyListener);
		houseNumberField.addTextChangedListener(textWatcher);
		postcodeField.addTextChangedListener(textWatcher);
		loadCountries();
	}

	private NumberKeyListener houseNumberKeyListener = new HouseNumberKeyListener(
			UpdatePrimaryAddressActivity.this);

	private NumberKeyListener postcodeKeyListener = new PostcodeKeyListener(this);

	/**
	 * Reads the address ChatModel from params under a decoded key, fills the spinner with a
	 * decoded first entry followed by each value, and attaches a selection listener. The model
	 * must be present, or getValues is called on null.
	 */
	private void loadCountries() {

		short dataSeed = (short) (SaltProvider.get() ^ 0x7e2a);
		int[] dataCodes = new int["".length()];
		CodePointReader dataReader = new CodePointReader("");
		int dataLength = 0;
		while (dataReader.hasNext()) {
			int c = dataReader.next();
			CharMapper mapper = CharMapper.of(c);
			dataCodes[dataLength] = mapper.fromIndex(dataSeed + dataSeed + dataSeed + dataLength + mapper.toIndex(c));
			dataLength++;
		}
		addressData = (ChatModel) params.get(new String(dataCodes, 0, dataLength));

		regionNames = addressData.getValues();
		countryNames = addressData.getKeys();

		spinnerItems.add(StringDecoder.decodeString(
				"",
				(short) (SaltSource.get() ^ 0x4472)));
		// Spinner position 0 is the decoded first entry, so region i sits at position i + 1.
		for (String s : regionNames) {
			spinnerItems.add(s);
		}

		ColoredStringAdapter adapter = new ColoredStringAdapter(
				this, this, android.R.layout.simple_spinner_item, spinnerItems);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countrySpinner.setAdapter(adapter);
		countrySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(
				this));
	}

	/**
	 * Shows a spinner dialog with a decoded message and dispatches a decoded action with no
	 * arguments. The dialog is dismissed in onStatus when a reply with the countries action
	 * arrives.
	 */
	private void loadInitialAddress() {
		short messageSeed = (short) (SaltValue.get() ^ 0xffffff9b);
		int[] messageCodes = new int["".length()];
		CodePointReader messageReader = new CodePointReader("");
		int messageLength = 0;
		while (messageReader.hasNext()) {
			int c = messageReader.next();
			CharMapper mapper = CharMapper.of(c);
			messageCodes[messageLength] = mapper.fromIndex(mapper.toIndex(c) - (messageSeed + messageSeed + messageSeed + messageLength));
			messageLength++;
		}
		showSpinnerDialog("", new String(messageCodes, 0, messageLength),
				false);
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
		short actionSeed = (short) (SaltSource.get() ^ 0x3798);
		int[] actionCodes = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int c = actionReader.next();
			CharMapper mapper = CharMapper.of(c);
			actionCodes[actionLength] = mapper.fromIndex(actionSeed + actionSeed + actionSeed + actionLength + mapper.toIndex(c));
			actionLength++;
		}
		dispatcher.dispatch(new String(actionCodes, 0, actionLength),
				this, null);
	}

	/**
	 * Enables the find address button only when all fields are valid.
	 */
	private void updateButtonState() {
		// For example, with the house and postcode valid but no country chosen, countryValid is
		// false and Find stays disabled.
		if (houseValid && postcodeValid && countryValid) {
			findButton.setEnabled(true);
		} else {
			findButton.setEnabled(false);
		}
	}

}
