/*
 * Shows a manual address form of seven labelled fields and a continue button, and passes user
 * events to a presenter. onCreate sets the layout and builds an AddressFormPresenter with this
 * activity. The presenter field is set only in setPresenter, which also starts it; initViews,
 * onClick and onFocusChange read that field, so they need it set first. Focus changes and continue
 * clicks reach the presenter as view ids, while the presenter drives the form through the text
 * getters and setters, key-listener switches and icon methods here. finishWithResult ends the
 * screen with result code 77 and a boolean extra set to true.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public class ManualAddressActivity extends BaseActivity
        implements AddressFormView, View.OnFocusChangeListener, View.OnClickListener {

    private LabeledInputLayout houseNumber;
    private LabeledInputLayout houseName;
    private LabeledInputLayout streetName;
    private LabeledInputLayout flat;
    private LabeledInputLayout townCity;
    private LabeledInputLayout county;
    private LabeledInputLayout postcode;
    private Button continueButton;
    private PlaybackControls presenter;
    /**
     * Three key listeners are built with this activity; which one each field uses is switched by
     * setTextKeyListeners, setNumericKeyListeners and setHouseNumberKeyListeners.
     */
    private NumberKeyListener textKeyListener = new TextFieldKeyListener(this);
    private NumberKeyListener numericKeyListener = new NumericFieldKeyListener(this);
    private NumberKeyListener postcodeKeyListener = new PostcodeKeyListener(this);
    /**
     * One watcher is shared by all seven fields, so an edit in any field reaches the same handler.
     */
    private TextWatcher addressTextWatcher = new VatTextWatcher(this);

    // The postcode is the last field: the keyboard goes and the continue button draws the eye.
    private void onImeAction() {
        hideKeyboards();
    }

    private void animateButton(Button button) {
        new AnimationHelper().pulseView(button, 0L);
    }

    /**
     * The system-service name is decoded at run time from seed-derived offsets before the lookup.
     */
    private void hideKeyboards() {
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecryptor.decryptDualKey("",
                (short) (SeedGenerator2.nextInt() ^ 3931), (short) (SeedGenerator2.nextInt() ^ 11129)));

        // getSystemService can return null, and then no keyboard is hidden. Otherwise the keyboard
        // is hidden for the window of each of the seven fields.
        if (imm != null) {
            imm.hideSoftInputFromWindow(houseNumber.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(houseName.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(streetName.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(flat.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(county.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(townCity.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(postcode.getWindowToken(), 0);
        }
    }

	/**
	 * These public static accessors let other classes reach the presenter and selected fields of a
	 * given activity.
	 */
	public static PlaybackControls getPresenter(ManualAddressActivity manualAddressActivity){
        return manualAddressActivity.presenter;
    }

    public static LabeledInputLayout getHouseNumberField(ManualAddressActivity activity) {
        return activity.houseNumber;
    }

    public static LabeledInputLayout getPostcodeField(ManualAddressActivity activity) {
        return activity.postcode;
    }

    public static LabeledInputLayout getHouseNameField(ManualAddressActivity activity) {
        return activity.houseName;
    }

    public static LabeledInputLayout getTownCityField(ManualAddressActivity activity) {
        return activity.townCity;
    }

    @Override
    public LabeledInputLayout getPostcodeFieldView() {
        return postcode;
    }

    @Override
    public String getTownCityText() {
        return townCity.getEditorText();
    }

    @Override
    public boolean isRequestFlagSet() {
        // Reads a boolean extra from the launching intent under a key decoded at run time, and
        // gives false when the extra is absent.
        return getIntent().getBooleanExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ -10226)), false);
    }

    @Override
    public LabeledInputLayout getTownCityView() {
        return townCity;
    }

    @Override
    public String getFlatText() {
        return flat.getEditorText();
    }

    @Override
    public void clearFieldIcon(LabeledInputLayout field) {
        // -1 is the style value that takes away the error drawable set by showErrorIcon.
        field.setEditorStyle(-1);
    }

    @Override
    public void setHouseNumberKeyListeners() {
        // House number and house name take the numeric listener and the postcode its own listener.
        // The other four fields are set by setTextKeyListeners or setNumericKeyListeners.
        houseNumber.getEditor().setKeyListener(numericKeyListener);
        houseName.getEditor().setKeyListener(numericKeyListener);
        postcode.getEditor().setKeyListener(postcodeKeyListener);
    }

    @Override
    public void setTextKeyListeners() {
        flat.getEditor().setKeyListener(textKeyListener);
        streetName.getEditor().setKeyListener(textKeyListener);
        townCity.getEditor().setKeyListener(textKeyListener);
        county.getEditor().setKeyListener(textKeyListener);
    }

    @Override
    public void setPostcodeText(String str) {
        postcode.setEditorContent(str);
    }

    @Override
    public void setupFocusListeners() {
        houseNumber.getEditor().setOnFocusChangeListener(this);
        houseName.getEditor().setOnFocusChangeListener(this);
        flat.getEditor().setOnFocusChangeListener(this);
        townCity.getEditor().setOnFocusChangeListener(this);
        county.getEditor().setOnFocusChangeListener(this);
        postcode.getEditor().setOnFocusChangeListener(this);
        // When the postcode reports IME_ACTION_NEXT, the postcode loses focus, the keyboards are
        // hidden and the continue button is pulsed, in that order.
        ViewUtils.setImeActionListener(
                postcode,
                EditorInfo.IME_ACTION_NEXT,
                () -> {
                    postcode.clearFocus();
                    onImeAction();
                    animateButton(continueButton);
                }
        );
    }


    @Override
    public void initViews() {
        // The fields must be bound before setupFocusListeners and the presenter call below,
        // because both dereference them.
        CustomToolbar toolbar = findViewById(R.id.manual_address_toolbar);
        continueButton = findViewById(R.id.Continue);
        houseNumber = findViewById(R.id.HouseNumber);
        houseName = findViewById(R.id.HouseName);
        streetName = findViewById(R.id.StreetName);
        flat = findViewById(R.id.Flat);
        townCity = findViewById(R.id.TownCity);
        county = findViewById(R.id.County);
        postcode = findViewById(R.id.Postcode);
        setupFocusListeners();
        toolbar.setTitle(getString(R.string.enterAddressManuallyTitle));
        setupToolbar(toolbar);
        continueButton.setOnClickListener(this);
        // Sends the current values of house number, house name, town or city and postcode, so the
        // presenter sees their contents before any edit.
        presenter.onFieldsChanged(houseNumber.getEditorValue(), houseName.getEditorValue(), townCity.getEditorValue(), postcode.getEditorValue());
        ScrollView scrollView = (ScrollView) findViewById(R.id.SView);
        setupScrollView(scrollView);
        View title = findViewById(R.id.TextView01);
        ViewUtils.describeTextView(title);
    }

    @Override
    public void setCountyText(String str) {
        county.setEditorContent(str);
    }

    @Override
    public String getHouseNameText() {
        return houseName.getEditorText();
    }

    @Override
    public void showErrorIcon(LabeledInputLayout field) {
        field.setEditorStyle(R.drawable.error_24_red);
    }

    @Override
    public void setFieldValidity(LabeledInputLayout field, Boolean valid) {
        field.setHelperVisible(valid);
    }

    @Override
    public void setPresenter(PlaybackControls presenter) {
        // The field is assigned before start, so anything that runs during start and reads the
        // presenter finds it set.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public String getExtraValue() {
        Intent intent = getIntent();
        // Returns a string extra from the launching intent under a key decoded at run time, or
        // null when it is absent.
        return intent.getStringExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 50101)));
    }

    @Override
    public void attachTextWatchers() {
        streetName.addTextWatcher(addressTextWatcher);
        flat.addTextWatcher(addressTextWatcher);
        townCity.addTextWatcher(addressTextWatcher);
        county.addTextWatcher(addressTextWatcher);
        postcode.addTextWatcher(addressTextWatcher);
        houseNumber.addTextWatcher(addressTextWatcher);
        houseName.addTextWatcher(addressTextWatcher);
    }

    @Override
    public void setPostcodeAndSelectEnd(String postcode) {
        this.postcode.setEditorContent(postcode);
        // The cursor is placed after the last character, so a seven-character postcode leaves it
        // at 7. An empty string gives 0.
        this.postcode.getEditor().setSelection(postcode.length() > 0 ? postcode.length() : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly with finish and sets no result.
        finish();
    }

    @Override
    public void onClick(View v) {
        // initViews registers this listener on the continue button, and the clicked view's id goes
        // to the presenter's setPosition.
        presenter.setPosition(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the push-up entry animation before the content view is set.
        overridePendingTransition(R.anim.push_up_in, R.anim.stay_animation);
        setContentView(R.layout.activity_manual_address_layout);
        // The new presenter is given a shared instance and this view. It is not kept here, so the
        // field is filled only when setPresenter is called.
        new AddressFormPresenter(SharedInstance2.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so this activity adds no menu items.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Keyboards are hidden before the base teardown, while the field views still exist.
        hideKeyboards();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Forwards the view's id and whether it gained or lost focus.
        presenter.updateProgress(view.getId(), hasFocus);
    }

    @Override
    public void setNumericKeyListeners() {
        // Puts the numeric listener on flat, street name, town or city and county, the same four
        // fields setTextKeyListeners covers.
        flat.getEditor().setKeyListener(numericKeyListener);
        streetName.getEditor().setKeyListener(numericKeyListener);
        townCity.getEditor().setKeyListener(numericKeyListener);
        county.getEditor().setKeyListener(numericKeyListener);
    }

    @Override
    public void setContinueEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    @Override
    public void setFlatText(String s) {
        flat.setEditorContent(s);
    }

    @Override
    public void setStreetNameText(String s) {
        streetName.setEditorContent(s);
    }

    @Override
    public String getCountyText() {
        return county.getEditorText();
    }

    @Override
    public void setTownCityText(String town) {
        townCity.setEditorContent(town);
    }

    @Override
    public String getHouseNumberText() {
        return houseNumber.getEditorText();
    }

    @Override
    public void setHouseNameText(String name) {
        houseName.setEditorContent(name);
    }

    @Override
    public String getPostcodeText() {
        return postcode.getEditorText();
    }

    @Override
    public String getStreetNameText() {
        return streetName.getEditorText();
    }

    @Override
    public void finishWithResult() {
        // Builds the extra key by decoding a character array one code unit at a time. It stores
        // true under that key and finishes with result code 77 for the caller's onActivityResult.
        Intent intent = new Intent();
        final char[] serviceName = "".toCharArray();
        final short wDupe = (short) (SeedGenerator2.nextInt() ^ 3060);
        final int[] serviceNameChar = new int[serviceName.length];
        CharReader iterator = new CharReader(new String(serviceName));
        int idx = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // Each unit is shifted back by twice wDupe plus its position. For example, with wDupe
            // 5, the unit at index 2 is reduced by 12 before decodeChar.
            serviceNameChar[idx] = type.decodeChar(type.cipherKey(codePoint) - (wDupe + wDupe + idx));
            idx++;
        }
        // idx counts the decoded units, so only the filled part of the array forms the key.
        intent.putExtra(new String(serviceNameChar, 0, idx), true);
        setResult(77, intent);
        finish();
    }

    @Override
    public void setHouseNumberText(String houseNumber) {
        this.houseNumber.setEditorContent(houseNumber);
    }
}
