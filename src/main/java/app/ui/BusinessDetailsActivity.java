/*
 * Screen where the user enters business details (a category chosen from a wheel picker, a phone
 * number, a website and a full-address switch), acting as the view for a ViewActions2 presenter.
 * onCreate inflates the layout, builds a BusinessFormPresenter with this screen and then reads the
 * saved flag from the intent. Interface callbacks do the rest: dismissDialog binds the views and
 * showKeyboard wires the listeners, so both must run before any method that touches a field.
 * Clicks and focus changes reach the presenter only as view ids. openAddressPicker packs the
 * entered values into an intent for ConfirmBusinessDetailsActivity, and a result code of 99 from
 * there closes this screen with the same code.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.cyterex.apps.pingit.R;

public class BusinessDetailsActivity extends BaseTransitionActivity implements AddressScreen, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Assigned only in setPresenter; onClick, onFocusChange and onResume all call it, so it must
     * be set before any of them fire.
     */
    private ViewActions2 presenter;
    /**
     * Field views are null until dismissDialog looks them up by id.
     */
    private LabeledInputLayout categoryField;
    private LabeledInputLayout phoneField;
    private LabeledInputLayout websiteField;
    private ProgressButton nextButton;
    private Switch fullAddressSwitch;
    /**
     * Written only by setInteractionEnabled and read only in onResume, where it goes to
     * presenter.updateState.
     */
    private Boolean dirty = false;
    /**
     * Defaults to false when the intent lacks the extra; it is copied from the intent in
     * readIntentExtras and sent onward in openAddressPicker.
     */
    private Boolean saved = false;

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra's key name is built at run time: each code point is shifted by twice the
            // key plus its position, so the third one (length 2) is shifted by key+key+2.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffb5ae);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + length));
                length++;
            }
            String keyName = new String(codes, 0, length);
            // The containsKey check leaves saved and useAlternateTransition untouched when the
            // extra is absent, rather than forcing them to false.
            if (extras.containsKey(keyName)) {
                boolean value = extras.getBoolean(keyName);
                saved = value;
                super.useAlternateTransition = value;
            }
        }
    }

    @Override
    public void showSpinner() {
        // Set before starting the next screen, while onBackPressed clears it; onResume passes it
        // to the presenter.
        super.reverseTransition = true;
        Intent intent = new Intent(this, LiteSuccessActivity.class);
        // CLEAR_TOP removes any activities above an existing LiteSuccessActivity in the task, and
        // finish() drops this screen too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringConstants3.cachedText, true);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorMessage(String str) {
        // Fills the website editor with the given text.
        websiteField.setEditorContent(str);
    }

    @Override
    public void dismissDialog() {
        // Binds every view field; the toolbar is installed before its home indicator is replaced.
        categoryField = (LabeledInputLayout) findViewById(R.id.ddBusinessCategory);
        phoneField = (LabeledInputLayout) findViewById(R.id.vgPhoneNumber);
        websiteField = (LabeledInputLayout) findViewById(R.id.vgWebsite);
        fullAddressSwitch = (Switch) findViewById(R.id.sFullAddress);
        nextButton = (ProgressButton) findViewById(R.id.btNext);
        setupToolbar((CustomToolbar) findViewById(R.id.phoneToolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        AccessibilityHelper.describeTextView(findViewById(R.id.tvHeader));
    }

    @Override
    public String getInputText() {
        return phoneField.getEditorValue();
    }

    /**
     * Each extra key is produced at run time, either by a StringDecryptor call or by a code point
     * shifting loop like the one in readIntentExtras.
     */
    @Override
    public void openAddressPicker(SessionInfo store, ServerSettings aggregator, String address, Boolean secure) {
        super.reverseTransition = true;
        Intent intent = new Intent(this, ConfirmBusinessDetailsActivity.class);
        String firstExtraKey = StringDecryptor.decryptSingle("", (short) (RandomSource.nextInt() ^ 0xffffe0fe));
        short firstKey = (short) (SeedGenerator.seedInt() ^ 0xffffa9fc);
        int[] firstCodes = new int["".length()];
        CodePointIterator firstIterator = new CodePointIterator("");
        int firstLength = 0;
        while (firstIterator.hasNext()) {
            int codePoint = firstIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            firstCodes[firstLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (firstKey + firstLength));
            firstLength++;
        }
        intent.putExtra(firstExtraKey, new String(firstCodes, 0, firstLength));
        String secondExtraKey = StringDecryptor.decryptSwap("", (short) (SeedGenerator.seedInt() ^ 0xffffa020));
        short secondKey = (short) (RandomSource.nextInt() ^ 0xffffcde9);
        short secondOffset = (short) (RandomSource.nextInt() ^ 0xffffacfd);
        int[] secondCodes = new int["".length()];
        CodePointIterator secondIterator = new CodePointIterator("");
        int secondLength = 0;
        while (secondIterator.hasNext()) {
            int codePoint = secondIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            secondCodes[secondLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (secondKey + secondLength) - secondOffset);
            secondLength++;
        }
        intent.putExtra(secondExtraKey, new String(secondCodes, 0, secondLength));
        String storeName = store.getName();
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa80c),
                (short) (SeedGenerator.seedInt() ^ 0xffffcd73)), storeName);
        // An empty store token falls back to the aggregator's thumb under the same key; otherwise
        // the token itself is sent.
        boolean tokenEmpty = store.getToken().equals("");
        String imageKey = StringDecryptor.decryptAndOr("", (short) (KeyGenerator.nextKey() ^ 0x5a5f), (short) (KeyGenerator.nextKey() ^ 0x5d6e));
        if (tokenEmpty) {
            intent.putExtra(imageKey, aggregator.getThumb());
        } else {
            intent.putExtra(imageKey, store.getToken());
        }
        String businessName = aggregator.getName();
        short nameKey = (short) (RandomSource.nextInt() ^ 0xfffff57d);
        short nameOffset = (short) (RandomSource.nextInt() ^ 0xffff928a);
        int[] nameCodes = new int["".length()];
        CodePointIterator nameIterator = new CodePointIterator("");
        int nameLength = 0;
        while (nameIterator.hasNext()) {
            int codePoint = nameIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            nameCodes[nameLength] = mapper.fromOffset(nameKey + nameLength + mapper.toOffset(codePoint) - nameOffset);
            nameLength++;
        }
        intent.putExtra(new String(nameCodes, 0, nameLength), businessName);
        String phone = phoneField.getEditable().toString();
        intent.putExtra(StringDecryptor.decryptShift("", (short) (KeyGenerator.nextKey() ^ 0x4cbd)), phone);
        // Every match of the run-time pattern is stripped from the website text before it is sent.
        String website = websiteField.getEditable().toString().replaceAll(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffbc02)), "");
        short websiteKey = (short) (SeedGenerator.seedInt() ^ 0xffffb35d);
        int[] websiteCodes = new int["".length()];
        CodePointIterator websiteIterator = new CodePointIterator("");
        int websiteLength = 0;
        while (websiteIterator.hasNext()) {
            int codePoint = websiteIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            websiteCodes[websiteLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (websiteKey + websiteKey + websiteLength));
            websiteLength++;
        }
        intent.putExtra(new String(websiteCodes, 0, websiteLength), website);
        // The extra carries the inverse of the switch, so a checked full-address switch sends
        // false.
        boolean hideAddress = !fullAddressSwitch.isChecked();
        short hideAddressKey = (short) (SeedGenerator.seedInt() ^ 0xffffaad0);
        int[] hideAddressCodes = new int["".length()];
        CodePointIterator hideAddressIterator = new CodePointIterator("");
        int hideAddressLength = 0;
        while (hideAddressIterator.hasNext()) {
            int codePoint = hideAddressIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            hideAddressCodes[hideAddressLength] = mapper.fromOffset(hideAddressKey + hideAddressLength + mapper.toOffset(codePoint));
            hideAddressLength++;
        }
        intent.putExtra(new String(hideAddressCodes, 0, hideAddressLength), hideAddress);
        intent.putExtra(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffba91)), address);
        // The category comes from aggregator.getIcon(), title-cased by StringUtils.
        String category = StringUtils.toTitleCase(aggregator.getIcon());
        intent.putExtra(StringDecryptor.decryptSwap("", (short) (SeedGenerator.seedInt() ^ 0xffffebec)),
                category);
        short secureKey = (short) (SeedGenerator2.nextInt() ^ 0x389);
        short secureOffset = (short) (SeedGenerator2.nextInt() ^ 0x5400);
        int[] secureCodes = new int[""
                .length()];
        CodePointIterator secureIterator = new CodePointIterator("");
        int secureLength = 0;
        while (secureIterator.hasNext()) {
            int codePoint = secureIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            secureCodes[secureLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (secureKey + secureLength) - secureOffset);
            secureLength++;
        }
        intent.putExtra(new String(secureCodes, 0, secureLength), secure);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0xe6f), (short) (SeedGenerator2.nextInt() ^ 0x4d7e)), saved);
        // onActivityResult tests the result code 99, not this request code.
        startActivityForResult(intent, 99);
    }

    @Override
    public void clearFields() {
        // Locks the category field by disabling it and making it unclickable; its content is left
        // as it is.
        categoryField.setEnabled(false);
        categoryField.setClickable(false);
    }

    @Override
    public void showKeyboard() {
        // Routes the switch and button clicks to onClick and the focus changes of the three
        // editors to onFocusChange.
        fullAddressSwitch.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        categoryField.getEditor().setOnFocusChangeListener(this);
        phoneField.getEditor().setOnFocusChangeListener(this);
        websiteField.getEditor().setOnFocusChangeListener(this);
    }

    @Override
    public void navigateBack() {
        // Opens the shared progress dialog, not cancelable.
        navigateTo("", "", false);
    }

    @Override
    public void hideSpinner() {
        // Undoes finishScreen: hides the website helper and passes -1 to setEditorStyle, as
        // clearSearch does for the phone field.
        websiteField.setHelperVisible(false);
        websiteField.setEditorStyle(-1);
    }

    @Override
    public void showChoiceDialog(String title, CharSequence[] options, int previousChoice) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        String[] displayedOptions = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            // Each option is cast to String, so any option of another CharSequence type throws
            // ClassCastException.
            displayedOptions[i] = (String) options[i];
        }
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in raw pixels, not dp.
        params.setMargins(40, 0, 40, 0);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.NumberPickerText);
        final NumberPicker picker = new NumberPicker(wrapper);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The range is set before setDisplayedValues because NumberPicker checks the array length
        // against max-min+1.
        picker.setMaxValue(options.length - 1);
        picker.setMinValue(0);
        picker.setDisplayedValues(displayedOptions);
        picker.setWrapSelectorWheel(false);
        picker.setGravity(Gravity.CENTER);
        // -1 means no earlier choice, so the wheel stays on index 0.
        if (previousChoice != -1) {
            picker.setValue(previousChoice);
        }
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.setMargins(60, 0, 60, 0);
        picker.setLayoutParams(pickerParams);
        layout.addView(picker);
        builder.setView(layout);
        // Cancelling drops focus from the category field, so focusing it again reaches
        // onFocusChange.
        builder.setOnCancelListener(dialogInterface -> BusinessDetailsActivity.this.categoryField.clearFocus());
        short buttonKey = (short) (KeyGenerator.nextKey() ^ 0x67b4);
        short buttonOffset = (short) (KeyGenerator.nextKey() ^ 0x2010);
        int[] buttonCodes = new int["".length()];
        CodePointIterator buttonIterator = new CodePointIterator("");
        int buttonLength = 0;
        while (buttonIterator.hasNext()) {
            int codePoint = buttonIterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            buttonCodes[buttonLength] = mapper.fromOffset(buttonKey + buttonLength + mapper.toOffset(codePoint) - buttonOffset);
            buttonLength++;
        }
        // The wheel's value is read when the button is pressed, and the option text and its index
        // go to presenter.showMessage.
        builder.setPositiveButton(new String(buttonCodes, 0, buttonLength), (dialogInterface, i) -> presenter.showMessage(options[picker.getValue()], picker.getValue()));
        builder.show();
    }

    @Override
    public void setTitleResource(int titleRes) {
        setTitle(titleRes);
    }

    @Override
    public void setInteractionEnabled(boolean value) {
        // Only stored here; it takes effect at the next onResume.
        dirty = value;
    }

    @Override
    public String getSearchText() {
        return websiteField.getEditorValue();
    }

    @Override
    public void setCheckedState(Boolean value) {
        // Enables or disables the Next button from the boxed flag.
        nextButton.setEnabled(value.booleanValue());
    }

    @Override
    public void showEmptyState() {
        categoryField.clearFocus();
    }

    @Override
    public void setPresenter(ViewActions2 actions) {
        presenter = actions;
        // presenter is assigned before start(), so callbacks made during start can already reach
        // it.
        presenter.start();
    }

    @Override
    public void showNoResults() {
        // Shows the phone field's error state with a red error icon; clearSearch reverses it.
        phoneField.setHelperVisible(true);
        phoneField.setEditorStyle(R.drawable.error_24_red);
    }

    @Override
    public void showToast(String str) {
        // Fills the phone editor with the given text.
        phoneField.setEditorContent(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the result code and ignores the request code; relaying 99 and finishing lets a
        // whole chain of screens close in turn.
        if (resultCode == 99) {
            setResult(99);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Cleared before super so the back transition uses the non-reversed mode, unlike forward
        // navigation, which sets it to true.
        super.reverseTransition = false;
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        presenter.removeAt(view.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter is built, and readIntentExtras runs after the
        // constructor, so saved is still false while the constructor runs.
        setContentView(R.layout.activity_business_details_list_layout);
        new BusinessFormPresenter(Navigator2.getInstance(), this, getIntent().getBooleanExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffb8ec), (short) (RandomSource.nextInt() ^ 0xffff96a0)), false));
        readIntentExtras();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        presenter.setEnabledAt(view.getId(), hasFocus);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Help is shown and enabled, while About and Logout are hidden on this screen.
        MenuItem menuItem = menu.findItem(R.id.menuHelp);
        menuItem.setVisible(true);
        menuItem.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.updateState(super.reverseTransition, dirty);
    }

    @Override
    public void clearSearch() {
        phoneField.setHelperVisible(false);
        phoneField.setEditorStyle(-1);
    }

    @Override
    public void showMessage(String str) {
        categoryField.setEditorContent(str);
        // The prefix is the dd_list string with the chosen text appended directly, with no
        // separator.
        categoryField.setEditorPrefix(getString(R.string.dd_list) + str);
    }

    @Override
    public void finishScreen() {
        // Shows the website field's error state; hideSpinner clears it.
        websiteField.setHelperVisible(true);
        websiteField.setEditorStyle(R.drawable.error_24_red);
    }

    @Override
    public void showProgressCount(int total, int current) {
        // total and current become showProgress's startStep and endStep, in that order.
        showProgress(total, current);
    }

    // The lookup of the business runs behind the shared progress dialog.
    private void navigateTo(String title, String message, boolean cancelable) {
        showProgressDialog(title, message, cancelable);
    }

    // Moves the registration progress bar between two steps.
    private void showProgress(int startStep, int endStep) {
        updateRegistrationPosition(startStep, endStep);
    }
}
