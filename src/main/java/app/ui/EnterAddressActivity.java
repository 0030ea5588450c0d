/*
 * Lets the user type an address by hand, checks it as they type, and returns it to the caller.
 * onCreate binds the views, reads intent extras to prefill fields, then attaches click,
 * long-click, key and text listeners. Continue stays disabled until updateContinueButton finds a
 * house name or number, a town and a postcode of at least five characters. On Continue the fields
 * are joined into one line, returned as the activity result, and also saved as a SessionInfo5 into
 * the params map this activity inherits. In edit mode a country spinner is shown, and the chosen
 * country and address key travel with the saved address.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class EnterAddressActivity extends BaseActivity {

	private Button continueButton;
	private EditText streetNameField;
	private EditText flatField;
	private EditText townCityField;
	private EditText countyField;

	private Spinner countrySpinner;
	private String fullAddress;
	private TextView addressMessage;
	private String selectedCountry;
	private Vector<String> countryOptions;
	private CheckBox makeDefaultCheck;
	private boolean addressLoaded;
	private NumberKeyListener fieldKeyListener;
	private NumberKeyListener restrictedKeyListener;
	private NumberKeyListener postcodeKeyListener;

	/**
	 * Gives each address field its own long-click listener built around this activity. The fields
	 * must already be bound, so this runs after bindViews.
	 */
	private void setupLongClickListeners() {
		streetNameField.setOnLongClickListener(new ClearOnLongClickListener4(this));
		flatField.setOnLongClickListener(new ClearFieldOnLongClick2(this));
		townCityField.setOnLongClickListener(new ClearTextLongClickListener2(this));
		countyField.setOnLongClickListener(new ClearTextLongClickListener7(this));
		postcodeField.setOnLongClickListener(new ClearTextLongClickListener5(this));
	}

	private boolean created = false;
	private EditText postcodeField = null;
	private TextView addressSummary = null;
	private String houseNameText;
	private String houseNumberText;
	private String streetText;
	private String townText;
	private String countyText;
	private String extraLine;
	private String postcodeText;
	private EditText houseNumberField = null;
	private EditText houseNameField = null;
	private TextView titleView = null;
	private RadioButton houseNameRadio = null;
	private RadioButton houseNumberRadio = null;
	private ChatModel addressEntry;
	private String addressKey;
	private String sourceClass;
	private String lastAddressKey;
	private Vector<String> spinnerItems;
	private Vector<String> regionOptions;
	private boolean editMode;
	private TextWatcher addressWatcher;
	private View separatorView;
	private View registrationStatusView;
	private final int minPostcodeLength;

	/**
	 * Fills selectedCountry by passing each character of a built-in string through CharTransform,
	 * shifted by three times the key plus the character's position. It then creates the empty
	 * option vectors and the shared key and text listeners that onCreate attaches later.
	 */
	public EnterAddressActivity() {
		minPostcodeLength = 5;
		// Decode the initial country value
		short key = (short) (SeedGenerator.seedInt() ^ 0xffffb69d);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasMore()) {
			int ch = reader.nextChar();
			CharTransform transform = CharTransform.of(ch);
			codes[index] = transform.fromCode(key + key + key + index + transform.toCode(ch));
			index++;
		}
		selectedCountry = new String(codes, 0, index);
		countryOptions = new Vector<String>();
		spinnerItems = new Vector<String>();
		regionOptions = new Vector<String>();
		fieldKeyListener = new FieldKeyListener(this);
		restrictedKeyListener = new RestrictedKeyListener(this);
		postcodeKeyListener = new PostcodeKeyListener(this);
		addressWatcher = new ClearButtonWatcher(this);
	}

	/**
	 * Looks up every view from the layout set in onCreate, so every method that touches a field
	 * depends on this running first. Focus starts on the house-name radio button.
	 */
	private void bindViews() {
		continueButton = (Button) findViewById(R.id.Continue);

		addressMessage = (TextView) findViewById(R.id.tvAddressMsg);
		streetNameField = (EditText) findViewById(R.id.StreetName);
		flatField = (EditText) findViewById(R.id.Flat);
		townCityField = (EditText) findViewById(R.id.TownCity);
		countyField = (EditText) findViewById(R.id.County);
		postcodeField = (EditText) findViewById(R.id.Postcode);
		houseNameRadio = (RadioButton) findViewById(R.id.rbHouseName);
		houseNumberRadio = (RadioButton) findViewById(R.id.rbHouseNumber);
		houseNameField = (EditText) findViewById(R.id.editHouseName);
		houseNumberField = (EditText) findViewById(R.id.editHouseNumber);
		titleView = (TextView) findViewById(R.id.TextView01);
		makeDefaultCheck = (CheckBox) findViewById(R.id.chkMakeDefault);
		countrySpinner = (Spinner) findViewById(R.id.spinnerCountriesList);
		addressSummary = (TextView) findViewById(R.id.CountryDetail);
		separatorView = findViewById(R.id.spinnerSeparator);
		registrationStatusView = findViewById(R.id.fragment_registrationstatus);
		houseNameRadio.requestFocus();
	}

	/**
	 * Builds the system service name character by character, then hides the soft keyboard from the
	 * windows of the street, flat, county, town and postcode fields.
	 */
	protected void hideKeyboard() {
		short key = (short) (SeedGenerator2.nextInt() ^ 0x77ed);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasMore()) {
			int ch = reader.nextChar();
			CharTransform transform = CharTransform.of(ch);
			codes[index] = transform.fromCode(transform.toCode(ch) - (key + key + index));
			index++;
		}
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(new String(codes, 0, index));
		if (inputManager != null) {
			inputManager.hideSoftInputFromWindow(streetNameField.getWindowToken(), 0);
		}
		inputManager.hideSoftInputFromWindow(flatField.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(countyField.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(townCityField.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(postcodeField.getWindowToken(), 0);
	}

	/**
	 * Copies the form into a SessionInfo5 through its setters as named: house name goes to
	 * setFirstName, house number to setLastName, flat to setPrefix, postcode to setSummary, street
	 * to setEmail, town to setTitle and county to setPhone. Readers of the saved object, such as
	 * readIntentExtras, use the matching getters.
	 */
	private void saveAddress() {

		SessionInfo5 addressDetails = new SessionInfo5();
		addressDetails.setFirstName(houseNameField.getText().toString());
		addressDetails.setLastName(houseNumberField.getText().toString());
		addressDetails.setPrefix(flatField.getText().toString());
		addressDetails.setSummary(postcodeField.getText().toString());
		addressDetails.setEmail(streetNameField.getText().toString());
		addressDetails.setTitle(townCityField.getText().toString());
		addressDetails.setPhone(countyField.getText().toString());
		// Only in edit mode do the address key and the selected country travel with the address.
		if (editMode) {
			addressDetails.setSuffix(addressKey);
			addressDetails.setNickname(selectedCountry);
		}
		// The entry list has a fixed order: house number, house name, street, trimmed town, county
		// and postcode, with the address key as a seventh item in edit mode.
		ArrayList<String> listEntries = new ArrayList<String>();
		listEntries.add(houseNumberField.getText().toString());
		listEntries.add(houseNameField.getText().toString());
		listEntries.add(streetNameField.getText().toString());
		listEntries.add(townCityField.getText().toString().trim());
		listEntries.add(countyField.getText().toString());
		listEntries.add(postcodeField.getText().toString());
		if (editMode) {
			listEntries.add(addressKey);
		}
		addressDetails.setEntries(listEntries);
		// When this screen was opened from SwitchAddressActivity or EmploymentDetailsActivity2,
		// the address is stored straight into params. From anywhere else it is attached to the
		// ProfileData already held in params, which must be present for the call to work.
		if (!StringUtils2.isNullOrBlank(sourceClass)
				&& (sourceClass.equals(SwitchAddressActivity.class.getSimpleName()) || sourceClass
						.equals(EmploymentDetailsActivity2.class.getSimpleName()))) {
			short key = (short) (KeySource.nextKey() ^ 0x27c3);
			short offset = (short) (KeySource.nextKey() ^ 0xfef);
			int[] codes = new int["".length()];
			CharReader reader = new CharReader("");
			int index = 0;
			while (reader.hasMore()) {
				int ch = reader.nextChar();
				CharTransform transform = CharTransform.of(ch);
				codes[index] = transform.fromCode(transform.toCode(ch) - (key + index) - offset);
				index++;
			}
			params.put(new String(codes, 0, index), addressDetails);
		} else {
			short key = (short) (SeedGenerator2.nextInt() ^ 0x1606);
			short offset = (short) (SeedGenerator2.nextInt() ^ 0x192f);
			int[] codes = new int["".length()];
			CharReader reader = new CharReader("");
			int index = 0;
			while (reader.hasMore()) {
				int ch = reader.nextChar();
				CharTransform transform = CharTransform.of(ch);
				codes[index] = transform.fromCode(key + index + transform.toCode(ch) + offset);
				index++;
			}
			((ProfileData) params.get(new String(codes, 0, index))).setListener(addressDetails);
		}
	}

	/**
	 * Handles Continue. buildFullAddress must run first because it refreshes fullAddress from the
	 * fields. The joined line and a true flag go back to the caller with result code 77, and then
	 * the activity finishes.
	 */
	private void submitAddress() {
		buildFullAddress();
		saveAddress();
		Intent resultIntent = new Intent();
		String address = fullAddress;
		short key = (short) (SeedGenerator2.nextInt() ^ 0x7450);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasMore()) {
			int ch = reader.nextChar();
			CharTransform transform = CharTransform.of(ch);
			codes[index] = transform.fromCode(key + key + key + index + transform.toCode(ch));
			index++;
		}
		resultIntent.putExtra(new String(codes, 0, index), address);
		resultIntent.putExtra(StringDecryptor.decryptRotate("", (short) (SeedGenerator2.nextInt() ^ 0x5487)), true);
		setResult(77, resultIntent);
		finish();
	}

	/**
	 * Switches the screen into its edit layout: it hides the registration status, shows the
	 * country spinner, and fills the spinner from the ChatModel held in params.
	 */
	private void showManualEntry() {
		titleView.setText(getResources().getString(R.string.address_update_manual_title));
		registrationStatusView.setVisibility(View.GONE);
		countrySpinner.setVisibility(View.VISIBLE);
		separatorView.setVisibility(View.VISIBLE);

		address = loadAddress();
		short key = (short) (SeedGenerator.seedInt() ^ 0xffff88ed);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasMore()) {
			int ch = reader.nextChar();
			CharTransform transform = CharTransform.of(ch);
			codes[index] = transform.fromCode(key + index + transform.toCode(ch));
			index++;
		}
		addressEntry = (ChatModel) params.get(new String(codes, 0, index));
		// The ChatModel's values become the spinner choices and its keys become regionOptions.
		countryOptions = addressEntry.getValues();
		regionOptions = addressEntry.getKeys();
		// The address's current suffix goes first so the spinner opens on it, and values equal to
		// it are skipped so it is not listed twice. For suffix B and values A, B, C the items
		// become B, A, C. Items are appended to spinnerItems, which starts empty.
		spinnerItems.add(address.getSuffix());
		Iterator<String> iterator = countryOptions.iterator();
		while (iterator.hasNext()) {
			String s = iterator.next();
			if (!s.equals(address.getSuffix())) {
				spinnerItems.add(s);
			}
		}
		// The selection is seeded from the loaded address, so saving without touching the spinner
		// keeps that address's country and key.
		selectedCountry = address.getNickname();
		addressKey = address.getSuffix();
		ItemArrayAdapter spinnerArrayAdapter = new ItemArrayAdapter(this, this, android.R.layout.simple_spinner_item,
				spinnerItems);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countrySpinner.setAdapter(spinnerArrayAdapter);
		countrySpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(this));
	}

	/**
	 * Continue submits the form. The two radio buttons act as a pair: checking one enables and
	 * focuses its field, and disables and clears the other. Every change, including an uncheck,
	 * rechecks the Continue button.
	 */
	private void setupClickListeners() {
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitAddress();
			}
		});
		houseNameRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					houseNameField.setEnabled(true);
					houseNameField.requestFocus();
					houseNumberField.setEnabled(false);
					houseNumberField.setText("");
				}
				updateContinueButton();
			}
		});
		houseNumberRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					houseNumberField.setEnabled(true);
					houseNumberField.requestFocus();
					houseNameField.setEnabled(false);
					houseNameField.setText("");
				}
				updateContinueButton();
			}
		});
	}

	/**
	 * Enables Continue only when the checked radio's field has non-blank text, the town is
	 * non-blank, and the trimmed postcode has at least five characters. For example, a postcode
	 * typed as "AB1  " trims to three characters and keeps the button disabled, while "AB1 2CD"
	 * has seven and passes.
	 */
	private void updateContinueButton() {
		// Logs the untrimmed postcode length before the check runs.
		LogUtil.warning(screenName, StringDecryptor.decryptInvert("", (short) (SeedGenerator.seedInt() ^ 0xffffecb4))
				+ postcodeField.getText().toString().length());
		if (((houseNameRadio.isChecked() && houseNameField.getText().toString().trim().length() > 0) || (houseNumberRadio
				.isChecked() && houseNumberField.getText().toString().trim().length() > 0))
				&& townCityField.getText().toString().trim().length() > 0
				&& postcodeField.getText().toString().trim().length() >= 5) {
			continueButton.setEnabled(true);
		} else {
			continueButton.setEnabled(false);
		}

	}

	private SessionInfo5 address;

	/**
	 * Prefills the form from the launching intent. When the first flag extra is set, the saved
	 * address is loaded. With the second flag set the whole address is copied in; otherwise only
	 * the flat and postcode are taken from the extras. Without the first flag, only the postcode
	 * is prefilled. When this runs from onCreate the text watchers are not yet attached, so these
	 * setText calls do not reach them, and updateContinueButton is called directly instead.
	 */
	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			short key = (short) (SeedGenerator.seedInt() ^ 0xffff9ff9);
			short offset = (short) (SeedGenerator.seedInt() ^ 0xffffb9c4);
			int[] codes = new int["".length()];
			CharReader reader = new CharReader("");
			int index = 0;
			while (reader.hasMore()) {
				int ch = reader.nextChar();
				CharTransform transform = CharTransform.of(ch);
				codes[index] = transform.fromCode(transform.toCode(ch) - (key + index) - offset);
				index++;
			}
			if (extras.getBoolean(new String(codes, 0, index), false)) {
				addressMessage.setText(getResources().getString(R.string.AddressMsg00));
				address = loadAddress();
				addressLoaded = true;
				if (address != null) {
					if (extras.getBoolean(StringDecryptor.decryptOffset("",
							(short) (SeedGenerator.seedInt() ^ 0xffffe84d),
							(short) (SeedGenerator.seedInt() ^ 0xffffe85b)))) {
						// Fields are read back through the same mapping that saveAddress writes,
						// so the street comes from getEmail and the town from getTitle.
						streetNameField.setText(address.getEmail().toString());
						flatField.setText(address.getPrefix().toString());
						townCityField.setText(address.getTitle().toString());
						countyField.setText(address.getPhone().toString());
						postcodeField.setText(address.getSummary().toString());
					} else {
						addressMessage.setText(getResources().getString(R.string.AddressMsg01));
						short flatKey = (short) (KeySource.nextKey() ^ 0x42be);
						short flatOffset = (short) (KeySource.nextKey() ^ 0x549c);
						int[] flatCodes = new int["".length()];
						CharReader flatReader = new CharReader("");
						int flatIndex = 0;
						while (flatReader.hasMore()) {
							int ch = flatReader.nextChar();
							CharTransform transform = CharTransform.of(ch);
							flatCodes[flatIndex] = transform.fromCode(transform.toCode(ch) - (flatKey + flatIndex) + flatOffset);
							flatIndex++;
						}
						flatField.setText(extras.getString(new String(flatCodes, 0, flatIndex)));
						short postcodeKey = (short) (SeedGenerator.seedInt() ^ 0xffffb6e0);
						short postcodeOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb608);
						int[] postcodeCodes = new int["".length()];
						CharReader postcodeReader = new CharReader("");
						int postcodeIndex = 0;
						while (postcodeReader.hasMore()) {
							int ch = postcodeReader.nextChar();
							CharTransform transform = CharTransform.of(ch);
							postcodeCodes[postcodeIndex] = transform.fromCode(postcodeKey + postcodeIndex + transform.toCode(ch) - postcodeOffset);
							postcodeIndex++;
						}
						postcodeField.setText(extras.getString(new String(postcodeCodes, 0, postcodeIndex)));
					}

				}
				updateContinueButton();
			} else {
				postcodeField.setText(extras.getString(StringDecryptor.decryptMask("",
						(short) (KeySource.nextKey() ^ 0x662e))));
			}
		}
		// Edit mode switches to the spinner layout whether or not any extras were present.
		if (editMode) {
			showManualEntry();
		}
	}

	/**
	 * Hides the keyboard on Enter in the postcode field. Returning false leaves the event
	 * unconsumed, so the field still handles it. The listener sees both key-down and key-up, so
	 * hideKeyboard can run twice per press.
	 */
	private void setupEnterKeyListener() {
		postcodeField.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Hide the keyboard when Enter is pressed
				if ((keyCode == KeyEvent.KEYCODE_ENTER)) {

					hideKeyboard();
				}
				return false;

			}
		});
	}

	/**
	 * House name and house number always use the restricted key listener. The flat, street, town
	 * and county fields use the broader fieldKeyListener only when the config flag matches. The
	 * postcode field has its own listener.
	 */
	private void applyKeyListeners() {
		houseNameField.setKeyListener(restrictedKeyListener);
		houseNumberField.setKeyListener(restrictedKeyListener);
		if (ConfigLookup.matchesConfigFlag(StringDecryptor.decryptAndOr("", (short) (KeySource.nextKey() ^ 0x2b4f)))) {
			flatField.setKeyListener(fieldKeyListener);
			streetNameField.setKeyListener(fieldKeyListener);
			townCityField.setKeyListener(fieldKeyListener);
			countyField.setKeyListener(fieldKeyListener);
		} else {
			flatField.setKeyListener(restrictedKeyListener);
			streetNameField.setKeyListener(restrictedKeyListener);
			townCityField.setKeyListener(restrictedKeyListener);
			countyField.setKeyListener(restrictedKeyListener);
		}
		postcodeField.setKeyListener(postcodeKeyListener);
	}

	/**
	 * One shared watcher is attached to all seven text fields, so an edit in any of them reaches
	 * the same handler.
	 */
	private void addTextWatchers() {
		streetNameField.addTextChangedListener(addressWatcher);
		flatField.addTextChangedListener(addressWatcher);
		townCityField.addTextChangedListener(addressWatcher);
		countyField.addTextChangedListener(addressWatcher);
		postcodeField.addTextChangedListener(addressWatcher);
		houseNumberField.addTextChangedListener(addressWatcher);
		houseNameField.addTextChangedListener(addressWatcher);

	}

	/**
	 * Returns the SessionInfo5 held directly in params under one key. When that entry is missing,
	 * it returns the listener of the ProfileData stored under a second key, which must then be
	 * present.
	 */
	private SessionInfo5 loadAddress() {
		String rawAddressKey = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x3ff9));
		if (params.get(rawAddressKey) != null) {
			return (SessionInfo5) params.get(rawAddressKey);
		}
		else {
			return ((ProfileData) params.get(StringDecryptor.decryptAndOr("",
					(short) (SeedGenerator.seedInt() ^ 0xffffc91a)))).getListener();
		}
	}

	/**
	 * Rebuilds fullAddress from the trimmed fields, joining each non-blank part with the same
	 * separator. The order is house number, house name, street, town, county, the extra line,
	 * postcode and, in edit mode, the address key. For number 12, an empty name, street High St,
	 * town Leeds, an empty county and postcode LS1 1AA, the result is 12, High St, Leeds and LS1
	 * 1AA with the separator between each.
	 */
	private void buildFullAddress() {
		fullAddress = "";
		houseNumberText = houseNumberField.getText().toString().trim();
		houseNameText = houseNameField.getText().toString().trim();
		streetText = streetNameField.getText().toString().trim();
		townText = townCityField.getText().toString().trim();
		countyText = countyField.getText().toString().trim();
		// extraLine is reset here, so its append step below adds nothing.
		extraLine = "";
		if (editMode) {
			lastAddressKey = addressKey;
		}
		postcodeText = postcodeField.getText().toString().trim();
		if (!houseNumberText.trim().contentEquals(""))
			fullAddress = houseNumberText;

		String separator = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffe724));
		// The house name is placed without a separator when no house number came before it.
		if (!houseNameText.trim().contentEquals("")) {
			if (!(fullAddress.trim().contentEquals(""))) {
				fullAddress = fullAddress + separator + houseNameText;
			} else {
				fullAddress = houseNameText;
			}
		}
		if (!streetText.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + streetText;
		}
		if (!townText.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + townText;
		}
		if (!countyText.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + countyText;
		}
		if (!extraLine.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + extraLine;
		}
		if (!postcodeText.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + postcodeText;
		}
		// lastAddressKey is set only in edit mode, so it is read only under the same check.
		if (editMode) {
			if (!lastAddressKey.trim().contentEquals("")) {
				fullAddress = fullAddress + separator + lastAddressKey;
			}
		}
	}

	/**
	 * These static accessors and setters expose private fields and updateContinueButton to code
	 * outside the class. Each one takes the activity instance as an argument.
	 */
	public static EditText getCountyField(EnterAddressActivity activity) {
		return activity.countyField;
	}

	/**
	 * Stores the given country and returns it.
	 */
	public static String setSelectedCountry(EnterAddressActivity activity, String country) {
		activity.selectedCountry = country;
		return country;
	}

	public static EditText getTownCityField(EnterAddressActivity activity) {
		return activity.townCityField;
	}

	public static SessionInfo5 getAddress(EnterAddressActivity activity) {
		return activity.address;
	}

	public static EditText getFlatField(EnterAddressActivity activity) {
		return activity.flatField;
	}

	public static void triggerContinueUpdate(EnterAddressActivity activity) {
		activity.updateContinueButton();
	}

	public static String getSelectedCountry(EnterAddressActivity activity) {
		return activity.selectedCountry;
	}

	public static EditText getPostcodeField(EnterAddressActivity activity) {
		return activity.postcodeField;
	}

	public static Spinner getCountrySpinner(EnterAddressActivity activity) {
		return activity.countrySpinner;
	}

	public static ChatModel getAddressEntry(EnterAddressActivity activity) {
		return activity.addressEntry;
	}

	public static EditText getStreetNameField(EnterAddressActivity activity) {
		return activity.streetNameField;
	}

	public static String getAddressKey(EnterAddressActivity activity) {
		return activity.addressKey;
	}

	public static EditText getHouseNameField(EnterAddressActivity activity) {
		return activity.houseNameField;
	}

	public static String setAddressKey(EnterAddressActivity activity, String key) {
		activity.addressKey = key;
		return key;
	}

	public static EditText getHouseNumberField(EnterAddressActivity activity) {
		return activity.houseNumberField;
	}

	/**
	 * Passes messages straight to the base class.
	 */
	@Override
	public void onMessage(String name, String value, ResultWrapper result) {
		super.onMessage(name, value, result);
	}

	/**
	 * Order matters here. sourceClass and editMode are read before any view work, views are bound
	 * before the extras fill them, and listeners are attached last. Continue starts disabled, and
	 * readIntentExtras may enable it right away through updateContinueButton. The make-default
	 * checkbox is hidden in edit mode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_address_manually);
		sourceClass = getIntent().getStringExtra(StringDecryptor.decryptIndexed("",
				(short) (SeedGenerator2.nextInt() ^ 0x5459)));
		String editModeKey = StringDecryptor.decryptRotate("", (short) (KeySource.nextKey() ^ 0x36b1));
		// editMode is true only when params holds a Boolean true under the edit-mode key; a
		// missing entry means false.
		editMode = params.get(editModeKey) != null
				&& (Boolean) params.get(editModeKey);
		bindViews();
		updateRegistrationStatus(TypeMapper.mapEvent(AccountMode.ENTER_ADDRESS, FlagValues.ENTER_ADDRESS_MANUALLY));

		continueButton.setEnabled(false);
		readIntentExtras();
		setupClickListeners();
		setupLongClickListeners();
		applyKeyListeners();
		addTextWatchers();
		setupEnterKeyListener();
		if (editMode) {
			makeDefaultCheck.setVisibility(View.GONE);
		} else {
			makeDefaultCheck.setVisibility(View.VISIBLE);
		}
		created = true;
	}

	/**
	 * Back leaves directly when AddressLookupActivity3.launchedAddManually is set or in edit mode.
	 * Otherwise it reopens AddressLookupActivity3 when an address was loaded, then finishes.
	 */
	@Override
	public void onBackPressed() {
		if (AddressLookupActivity3.launchedAddManually) {
			finish();

		} else if (editMode) {
			finish();
		} else {
			if (address != null) {
				Intent myIntent = new Intent(this, AddressLookupActivity3.class);
				startActivity(myIntent);
			}
			finish();
		}

	}

	/**
	 * Result code 85 carries a chosen item as a non-blank string. The string is shown in the
	 * summary, its position is found in one list from params, and the string at the same position
	 * in a second list becomes selectedCountry. The two lists are used as parallel lists, so the
	 * returned text must appear in the first one. Result code 12221 closes this screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 85 && data != null) {
			String addressData = StringDecryptor.decryptMixed("", (short) (KeySource.nextKey() ^ 0x6d00),
					(short) (KeySource.nextKey() ^ 0x5fe6));
			if (data.hasExtra(addressData) &&

			data.getExtras().getString(addressData) != null && data.getExtras().getString(addressData).trim().length() > 0) {
				addressSummary.setText(data.getExtras().getString(addressData));
				List<String> countryList = (List<String>) params.get(StringDecryptor.decryptPair("",
						(short) (RandomSource.nextInt() ^ 0xffffa98a), (short) (RandomSource.nextInt() ^ 0xffffda9d)));
				short key = (short) (RandomSource.nextInt() ^ 0xfffff9b1);
				int[] codes = new int["".length()];
				CharReader reader = new CharReader("");
				int index = 0;
				while (reader.hasMore()) {
					int ch = reader.nextChar();
					CharTransform transform = CharTransform.of(ch);
					codes[index] = transform.fromCode(transform.toCode(ch) - (key + key + key + index));
					index++;
				}
				selectedCountry = ((List<String>) params.get(new String(codes, 0, index))).get(countryList
						.indexOf(data.getExtras().getString(addressData)));
				updateContinueButton();
			}
		}
		if (resultCode == 12221 && data != null) {
			finish();

		}
	}

	@Override
	protected void onDestroy() {
		hideKeyboard();
		super.onDestroy();
	}
}
