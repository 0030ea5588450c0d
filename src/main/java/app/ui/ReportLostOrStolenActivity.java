/*
 * Runs the report-a-lost-or-stolen-card form: reason radio buttons, date, time, country, town/city
 * and location fields, replacement and PIN checkboxes, and a submit button. onCreate only inflates
 * the layout and builds a RegistrationPresenter2 from the intent's TransferRecord; views and
 * listeners are bound only when hideHeader runs. setPresenter stores and starts the presenter.
 * After that the activity forwards clicks, text edits and picker results to the presenter, and the
 * presenter drives the screen through the ContractView methods. Go by each of those bodies:
 * showRetry, for example, opens the time picker and hideLoading the date picker.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ReportLostOrStolenActivity extends BaseActivity implements ContractView, PayeePickerCallback {
    private static final String EMPTY_KEY_2 = StringDecryptor.decode("", (short) (SeedGenerator.seedInt() ^ 0xffffbd2a));
    private static final int NO_OPTION = 0;
    private static final int LOST_OPTION = 1;
    /**
     * Caps town/city entry in both filter sets installed on its editor, in bindViews and in
     * hideProgress.
     */
    private static final int MAX_TOWN_LENGTH = 30;
    /**
     * Index 0 serves two roles: the preselected first country item in showItems, and the picker
     * type passed for the country list, which onItemPicked routes to onCountrySelected.
     */
    private final static int DEFAULT_FLAG = 0;
    /**
     * Subtracted from the current time to set the date picker's maximum, so dates after today
     * cannot be chosen.
     */
    private final static long ONE_SECOND_MS = 1000;
    private static final String EMPTY_KEY_1 = StringDecryptor.decrypt("", (short) (SeedGenerator.seedInt() ^ 0xffff8380));
    private static final String EMPTY_KEY_3;

    static {
        // decode the obfuscated key
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8186);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each char is the input code raised by twice the key plus its position.
            chars[index] = codec.charOf(key + key + index + codec.codeOf(codePoint));
            index++;
        }
        EMPTY_KEY_3 = new String(chars, 0, index);
    }

    private AppCompatRadioButton lostOption = null, stolenOption = null;
    private ConfigurableTextField dateGroup = null, timeGroup = null, countryGroup = null, locationGroup = null;
    private LabeledInputLayout townCityGroup = null;
    private LinearLayout deliveryAddressLayout = null;
    /**
     * One watcher instance is attached to all five text editors in bindListeners, so an edit in
     * any of them reaches the same handler.
     */
    private TextWatcher textWatcher = new ReportFieldWatcher(this);
    private ProgressButton blockButton = null;
    private LinkTextView deliveryAddressEdit;
    private CheckBox sendReplacementCheckbox, someoneKnowsPinCheckbox;
    private AccessibleTextView deliveryNameText, deliveryAddressText, footerText, moreInfoText;
    /**
     * Null until setPresenter runs, and the listeners from bindListeners call it without a null
     * check.
     */
    private ProgressCallbacks2 presenter;
    private RelativeLayout replacementLayout;
    /**
     * Holds the chosen incident date and time. It is created in bindViews, changed by both pickers
     * and by setProgress, and submitted through getTime().
     */
    private Calendar calendar;
    /**
     * Set from a country item's label in onCountrySelected or showItems.
     */
    private String selectedCountryName;
    /**
     * Set from a location item's label in onLocationSelected, and passed to onSubmit in the
     * country-code position.
     */
    private String selectedCountryCode;
    /**
     * Last chosen positions, passed to showPickerDialog2 as the current index when each picker
     * reopens.
     */
    private int countryPickerIndex = 0;
    private int locationPickerIndex = 0;
    private DatePicker datePicker;
    /**
     * Set to true by hideInfo and to false by refresh and showErrorState; sent as the replace flag
     * in onSubmit.
     */
    private boolean isReplaceMode = false;
    /**
     * Mirrors someoneKnowsPinCheckbox and is changed only by that checkbox's listener. It is read
     * when the form is submitted.
     */
    private boolean someoneKnowsPin = false;


    /**
     * Blocks long-press and hides the cursor on a picker-backed field. The editor stays clickable,
     * which the click listeners in bindListeners depend on.
     */
    private void disableEditing(LabeledInputLayout textField){
        textField.getEditor().setLongClickable(false);
        textField.getEditor().setCursorVisible(false);
    }

    private void initStaticTexts(){
        TextView txtCardStatus = findViewById(R.id.txt_card_status);
        AccessibilityHelper.describeTextView(txtCardStatus);
        TextView txtDateHappened = findViewById(R.id.txt_date_happened);
        AccessibilityHelper.describeTextView(txtDateHappened);
        TextView txtPlaceHappened = findViewById(R.id.txt_place_happened);
        AccessibilityHelper.describeTextView(txtPlaceHappened);

    }

    /**
     * Exposes the private presenter to code that holds only the activity instance.
     */
    public static ProgressCallbacks2 getPresenter(ReportLostOrStolenActivity activity) {
        return activity.presenter;
    }

    /**
     * Exposes the town/city field to code that holds only the activity instance.
     */
    public static LabeledInputLayout getTownCityGroup(ReportLostOrStolenActivity activity) {
        return activity.townCityGroup;
    }

    private void setupToolbar() {
        CustomToolbar toolbar = findViewById(R.id.rls_toolbar);
        toolbar.setTitle(getString(R.string.report_lost_or_stolen_title));
        toolbar.setLeftIconResource(R.drawable.close_24_blue);
        toolbar.setLeftIconDescription(getString(R.string.close));
        // The close icon behaves exactly like the Back button.
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        enableToolbar(true);
    }

    private void bindViews() {
        setScrollView((ScrollView) findViewById(R.id.rls_content_scrollview));
        lostOption = findViewById(R.id.rb_lost_option);
        stolenOption = findViewById(R.id.rb_stolen_option);
        dateGroup = findViewById(R.id.edtGroup_date);
        disableEditing(dateGroup);
        timeGroup = findViewById(R.id.edtGroup_time);
        disableEditing(timeGroup);
        countryGroup = findViewById(R.id.edtGroup_country);
        disableEditing(countryGroup);
        locationGroup = findViewById(R.id.edtGroup_location);
        disableEditing(locationGroup);
        deliveryAddressLayout = findViewById(R.id.deliveryAddressLayout);
        deliveryNameText = findViewById(R.id.delivery_to_person_name);
        deliveryAddressText = findViewById(R.id.tv_delivery_actual_address);
        deliveryAddressEdit = findViewById(R.id.tv_delivery_address_edit);
        sendReplacementCheckbox = findViewById(R.id.sendmeReplacementCardCheckbox);
        someoneKnowsPinCheckbox = findViewById(R.id.someoneKnowPinCheckbox);
        // The label is set with HTML text, so the edit link is rendered in colour c2.
        deliveryAddressEdit.setHtmlText(deliveryAddressEdit, getResources().getString(R.string.pingit_card_delivery_address_edit), R.color.c2);
        AccessibilityHelper.describeLinkText(this,deliveryAddressEdit);
        // createFromAsset throws if the font named by the string resource is not among the assets.
        Typeface robotoMedium =Typeface
                .createFromAsset(
                        super.context.getAssets(),
                        getResources().getString(R.string.roboto_medium));

        townCityGroup = findViewById(R.id.edtGroup_town_city);
        // IME_ACTION_DONE gives the keyboard a Done key, which triggers the editor-action listener
        // in bindListeners.
        townCityGroup.getEditor().setImeOptions(EditorInfo.IME_ACTION_DONE);
        townCityGroup.getEditor().setTypeface(robotoMedium);
        // The regex filter runs first and the 30-character cap second. hideProgress replaces this
        // pair for a moment and then restores the same pair.
        townCityGroup.setEditorFilters(new InputFilter[]{InputFilters2.regexFilter(), new InputFilter.LengthFilter(MAX_TOWN_LENGTH)});
        blockButton = findViewById(R.id.btn_block_and_replace_card);
        // Created in the default time zone; showHeader can later reset the zone if the default
        // changes.
        calendar = Calendar.getInstance(TimeZone.getDefault());
        moreInfoText = findViewById(R.id.tv_your_card_more_info);
        footerText = findViewById(R.id.txt_footer_details);
        replacementLayout = findViewById(R.id.sendmeReplacementCardRl);
    }

    private void bindListeners() {
        // Both reason buttons run the same sequence: report the focus state through showContent,
        // apply the checked state again, then revalidate the whole form through goBack. Applying
        // an unchanged state does not fire the listener again, so this does not loop.
        lostOption.setOnCheckedChangeListener((view, status) -> {
            showContent();
            lostOption.setChecked(status);
            goBack();
        });

        stolenOption.setOnCheckedChangeListener((view, status) -> {
            showContent();
            stolenOption.setChecked(status);
            goBack();
        });


        // The four picker-backed fields only forward their clicks, and the presenter decides what
        // happens next.
        dateGroup.getEditor().setOnClickListener(v -> presenter.onDismiss());
        timeGroup.getEditor().setOnClickListener(v -> presenter.onCancel());
        countryGroup.getEditor().setOnClickListener(v -> presenter.onShowItems());
        locationGroup.getEditor().setOnClickListener(v -> presenter.onShowOthers());
        // Town/city is trimmed before sending; the other fields are sent exactly as displayed.
        // calendar.getTime() carries both the picked date and the picked time.
        blockButton.setOnClickListener(v -> presenter.onSubmit(countryGroup.getEditorText(), townCityGroup.getEditorText().trim(),
                locationGroup.getEditorText(), selectedCountryName, selectedCountryCode, calendar.getTime(), isReplaceMode, someoneKnowsPin));

        dateGroup.getEditor().addTextChangedListener(textWatcher);
        timeGroup.getEditor().addTextChangedListener(textWatcher);
        countryGroup.getEditor().addTextChangedListener(textWatcher);
        townCityGroup.getEditor().addTextChangedListener(textWatcher);
        locationGroup.getEditor().addTextChangedListener(textWatcher);

        // Fires on both gaining and losing focus; status tells which, and the current text is sent
        // with it.
        townCityGroup.getEditor().setOnFocusChangeListener((view, status) -> presenter.onFocusLost(status, townCityGroup.getEditorText()));

        townCityGroup.getEditor().setOnEditorActionListener((view, actionId, event) -> {
            presenter.onTextEntered(townCityGroup.getEditorText());
            // Returning false leaves the Done action to the editor's default handling after the
            // presenter is told.
            return false;
        });

        sendReplacementCheckbox.setOnCheckedChangeListener((view, status) -> presenter.onConsentChanged(status));
        deliveryAddressEdit.setOnClickListener(v -> presenter.onRefresh());
        // Only updates local state, with no presenter call.
        someoneKnowsPinCheckbox.setOnCheckedChangeListener((view, status) -> someoneKnowsPin = status);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_lost_and_stolen_card);
        // The presenter receives the TransferRecord extra, two singleton clients and this view.
        // getParcelableExtra returns null if the extra is missing.
        new RegistrationPresenter2((TransferRecord) getIntent().getParcelableExtra(StringDecryptor.decodeText("", (short) (SeedGenerator2.nextInt() ^ 0x5a21))), ApiClient2.getInstance(), RequestService.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu is empty.
        return true;
    }

    /**
     * The item's value becomes the field text and its label the country name; the presenter is
     * then told the text changed.
     */
    public void onCountrySelected(PayeeInfo country, int positin) {
        selectedCountryName = country.getLabel();
        countryPickerIndex = positin;
        String text = country.getValue();
        countryGroup.setEditorText(text);
        presenter.onSelectionChanged(text);
    }

    // The country picker is type 0, the location picker type 1 (see showPickerDialog2 calls).
    @Override
    public void onItemPicked(int pickerType, int index, PayeeInfo item) {
        if (pickerType == 0) {
            onCountrySelected(item, index);
        } else {
            onLocationSelected(item, index);
        }
    }

    public void onLocationSelected(PayeeInfo location, int position) {
        selectedCountryCode = location.getLabel();
        locationPickerIndex = position;
        String text = location.getValue();
        locationGroup.setEditorText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request or result code, this screen finishes with result -1
        // (Activity.RESULT_OK). The received Intent is passed back with one extra added. Request
        // 5006 from showEmpty arrives here.
        super.onActivityResult(requestCode, resultCode, data);
        // decode the result extra's name and value
        short nameKey = (short) (RandomSource2.nextRandomInt() ^ 0x648a);
        int[] nameChars = new int["".length()];
        CharReader nameReader = new CharReader("");
        int nameIndex = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each name char is the input code lowered by three times nameKey plus its position.
            nameChars[nameIndex] = codec.charOf(codec.codeOf(codePoint) - (nameKey + nameKey + nameKey + nameIndex));
            nameIndex++;
        }
        String extraName = new String(nameChars, 0, nameIndex);
        short valueKey = (short) (SeedGenerator.seedInt() ^ 0xffffffb4);
        int[] valueChars = new int["".length()];
        CharReader valueReader = new CharReader("");
        int valueIndex = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each value char is the input code raised by three times valueKey plus its position.
            valueChars[valueIndex] = codec.charOf(valueKey + valueKey + valueKey + valueIndex + codec.codeOf(codePoint));
            valueIndex++;
        }
        int status =  -1;
        // putExtra returns the same Intent, which becomes the result data.
        setResult(status, data.putExtra(extraName, new String(valueChars, 0, valueIndex)));
        finish();
    }

    @Override
    public void showSpinner() {
        // Hides the town/city field; hideError shows it again.
        townCityGroup.setVisibility(View.GONE);
    }

    @Override
    public void showItems(ArrayList<PayeeInfo> items) {
        // Preselects the first item. An empty list makes get throw IndexOutOfBoundsException.
        selectedCountryName = items.get(DEFAULT_FLAG).getLabel();
        countryGroup.setEditorText(items.get(DEFAULT_FLAG).getValue());
    }

    @Override
    public void hideSpinner() {
        // Enables the submit button; dismiss disables it again.
        blockButton.setEnabled(true);
    }

    @Override
    public void showList(ArrayList<PayeeInfo> items) {
        // Picker type DEFAULT_FLAG (0) sends the chosen item back through onItemPicked to
        // onCountrySelected.
        AppUtils2.showPickerDialog2(this, getString(R.string.rls_select_country_title), items, DEFAULT_FLAG, countryPickerIndex);
    }

    @Override
    public void showRetry() {
        // Shows a 24-hour time picker preset from the calendar's current hour and minute.
        View view = getLayoutInflater().inflate(R.layout.time_picker_holo_light, null);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        final TimePicker picker = view.findViewById(R.id.time_picker);
        picker.setIs24HourView(true);
        // setHour and setMinute exist only from API 23 (M); older releases use setCurrentHour and
        // setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            picker.setHour(hour);
            picker.setMinute(min);
        } else {
            picker.setCurrentHour(hour);
            picker.setCurrentMinute(min);
        }

        AlertDialog.Builder pickerModal = new AlertDialog.Builder(this);
        pickerModal.setView(view);
        pickerModal.setTitle(getString(R.string.rls_select_time_title));
        pickerModal.setPositiveButton(getString(R.string.rls_date_time_popup_btn_done), (dialog, which) -> {
            int hours, minutes;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hours = picker.getHour();
                minutes = picker.getMinute();
            } else {
                hours = picker.getCurrentHour();
                minutes = picker.getCurrentMinute();
            }
            // The calendar is updated before the presenter call. The presenter receives the picked
            // hour and minute, the picked instant and the current time, all in epoch milliseconds.
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, minutes);
            presenter.onTimeSelected(hours, minutes, calendar.getTimeInMillis(), Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis());
        });
        pickerModal.show();
    }

    @Override
    public void showMessage(String message) {
        // Shows the text as the delivery address, then passes it to the presenter.
        deliveryAddressText.setText(message);
        presenter.onTextValidated(message);
    }

    @Override
    public void showEmptyState() {
        // Focus is cleared before the keyboard is dismissed.
        townCityGroup.getEditor().clearFocus();
        dismissKeyboard();
    }

    @Override
    public void showEmpty() {
        // Opens the card-ordered success screen with one extra and request code 5006. When it
        // returns, onActivityResult finishes this screen.
        Intent intent = new Intent(this, CardOrderedSuccessActivity.class);
        // decode the extra's name and value
        short labelKey = (short) (RandomSource.nextInt() ^ 0xffffed46);
        short labelShift = (short) (RandomSource.nextInt() ^ 0xfffffcd8);
        int[] labelChars = new int["".length()];
        CharReader labelReader = new CharReader("");
        int labelIndex = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each label char is the input code lowered by labelKey plus its position, then raised
            // by labelShift.
            labelChars[labelIndex] = codec.charOf(codec.codeOf(codePoint) - (labelKey + labelIndex) + labelShift);
            labelIndex++;
        }
        String extrasLabel = new String(labelChars, 0, labelIndex);
        short valueKey = (short) (RandomSource.nextInt() ^ 0xffff8055);
        short valueShift = (short) (RandomSource.nextInt() ^ 0xffffb3c2);
        int[] valueChars = new int["".length()];
        CharReader valueReader = new CharReader("");
        int valueIndex = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each value char is the input code raised by valueKey plus its position, then lowered
            // by valueShift.
            valueChars[valueIndex] = codec.charOf(valueKey + valueIndex + codec.codeOf(codePoint) - valueShift);
            valueIndex++;
        }
        String extrasValue = new String(valueChars, 0, valueIndex);
        intent.putExtra(extrasLabel, extrasValue);
        startActivityForResult(intent, 5006);
    }

    @Override
    public void hideProgress() {
        // The uppercase change is made while only the length cap applies, so it does not go
        // through the regex filter. The usual filter pair is put back right after.
        townCityGroup.setEditorFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TOWN_LENGTH)});
        AppUtils2.uppercaseSingleLetter(townCityGroup.getEditor());
        townCityGroup.setEditorFilters(new InputFilter[]{InputFilters2.regexFilter(), new InputFilter.LengthFilter(MAX_TOWN_LENGTH)});
    }

    // The presenter hides the keyboard through its view; the base keeps it protected.
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
    }

    @Override
    public void goBack() {
        // Sends all five field texts for validation, plus whether either reason is checked. Both
        // reason listeners call this.
        presenter.onValidate(dateGroup.getEditorText(), timeGroup.getEditorText(), countryGroup.getEditorText(),
                townCityGroup.getEditorText(), locationGroup.getEditorText(), lostOption.isChecked() || stolenOption.isChecked());
    }

    @Override
    public void showContent() {
        // Tells the presenter whether town/city currently has focus.
        presenter.onReasonChanged(townCityGroup.getEditor().hasFocus());
    }

    @Override
    public void setVisible(boolean enabled) {
        // Passes the button's current loading state together with the requested flag.
        presenter.onButtonStateChanged(blockButton.isLoading(), enabled);
    }

    @Override
    public void setAccounts(ArrayList<PayeeInfo> items) {
        // Picker type 1 sends the chosen item back through onItemPicked to onLocationSelected.
        AppUtils2.showPickerDialog2(this, getString(R.string.rls_select_location_title), items, 1, locationPickerIndex);
    }

    @Override
    public void setTitle(String message) {
        // Writes the formatted date into the date field.
        dateGroup.setEditorText(message);
    }

    @Override
    public void showInfo(String time) {
        // Writes the formatted time into the time field.
        timeGroup.setEditorText(time);
    }

    @Override
    public void hideInfo() {
        // Switches to replace mode by showing the delivery address and replace-card texts. refresh
        // reverses this but leaves moreInfoText as set here.
        deliveryAddressLayout.setVisibility(View.VISIBLE);
        blockButton.setText(getResources().getString(R.string.rls_block_or_replace_card));
        moreInfoText.setText(getResources().getString(R.string.pingit_replace_card_more_info));
        footerText.setText(getResources().getString(R.string.rls_card_footer_text));
        isReplaceMode = true;
    }

    @Override
    public void showProgress() {
        // Marks the time field as an error with helper text, an error icon and a red background;
        // hideContent restores the normal state.
        timeGroup.setHelperText(getString(R.string.time_max_error_message));
        timeGroup.getHelperView().setVisibility(View.VISIBLE);
        timeGroup.setEditorStyle(R.drawable.error_24_red);
        timeGroup.setEditorBackgroundColor(getResources().getColor(R.color.red));
    }

    @Override
    public void hideContent() {
        timeGroup.setHelperText("");
        timeGroup.getHelperView().setVisibility(View.GONE);
        timeGroup.setEditorStyle(R.drawable.down_strafe_24_blue);
        timeGroup.setEditorBackgroundColor(getResources().getColor(R.color.g3));
    }

    @Override
    public void setProgress(int hour, int minute) {
        // Keeps the year, month and day and replaces the hour and minute; seconds and milliseconds
        // are left as they were.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), hour, minute);
    }

    @Override
    public void hideError() {
        townCityGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHeader() {
        // bindListeners dereferences fields set in bindViews, so bindViews must run first.
        // Listeners bound before setPresenter would hit a null presenter.
        setupToolbar();
        bindViews();
        bindListeners();
        initStaticTexts();
    }

    @Override
    public void showHeader() {
        // Resets the calendar to the current default zone. The set fields are kept, but the
        // instant they mean may change.
        calendar.setTimeZone(TimeZone.getDefault());
    }

    @Override
    public void disableButtons() {
        // Clears the town/city error state, then reports its focus to the presenter.
        townCityGroup.setHelperText("");
        townCityGroup.getHelperView().setVisibility(View.GONE);
        townCityGroup.setEditorStyle(0);
        presenter.onEnabledChanged(townCityGroup.getEditor().hasFocus());
    }

    @Override
    public void showAlert(String text) {
        deliveryNameText.setText(text);
    }

    @Override
    public void showErrorState() {
        // Resets the button, leaves replace mode, and hides the replacement and delivery sections.
        // The footer is switched to the frozen-card text.
        clearInput();
        isReplaceMode = false;
        replacementLayout.setVisibility(View.GONE);
        deliveryAddressLayout.setVisibility(View.GONE);
        footerText.setText(R.string.rls_card_footer_text_when_card_frozen);
    }

    @Override
    public void clearInput() {
        // Ends loading with the block-only label; scrollToTop does the same with the
        // block-or-replace label.
        blockButton.setLoading(false, getString(R.string.rls_block_card));
        blockButton.setClickable(true);
    }

    @Override
    public void setRefreshing(boolean status) {
        // Colour c3 when true, g3 when false.
        townCityGroup.setEditorBackgroundColor(status ? getResources().getColor(R.color.c3) : getResources().getColor(R.color.g3));
    }

    @Override
    public void hideLoading() {
        // Shows a date picker preset from the calendar. Its maximum is one second before now.
        View view = getLayoutInflater().inflate(R.layout.date_picker, null);
        datePicker = view.findViewById(R.id.datePicker);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePicker.setMaxDate(System.currentTimeMillis() - ONE_SECOND_MS);
        AlertDialog.Builder pickerModal = new AlertDialog.Builder(this);
        pickerModal.setTitle(getString(R.string.rls_select_date_title));
        pickerModal.setView(view);
        pickerModal.setPositiveButton(getString(R.string.rls_date_popup_btn_done), (dialog, which) -> {
            // The dialog closes before the picked values are read.
            dialog.dismiss();
            int year = datePicker.getYear();
            int month = datePicker.getMonth();
            int day = datePicker.getDayOfMonth();
            // Only the date part is set, so the time already chosen is kept. DatePicker and
            // Calendar both use zero-based months (March is 2), so the month passes through
            // unchanged.
            calendar.set(year, month, day);
            presenter.onDateSelected(year, month, day, calendar.getTimeInMillis(), Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis());
        });
        pickerModal.show();

    }

    @Override
    public void setLoading(boolean isSelected) {
        sendReplacementCheckbox.setChecked(isSelected);
        // One flag drives both the checked and enabled states, so false leaves the box unchecked
        // and locked.
        sendReplacementCheckbox.setEnabled(isSelected);
    }

    @Override
    public void setPresenter(ProgressCallbacks2 presenter) {
        this.presenter = presenter;
        // The field is assigned before start(), so any view method called during start sees a
        // non-null presenter.
        presenter.start();
    }

    @Override
    public void scrollToTop() {
        blockButton.setLoading(false, getString(R.string.rls_block_or_replace_card));
        blockButton.setClickable(true);
    }

    @Override
    public void enableButtons() {
        // Marks town/city as too short with helper text, an error icon and a red background;
        // disableButtons clears it.
        townCityGroup.setHelperText(getString(R.string.town_city_min_error_message));
        townCityGroup.getHelperView().setVisibility(View.VISIBLE);
        townCityGroup.setEditorStyle(R.drawable.error_24_red);
        townCityGroup.setEditorBackgroundColor(getResources().getColor(R.color.red));
    }

    @Override
    public void dismiss() {
        // Disables the submit button; hideSpinner enables it again.
        blockButton.setEnabled(false);
    }

    @Override
    public void clearList() {
        // Puts the button into loading with an empty label and blocks clicks. While it stays
        // loading, dispatchTouchEvent swallows every touch.
        blockButton.setLoading(true, "");
        blockButton.setClickable(false);
    }

    @Override
    public void showSuccess() {
        showInfoDialog(getString(R.string.got_it), getString(R.string.changing_your_address), getString(R.string.changing_your_address_popup_message), false, null);
    }

    @Override
    public void finishScreen() {
        // Uses the same result code that onActivityResult sets.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void refresh() {
        deliveryAddressLayout.setVisibility(View.GONE);
        blockButton.setText(getResources().getString(R.string.rls_block_card));
        footerText.setText(getResources().getString(R.string.pingit_block_card_more_info));
        isReplaceMode = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the button reports loading, every touch is consumed and reaches no view.
        // clearInput or scrollToTop end that state.
        boolean isLoadingNow = blockButton.isLoading();
        if (isLoadingNow) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String getMessage() {
        String message;
        // The lost option gets one message; stolen, or no selection, gets the other.
        if (lostOption.isChecked()) {
            // decode the message for the lost option
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x3af0);
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x6eb8);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each char is the input code lowered by key plus its position, then lowered by
                // shift.
                chars[index] = codec.charOf(codec.codeOf(codePoint) - (key + index) - shift);
                index++;
            }
            message = new String(chars, 0, index);
        } else {
            message = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff979d),
                    (short) (RandomSource.nextInt() ^ 0xffffebaf));
        }
        return message;
    }
}
