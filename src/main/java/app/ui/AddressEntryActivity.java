/*
 * A manual address entry screen. onCreate reads the caller's name from the launching intent and
 * binds seven input fields and a country view. It may prefill the fields from intent extras or
 * from a saved SessionInfo5, and then it attaches the listeners. updateSubmitButton enables the
 * set-address button based on which fields are filled and, for one country value, on the postcode
 * length. Submitting builds a joined address string, stores the field values as a SessionInfo5 in
 * params, and returns the string with result code 76. The other-address button and the back key
 * also return 76, but with an empty string and a false flag. The static accessors let the separate
 * listener classes, each built with this activity, reach its private fields and helpers.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class AddressEntryActivity extends BaseActivity {

    /**
     * One watcher instance is registered on all seven input fields in addTextWatchers.
     */
    private TextWatcher addressTextWatcher = new InputFieldWatcher(this);
    /**
     * applyKeyListeners puts this listener on the flat number, flat/apartment, street, city and
     * county fields.
     */
    private NumberKeyListener numberKeyListener = new AddressKeyListener(this);
    /**
     * applyKeyListeners puts this listener on the house number and postcode fields.
     */
    private NumberKeyListener textKeyListener = new AlphanumericKeyListener(this);
    private Button otherAddressButton = null;
    private Button setAddressButton = null;
    /**
     * This is read from the launching intent in onCreate and is null when that extra is absent.
     * bindViews, saveAddress and the set button compare it with the simple names of
     * SwitchAddressActivity and EmploymentDetailsActivity2.
     */
    private String callerName;
    private EditText houseNumberInput = null;
    private EditText flatNumberInput = null;
    private EditText streetInput = null;
    private EditText flatApartmentInput = null;
    private EditText cityInput = null;
    private EditText countyInput = null;
    private TextView countryView = null;
    private TextView countyLabel;
    private EditText postcodeInput = null;
    private TextView messageView;
    /**
     * buildAddress rebuilds this on every submit, and returnAddress sends it back as a string
     * extra.
     */
    private String fullAddress = null;

    public static EditText getHouseNumberInput(AddressEntryActivity activity) {
        return activity.houseNumberInput;
    }

    public static Context getActivityContext(AddressEntryActivity activity) {
        return activity.context;
    }

    /**
     * In updateSubmitButton, when the selected country matches the computed key, the trimmed
     * postcode must be at least this long. For example, "AB12" (4) keeps the button off and
     * "AB12C" (5) allows it.
     */
    private final int minPostcodeLength = 5;

    public static void refreshSubmitButton(AddressEntryActivity activity) {
        activity.updateSubmitButton();
    }

    public static void hideKeyboardsOf(AddressEntryActivity activity) {
        activity.hideKeyboards();
    }

    public static EditText getCityInput(AddressEntryActivity activity) {
        return activity.cityInput;
    }

    /**
     * onActivityResult replaces this starting value with the country code that belongs to the
     * picked country name.
     */
    private String selectedCountry = StringCodec.decipher("", (short) (CipherKey.value() ^ 0x7eb9),
            (short) (CipherKey.value() ^ 0x241e));

    public static EditText getCountyInput(AddressEntryActivity activity) {
        return activity.countyInput;
    }

    public static EditText getStreetInput(AddressEntryActivity activity) {
        return activity.streetInput;
    }

    public static EditText getPostcodeInput(AddressEntryActivity activity) {
        return activity.postcodeInput;
    }

    public static EditText getFlatApartmentInput(AddressEntryActivity activity) {
        return activity.flatApartmentInput;
    }

    /**
     * This must run after setContentView and before any other method that touches the fields,
     * because they are all null until here. It reads callerName, so onCreate sets that first.
     */
    private void bindViews() {
        setAddressButton = findViewById(R.id.btsetAddress);
        otherAddressButton = findViewById(R.id.btotherAddress);
        messageView = findViewById(R.id.tvAddressMsg);
        houseNumberInput = findViewById(R.id.HouseNumDetail);
        flatNumberInput = findViewById(R.id.FlatNumDetail);
        streetInput = findViewById(R.id.StreetDetail);
        flatApartmentInput = findViewById(R.id.FlatApartmentDetail);
        cityInput = findViewById(R.id.CityDetail);
        countyInput = findViewById(R.id.CountyDetail);
        countryView = findViewById(R.id.CountryDetail);
        postcodeInput = findViewById(R.id.PostcodeDetail);
        countyLabel = findViewById(R.id.tvCountyLabel);
        // The blank check comes first so that a missing caller extra does not reach equals. Only
        // when SwitchAddressActivity opened the screen is county entry swapped for a clickable
        // country view, with the county label reused for the country.
        if (!StringUtils2.isNullOrBlank(callerName) && callerName.equals(SwitchAddressActivity.class.getSimpleName())) {
            countryView.setVisibility(View.VISIBLE);
            countyInput.setVisibility(View.GONE);
            countyLabel.setText(R.string.CountryHint);
            countryView.setHint(StringCodec.unwrap("", (short) (MaskKey.value() ^ 0xffff9731)));
            countryView.setOnClickListener(new ResultClickListener2(this));
        }
    }

    private void applyKeyListeners() {
        houseNumberInput.setKeyListener(textKeyListener);
        flatNumberInput.setKeyListener(numberKeyListener);
        flatApartmentInput.setKeyListener(numberKeyListener);
        streetInput.setKeyListener(numberKeyListener);
        cityInput.setKeyListener(numberKeyListener);
        countyInput.setKeyListener(numberKeyListener);
        postcodeInput.setKeyListener(textKeyListener);
    }

    /**
     * These hold the trimmed copies that buildAddress reads. buildAddress sets them on every call,
     * and they are not read anywhere else.
     */
    private String street;
    private String flatNumber;
    private String houseNumber;
    private String city;
    private String county;
    private String extraPart;
    private String postcode;
    private String flatApartment;

    public static EditText getFlatNumberInput(AddressEntryActivity activity) {
        return activity.flatNumberInput;
    }

    // Joins the non-empty address parts with a separator into fullAddress
    private void buildAddress() {
        // The string is reset first so that repeated submits do not append to an earlier result.
        fullAddress = "";
        houseNumber = houseNumberInput.getText().toString().trim();
        flatNumber = flatNumberInput.getText().toString().trim();
        street = streetInput.getText().toString().trim();
        city = cityInput.getText().toString().trim();
        county = countyInput.getText().toString().trim();
        extraPart = "";
        flatApartment = flatApartmentInput.getText().toString().trim();
        postcode = postcodeInput.getText().toString().trim();

        // The house number, when present, leads with no separator. Every later non-blank part is
        // prefixed with the separator in this order: flat/apartment, flat number, street, city,
        // county, extra part, postcode. For example, house "12", street "High St", city "Town" and
        // the rest blank give "12" + sep + "High St" + sep + "Town".
        if (!houseNumber.trim().contentEquals("")) {
            fullAddress = "" + houseNumber;
        }
        // This computes the separator that goes before each part after the house number.
        short seed = (short) (ShiftKey.value() ^ 0xfffff7c0);
        int[] codes = new int["".length()];
        StringIterator iterator = new StringIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[length] = codec.fromCode(seed + length + codec.toCode(codePoint));
            length++;
        }
        String separator = new String(codes, 0, length);
        if (!flatApartment.trim().contentEquals("")) {
            fullAddress += separator + flatApartment;
        }
        if (!flatNumber.trim().contentEquals("")) {
            fullAddress += separator + flatNumber;
        }
        if (!street.trim().contentEquals("")) {
            fullAddress += separator + street;
        }
        if (!city.trim().contentEquals("")) {
            fullAddress += separator + city;
        }
        if (!county.trim().contentEquals("")) {
            fullAddress += separator + county;
        }
        if (!extraPart.trim().contentEquals("")) {
            fullAddress += separator + extraPart;
        }
        if (!postcode.trim().contentEquals("")) {
            fullAddress += separator + postcode;
        }
    }

    /**
     * The raw, untrimmed text is copied into setters whose names differ from the fields. House
     * number goes to lastName, flat number to firstName, flat/apartment to prefix, postcode to
     * summary, street to email, city to title, county to phone and country to suffix.
     * restoreFromExtras reads them back through the matching getters, so change both methods
     * together.
     */
    private void saveAddress() {
        SessionInfo5 sessionInfo5 = new SessionInfo5();
        sessionInfo5.setLastName(houseNumberInput.getText().toString());
        sessionInfo5.setFirstName(flatNumberInput.getText().toString());
        sessionInfo5.setPrefix(flatApartmentInput.getText().toString());
        sessionInfo5.setSummary(postcodeInput.getText().toString());
        sessionInfo5.setEmail(streetInput.getText().toString());
        sessionInfo5.setTitle(cityInput.getText().toString());
        sessionInfo5.setPhone(countyInput.getText().toString());
        sessionInfo5.setSuffix(countryView.getText().toString());
        // The list always has six entries. The first is the house number, or the flat/apartment
        // text when the house number is blank. Only the city is trimmed.
        ArrayList<String> addressLines = new ArrayList<>();
        if (!StringUtils2.isNullOrBlank(houseNumberInput.getText().toString())) {
            addressLines.add(houseNumberInput.getText().toString());
        } else {
            addressLines.add(flatApartmentInput.getText().toString());
        }
        addressLines.add(flatNumberInput.getText().toString());
        addressLines.add(streetInput.getText().toString());
        addressLines.add(cityInput.getText().toString().trim());
        addressLines.add(countyInput.getText().toString());
        addressLines.add(postcodeInput.getText().toString());
        sessionInfo5.setEntries(addressLines);
        // For the two named callers the record is stored directly in params. Otherwise it is
        // attached to a ProfileData that must already be in params, or qData is null and
        // setListener throws.
        if (!StringUtils2.isNullOrBlank(callerName) && (callerName.equals(SwitchAddressActivity.class.getSimpleName()) || callerName.equals(EmploymentDetailsActivity2.class.getSimpleName()))) {
            params.put(StringCodec.restore("", (short) (ShiftKey.value() ^ 0xffffda70)), sessionInfo5);
        } else {
            ProfileData qData = (ProfileData) params.get(StringCodec.decode("", (short) (CipherKey.value() ^ 0x40fe)));
            qData.setListener(sessionInfo5);
        }
    }

    private void setPostcodeKeyListener() {
        // This handles key presses on the postcode field through EnterKeyListener4.
        postcodeInput.setOnKeyListener(new EnterKeyListener4(this));
    }

    private void setupButtons() {
        // The address is returned at once when the intent carries a true boolean under the
        // computed key, or when EmploymentDetailsActivity2 opened the screen. Note that this
        // caller check ignores case, unlike the checks elsewhere. In every other case the user
        // confirms in a dialog, and its positive action calls returnAddress.
        setAddressButton.setOnClickListener(view -> {
            Bundle extras = getIntent().getExtras();
            short first = (short) (CipherKey.value() ^ 0x4f93);
            short second = (short) (CipherKey.value() ^ 0x6562);
            int[] codes = new int["".length()];
            StringIterator iterator = new StringIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                codes[length] = codec.fromCode(codec.toCode(codePoint) - (first + length) - second);
                length++;
            }
            String manualEntryKey = new String(codes, 0, length);

            // extras is null when the activity was started without extras. getBoolean defaults to
            // false when the key is missing.
            if (extras != null && extras.getBoolean(manualEntryKey, false)) {
                returnAddress();
            } else if (!StringUtils2.isNullOrBlank(callerName) && callerName.equalsIgnoreCase(EmploymentDetailsActivity2.class.getSimpleName())) {
                returnAddress();
            } else {
                showAlertDialog(getString(R.string.editAddressTitle), getString(R.string.editAddressMessage), false, (dialog, which) -> returnAddress());
            }
        });
        // This leaves without saving anything. It returns an empty string and a false flag under
        // result code 76, the same code returnAddress and the back key use. The three exits differ
        // only in their extras.
        otherAddressButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            short first = (short) (ShiftKey.value() ^ 0xffffb178);
            short second = (short) (ShiftKey.value() ^ 0xffff9857);
            int[] codes = new int["".length()];
            StringIterator iterator = new StringIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                codes[length] = codec.fromCode(first + length + codec.toCode(codePoint) + second);
                length++;
            }
            intent.putExtra(new String(codes, 0, length), "");
            intent.putExtra(StringCodec.unmask("", (short) (CipherKey.value() ^ 0x25f3), (short) (CipherKey.value() ^ 0x9ae)), false);
            setResult(76, intent);
            finish();
        });
    }

    private void setLongClickListeners() {
        // Each field gets its own long-click listener instance, built with this activity.
        houseNumberInput.setOnLongClickListener(new ClearTextLongClickListener6(this));
        flatNumberInput.setOnLongClickListener(new ClearTextLongClickListener3(this));
        flatApartmentInput.setOnLongClickListener(new ClearTextLongClickListener(this));
        postcodeInput.setOnLongClickListener(new ClearInputOnLongClick(this));
        cityInput.setOnLongClickListener(new ClearTextOnLongClick2(this));
        countyInput.setOnLongClickListener(new ClearTextLongClickListener4(this));
        streetInput.setOnLongClickListener(new ClearOnLongClickListener(this));
    }

    private void setInputTypes() {
        // The input types are set as raw flag values. The postcode field gets a different value
        // from the other six.
        houseNumberInput.setInputType(532656);
        flatNumberInput.setInputType(532656);
        streetInput.setInputType(532656);
        cityInput.setInputType(532656);
        countyInput.setInputType(532656);
        postcodeInput.setInputType(528560);
        flatApartmentInput.setInputType(532656);
    }

    /**
     * onCreate registers the watchers after restoreFromExtras, so the setText calls made while
     * prefilling do not reach the watcher. That is why restoreFromExtras calls updateSubmitButton
     * itself.
     */
    private void addTextWatchers() {
        houseNumberInput.addTextChangedListener(addressTextWatcher);
        flatNumberInput.addTextChangedListener(addressTextWatcher);
        streetInput.addTextChangedListener(addressTextWatcher);
        flatApartmentInput.addTextChangedListener(addressTextWatcher);
        cityInput.addTextChangedListener(addressTextWatcher);
        countyInput.addTextChangedListener(addressTextWatcher);
        postcodeInput.addTextChangedListener(addressTextWatcher);
    }

    private void setFocusListener() {
        // Only the house number field gets a focus listener.
        houseNumberInput.setOnFocusChangeListener(new AddressFocusListener(this));
    }

    /**
     * This asks the input method manager to hide the soft keyboard for each field's window token.
     * It is called from onDestroy and, through hideKeyboardsOf, from outside.
     */
    private void hideKeyboards() {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(StringCodec.unmask("",
                (short) (MaskKey.value() ^ 0xffffe8ad), (short) (MaskKey.value() ^ 0xfffff6e1)));
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(houseNumberInput.getWindowToken(), 0);
        }
        keyboard.hideSoftInputFromWindow(flatNumberInput.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(streetInput.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(flatApartmentInput.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(countyInput.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(cityInput.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(postcodeInput.getWindowToken(), 0);
    }

    private void returnAddress() {
        // buildAddress must run before fullAddress is read below. saveAddress then stores the same
        // field values in params before the activity finishes.
        buildAddress();
        saveAddress();
        Intent intent = new Intent();
        String address = fullAddress;
        short addressSeed = (short) (CipherKey.value() ^ 0x1600);
        int[] addressCodes = new int["".length()];
        StringIterator addressIterator = new StringIterator("");
        int addressLength = 0;
        while (addressIterator.hasNext()) {
            int codePoint = addressIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            addressCodes[addressLength] = codec.fromCode(addressSeed + addressSeed + addressSeed + addressLength + codec.toCode(codePoint));
            addressLength++;
        }
        intent.putExtra(new String(addressCodes, 0, addressLength), address);
        short flagSeed = (short) (MaskKey.value() ^ 0xffff8ab7);
        int[] flagCodes = new int["".length()];
        StringIterator flagIterator = new StringIterator("");
        int flagLength = 0;
        while (flagIterator.hasNext()) {
            int codePoint = flagIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            flagCodes[flagLength] = codec.fromCode(codec.toCode(codePoint) - (flagSeed + flagSeed + flagLength));
            flagLength++;
        }
        // A true flag marks this as a submitted address. The other two exits put false under their
        // own computed keys.
        intent.putExtra(new String(flagCodes, 0, flagLength), true);
        setResult(76, intent);
        finish();
    }

    /**
     * This looks first for a record stored directly in params, as saveAddress does for the two
     * named callers. Otherwise it falls back to the listener of the ProfileData in params, which
     * may be null. restoreFromExtras checks for null before using the result.
     */
    private SessionInfo5 getStoredAddress() {
        String storedKey = StringCodec.deobfuscate("", (short) (MaskKey.value() ^ 0xfffff6de));
        if ((SessionInfo5) params.get(storedKey) != null)
            return (SessionInfo5) params.get(storedKey);

        short seed = (short) (CipherKey.value() ^ 0x24ed);
        int[] codes = new int["".length()];
        StringIterator iterator = new StringIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[length] = codec.fromCode(codec.toCode(codePoint) - (seed + seed + length));
            length++;
        }
        return ((ProfileData) params.get(new String(codes, 0, length))).getListener();

    }

    /**
     * If the launch intent has a true flag under the first computed key, the message becomes
     * AddressMsg00 and the stored record is loaded. When a second flag is also true, all seven
     * fields are filled from the record. Otherwise the message becomes AddressMsg01 and the fields
     * are filled from string extras. When the first flag is false, only the postcode is prefilled.
     */
    private void restoreFromExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            short seed = (short) (CipherKey.value() ^ 0x36ee);
            int[] codes = new int["".length()];
            StringIterator iterator = new StringIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                codes[length] = codec.fromCode(codec.toCode(codePoint) - (seed + length));
                length++;
            }
            if (extras.getBoolean(new String(codes, 0, length), false)) {
                this.messageView.setText(getResources().getString(R.string.AddressMsg00));
                SessionInfo5 sessionInfo5 = getStoredAddress();
                if (sessionInfo5 != null) {
                    String storedKey = StringCodec.decode("", (short) (CipherKey.value() ^ 0x3a5a));
                    if (extras.getBoolean(storedKey)) {
                        // Each getter must return non-null here, because calling toString on a
                        // null value throws.
                        houseNumberInput.setText(sessionInfo5.getLastName().toString());
                        flatNumberInput.setText(sessionInfo5.getFirstName().toString());
                        streetInput.setText(sessionInfo5.getEmail().toString());
                        flatApartmentInput.setText(sessionInfo5.getPrefix().toString());
                        cityInput.setText(sessionInfo5.getTitle().toString());
                        countyInput.setText(sessionInfo5.getPhone().toString());
                        postcodeInput.setText(sessionInfo5.getSummary().toString());
                    } else {
                        this.messageView.setText(getResources().getString(R.string.AddressMsg01));
                        if (extras.getBoolean(storedKey, false)) {
                            short first = (short) (CipherKey.value() ^ 0x758f);
                            short second = (short) (CipherKey.value() ^ 0x5c4d);
                            int[] keyCodes = new int["".length()];
                            StringIterator keyIterator = new StringIterator("");
                            int keyLength = 0;
                            while (keyIterator.hasNext()) {
                                int keyCodePoint = keyIterator.next();
                                CharCodec keyCodec = CharCodec.forChar(keyCodePoint);
                                keyCodes[keyLength] = keyCodec.fromCode(keyCodec.toCode(keyCodePoint) - (first + keyLength) - second);
                                keyLength++;
                            }
                            houseNumberInput.setText(extras.getString(new String(keyCodes, 0, keyLength)));
                        } else {
                            short first = (short) (CipherKey.value() ^ 0x5279);
                            short second = (short) (CipherKey.value() ^ 0x6e49);
                            int[] keyCodes = new int["".length()];
                            StringIterator keyIterator = new StringIterator("");
                            int keyLength = 0;
                            while (keyIterator.hasNext()) {
                                int keyCodePoint = keyIterator.next();
                                CharCodec keyCodec = CharCodec.forChar(keyCodePoint);
                                keyCodes[keyLength] = keyCodec.fromCode(first + keyLength + keyCodec.toCode(keyCodePoint) + second);
                                keyLength++;
                            }
                            flatNumberInput.setText(extras.getString(new String(keyCodes, 0, keyLength)));
                        }
                        flatApartmentInput.setText(extras.getString(StringCodec.unmask("",
                                (short) (MaskKey.value() ^ 0xffff9f46), (short) (MaskKey.value() ^ 0xffff901b))));
                        postcodeInput.setText(extras.getString(StringCodec.unscramble("",
                                (short) (CipherKey.value() ^ 0x3723), (short) (CipherKey.value() ^ 0x1a4d))));
                    }
                }
                // The watchers are not attached yet, so the button state is refreshed here after
                // prefilling.
                updateSubmitButton();
            } else {
                postcodeInput.setText(extras.getString(StringCodec.reveal("",
                        (short) (MaskKey.value() ^ 0xffffa905))));
            }
        }
        // House number and flat number exclude each other: text in one disables the other. For
        // example, flat "3" with an empty house number disables only the house field. If both hold
        // text, both fields end up disabled.
        if (flatNumberInput.getText().toString().trim().length() > 0) {
            houseNumberInput.setEnabled(false);
        } else {
            houseNumberInput.setEnabled(true);
        }
        if (houseNumberInput.getText().toString().trim().length() > 0) {
            flatNumberInput.setEnabled(false);
        } else {
            flatNumberInput.setEnabled(true);
            flatNumberInput.setFocusable(true);
            flatNumberInput.setFocusableInTouchMode(true);
        }
    }

    /**
     * The button is enabled only when street and city are non-blank and one of two cases holds.
     * Either the trimmed house number is non-blank and passes PhoneNumbers.isSpecialNumber, or the
     * house number is blank and the flat number is non-blank. For example, house "", flat "3",
     * street "High St" and city "Town" pass this first test.
     */
    private void updateSubmitButton() {
        // This logs the untrimmed postcode length at warning level on each check.
        LogUtil.warning(screenName, StringCodec.unscramble("", (short) (ShiftKey.value() ^ 0xffffcda6),
                (short) (ShiftKey.value() ^ 0xffff8f68)) + postcodeInput.getText().toString().length());
        if ((houseNumberInput.getText().toString().trim().length() > 0 && PhoneNumbers.isSpecialNumber(houseNumberInput.getText().toString().trim())
                || houseNumberInput.getText().toString().trim().length() < 1 && flatNumberInput.getText().toString().trim().length() > 0)
                && streetInput.getText().toString().trim().length() > 0
                && cityInput.getText().toString().trim().length() > 0) {
            short seed = (short) (MaskKey.value() ^ 0xffffdea6);
            int[] codes = new int["".length()];
            StringIterator iterator = new StringIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                codes[length] = codec.fromCode(codec.toCode(codePoint) - (seed + seed + seed + length));
                length++;
            }
            // The postcode length only matters when selectedCountry equals the computed key,
            // ignoring case. For any other country the first test alone decides. For example, with
            // a matching country, " AB12 " trims to length 4 and the button is disabled.
            if (!new String(codes, 0, length).equalsIgnoreCase(selectedCountry)
                    || postcodeInput.getText().toString().trim().length() >= minPostcodeLength) {
                setAddressButton.setEnabled(true);
            } else {
                setAddressButton.setEnabled(false);
            }
        } else {
            setAddressButton.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 85 with non-null data is handled. Anything else leaves the country
        // unchanged.
        if (resultCode == 85 && data != null) {
            short first = (short) (MaskKey.value() ^ 0xffff95ba);
            short second = (short) (MaskKey.value() ^ 0xffff8e92);
            int[] codes = new int["".length()];
            StringIterator iterator = new StringIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                codes[length] = codec.fromCode(first + length + codec.toCode(codePoint) - second);
                length++;
            }
            String countryKey = new String(codes, 0, length);

            // A missing, null or blank country name is ignored. Otherwise the name is shown in the
            // country view.
            if (data.hasExtra(countryKey) && data.getExtras().getString(countryKey) != null && data.getExtras().getString(countryKey).trim().length() > 0) {
                countryView.setText(data.getExtras().getString(countryKey));
                List<String> countryNames = (List<String>) params.get(StringCodec.reveal("", (short) (CipherKey.value() ^ 0x97a)));
                List<String> countryCodes = (List<String>) params.get(StringCodec.deobfuscate("", (short) (MaskKey.value() ^ 0xffffe3d1)));
                // The name and code lists in params must be parallel, because the code is taken at
                // the name's index. If the name is absent, indexOf returns -1 and get throws
                // IndexOutOfBoundsException.
                selectedCountry = countryCodes.get(countryNames.indexOf(data.getExtras().getString(countryKey)));
                updateSubmitButton();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The layout comes before bindViews, and callerName is read before
        // bindViews uses it. The button starts disabled, and restoreFromExtras runs before the
        // watchers and listeners are attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manually);
        Intent intent = getIntent();
        short seed = (short) (ShiftKey.value() ^ 0xfffff668);
        int[] codes = new int["".length()];
        StringIterator iterator = new StringIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[length] = codec.fromCode(codec.toCode(codePoint) - (seed + seed + length));
            length++;
        }
        callerName = intent.getStringExtra(new String(codes, 0, length));
        bindViews();
        setAddressButton.setEnabled(false);

        restoreFromExtras();
        setupButtons();
        setLongClickListeners();
        setInputTypes();
        applyKeyListeners();
        addTextWatchers();
        setFocusListener();
        setPostcodeKeyListener();
    }

    @Override
    protected void onDestroy() {
        // The keyboards are hidden while the fields' window tokens are still available, before
        // super.onDestroy.
        hideKeyboards();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 76 with an empty string and a false flag, then lets the
        // superclass handle the key. Both branches return the superclass's result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            short seed = (short) (OffsetKey.value() ^ 0x7b38);
            int[] codes = new int["".length()];
            StringIterator iterator = new StringIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                codes[length] = codec.fromCode(seed + length + codec.toCode(codePoint));
                length++;
            }
            intent.putExtra(new String(codes, 0, length), "");
            intent.putExtra(StringCodec.restore("", (short) (CipherKey.value() ^ 0x7bc4)), false);
            setResult(76, intent);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
