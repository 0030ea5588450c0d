/*
 * Collects and checks the details of the person or business that will receive an international
 * payment, then submits them and moves on to the review screen or back home. onCreate reads the
 * payment session and the field configuration from the shared params map, binds the views and
 * builds one input row per configured field in two lists, a main list and an address list. For
 * each field it records a required flag, a default rule and keyboard modes in maps keyed by the
 * field key. Listeners and picker results write into parallel value maps, and updateConfirmButton
 * compares the sizes of those maps with required counts to enable the confirm button. On confirm,
 * submitRecipient packs the values into rows and dispatches a request; onStatus handles the
 * replies, fetching an exchange rate and checking the balance before the review screen opens.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * params, screenName, viewState and context are not declared here, so they come from BaseActivity,
 * together with the dialog helpers used throughout. Implementing OnClickListener lets
 * attachInputListeners register the activity itself on the confirm button, so onClick receives its
 * taps.
 */
public class CodeInputView extends BaseActivity implements View.OnClickListener {
    private static final int MODE_NONE = 0;
    private static final int MODE_MULTI = 2;
    /**
     * Applied to the name field through a LengthFilter by switchToBusinessMode; because setFilters
     * replaces the whole array, this limit is then the only filter on that field.
     */
    private static final int BUSINESS_NAME_MAX_LENGTH = 140;
    private static final int MODE_SINGLE = 1;
    /**
     * Applied by switchToPersonalMode in the same way, so switching tabs swaps one length limit
     * for the other.
     */
    private static final int FORENAME_MAX_LENGTH = 70;
    private static final int MODE_EMPTY = 0;
    private static final int MODE_DOUBLE = 2;
    /**
     * Both constants are assigned once in the static initializer below and are final, so every
     * instance shares the same two strings.
     */
    private static final String STATIC_TEXT_PRIMARY;
    private static final String STATIC_TEXT_SECONDARY;
    /**
     * Label of the list-type field found while building rows; openFieldOptionsPicker sends it to
     * the picker screen as an extra.
     */
    private String selectedFieldLabel;
    /**
     * Cleared at the start of validateCurrentInput; listener classes read and write it through
     * isInputValid, setValidInput and isErrorHighlightEnabled.
     */
    private boolean isValidInput;
    private TextView nameErrorText;
    /**
     * Payment in progress, taken from params in onCreate and dereferenced there at once, so params
     * must hold it before this screen starts. Field values, the recipient and the quote data are
     * written back into it.
     */
    private ProfileSettings2 paymentSession;
    private String enteredText;
    private TextInputLayout nameInputLayout;
    private LinearLayout fieldListContainer;
    /**
     * Main field configurations copied from recipientConfig.getItems; one input row is inflated
     * into fieldListContainer per entry.
     */
    private ArrayList<ServerConfig2> formFields;
    private TextView euroAmountText;
    private ExchangeQuote exchangeQuote;
    private EditText nameEditText;
    /**
     * fieldType, fieldLabel, fieldKey and isFieldRequired describe the row being built. They are
     * fields rather than locals because the helpers called inside the build loops
     * (configureFieldType, setupPhoneField, setupSingleField, setupFieldListeners,
     * updateFieldState) read them.
     */
    private String fieldType;
    private TextView invalidMsgText;
    private boolean showCustomerType;
    private TextView addressHeaderText;
    private RelativeLayout fullNameLayout;
    private EditText surnameEditText;
    private ImageView codeFooterIcon;
    /**
     * Set to the label text of the list-type main field in populateFormFields and sent to the
     * purpose picker by openPurposePicker.
     */
    private String selectedFieldCode;
    private TextView phoneNumberText;
    private AccessibleSwitch saveForFutureSwitch;
    private TextView amountText;
    private CodeEditText codeEditText;
    private RelativeLayout nameNumberLayout;
    /**
     * Current text of the phone-type field, set by outside listeners through setCurrentInputValue.
     * onClick and buildSummaryRows take its first two characters as a country prefix, and
     * validateCurrentInput and updateConfirmForPhone check it against inputPattern.
     */
    private String currentInputValue;
    private LinearLayout addressSwitchLayout;
    private String infoMessage;
    private ImageView nameFooterIcon;
    private TextView surnameErrorText;
    /**
     * Recipient stored in the payment session; refreshed in onResume, cleared by onMessage for two
     * message texts and replaced by a submission reply in onStatus.
     */
    private PaymentDetails3 recipient;
    /**
     * Reference of the loaded or returned recipient; when it is not null buildSummaryRows adds one
     * more row carrying it.
     */
    private String recipientReference;
    private TextView mandatoryMsgText;
    private RelativeLayout collapsibleLayout;
    /**
     * Previously entered values from the session's attributes, keyed by field key;
     * restoreFieldValues writes them back into the rows.
     */
    private Map<String, String> savedFieldValues;
    private TextView addressTitleText;
    private ImageView infoIcon;
    /**
     * Key of the row being edited. It is the lookup key for isCurrentFieldRequired, for the value
     * maps written by picker results and for unresolvedFieldKeys.
     */
    private String currentFieldKey;
    private TextView mandatoryErrorText;
    private FrameLayout avatarLayout;
    private ImageView fieldFooterIcon;
    private String paymentId;
    /**
     * True when the configuration's isVisible flag is false (set in onCreate). It decides whether
     * the address list sits behind a switch and which required-flag map, required count and
     * entered-value map the checks use.
     */
    private boolean hasAddressFields;
    /**
     * currentFieldEdit, currentInvalidText, mandatoryErrorText and codeFooterIcon point at the
     * views of the row being worked on. bindCodeFieldViews, openDropdownForView and
     * onActivityResult repoint them, so they follow focus rather than a fixed row.
     */
    private EditText currentFieldEdit;
    private String fieldLabel;
    private ImageView surnameFooterIcon;
    /**
     * Address field configurations copied from recipientConfig.getEntries; setupFieldListeners
     * compares the row index with its size to pick the keyboard action.
     */
    private ArrayList<ServerConfig2> optionalFields;
    private TextView currentInvalidText;
    private boolean isPhoneField;
    private LinearLayout surnameContainer;
    private TextInputLayout titleInputLayout;
    /**
     * Field configuration for the destination, read from params in onCreate; both field lists, the
     * country code fallback and restoreFieldValues depend on it.
     */
    private ResponseModel recipientConfig;
    private TextView ibanNotCoveredText;
    private LinearLayout addressFieldList;
    private TextView editDetailsTitleText;
    private SpacedTextWatcher codeFormatter;
    private ImageView avatarImage;
    /**
     * Text after the separator of a purpose picker result, kept only when the part before the
     * separator matches a built string; sent back to the purpose picker as an extra.
     */
    private String purposeDetail;
    private Button confirmButton;
    private String fieldKey;
    private TextView fullNameText;
    /**
     * Unsaved recipient draft, built by submitRecipient when the save switch is off and read back
     * from params in onResume.
     */
    private PaymentDetails3 recipientDraft;
    private TextView initialsText;
    private ServerConfig2 currentField;
    private String selectedFieldType;
    /**
     * Also written by outside listeners through setFieldRequired, so after the build loops it can
     * describe a row other than the last one built.
     */
    private boolean isFieldRequired;
    private TabLayout customerTypeTabs;
    private AccessibleSwitch addressSwitch;
    private ScrollView reviewScrollView;
    private TextView detailsTitleText;
    private ProfileData accountBalance;
    private final boolean allowNameEdit;
    private final boolean allowSurnameEdit;
    private String fieldSummary;
    /**
     * Regular expression for the phone-type field, empty until a listener sets it through
     * setInputPattern.
     */
    private String inputPattern;
    private String addressSummary;
    private String beneficiaryType;
    /**
     * Regular expression for first names and surnames, checked by validateNameField,
     * validateSurnameField and isFormValid.
     */
    private String personNamePattern;
    private String businessNamePattern;
    /**
     * Default rule of the current field, taken from defaultValues; null means no rule is known,
     * which selects a separate branch in updateConfirmForCounts.
     */
    private String fieldPattern;
    /**
     * Extra from the launching intent; loadRecipient compares it with a built string to choose the
     * read-only details view.
     */
    private String recipientMode;
    /**
     * Two-letter prefix of the phone-type input, or the configuration's country code, set in
     * buildSummaryRows and stored in params by onStatus.
     */
    private String countryCode;
    private final String TAG_KEY_PRIMARY;
    private final String TAG_KEY_SECONDARY;
    private final String TAG_KEY_TERTIARY;
    private final String TAG_KEY_QUATERNARY;
    private final String TAG_KEY_QUINARY;
    /**
     * Starts at 30 and is replaced by updateMaxInputLength when the cached country list has a
     * maximum length for the chosen country.
     */
    private int maxInputLength;
    /**
     * Position of the address row being built; setupFieldListeners gives the last one the Done
     * action.
     */
    private int currentFieldIndex;
    /**
     * Position of the main row being built; setupSingleField gives the last main row Done when
     * there are no address rows.
     */
    private int fieldIndex;
    /**
     * Both counts start at 1 for the name entry, which applyFullName stores in the entered maps,
     * and grow by one per required field. isAllFieldsValid compares them with the size of the
     * entered-value maps.
     */
    private int requiredCount;
    private int requiredAddressCount;
    private boolean isRecipientLoaded;
    private boolean isRecipientDetailsShown;
    /**
     * Set when an existing recipient is loaded, a draft is confirmed or a submission reply carries
     * a saved type; submitRecipient uses it to choose the beneficiary type.
     */
    private boolean isExistingRecipient;
    /**
     * One item per country code entry, keyed by the entry's first two characters; filled by
     * buildCountryItems.
     */
    private ArrayList<KeyValue2> countryItems;
    /**
     * Entries of the list-type address field, passed to the options picker (request 1).
     */
    private ArrayList<String> purposeOptions;
    /**
     * Entries of the list-type main field, passed to the purpose picker (request 2).
     */
    private ArrayList<String> selectedPurposes;
    /**
     * Entries of the phone-type main field, used to build countryItems.
     */
    private List<String> countryCodes;
    /**
     * Field key to the first entry of that field's configuration; this value becomes fieldPattern
     * when the field is focused or restored.
     */
    private Map<String, String> defaultValues;
    private Map<String, String> fieldValues;
    /**
     * Keys of main fields whose type is set and is not the list type, each mapped to an empty
     * string here; submitRecipient joins the values of those keys into addressSummary.
     */
    private Map<String, String> emptyFieldValues;
    /**
     * Holds the map taken from fieldKeyboardModes for the field tag, which is then looked up again
     * by the same tag to reach a map from text length to keyboard mode.
     */
    private Map<String, Map<Integer, KeyMode>> keyboardModesByField;
    /**
     * Field key to the result of RuleParser.parseLocalized for that field, three levels deep: key,
     * key again, then text length to KeyMode.
     */
    private Map<String, Map<String, Map<Integer, KeyMode>>> fieldKeyboardModes;
    /**
     * Required flag per field key; buildOptionalFields copies it into addressRequiredFlags so main
     * fields are also found there.
     */
    private Map<String, Boolean> fieldRequiredFlags;
    /**
     * Values of required fields plus the name entry; its size is compared with requiredCount.
     * addressEnteredValues plays the same part against requiredAddressCount.
     */
    private Map<String, String> enteredValues;
    private Map<String, Boolean> addressRequiredFlags;
    private Map<String, String> addressEnteredValues;
    /**
     * Written alongside fieldValues by storeFieldValue; when the address switch is on, its size
     * and contents replace fieldValues in counting, the session and the summary rows.
     */
    private Map<String, String> addressFieldValues;
    /**
     * Keys marked through updateUnresolvedKey; while any key is listed, isAllFieldsValid returns
     * false.
     */
    private List<String> unresolvedFieldKeys;
    /**
     * True in personal mode (first name and surname), false in business mode (one name); the
     * customer tabs switch it.
     */
    private boolean isPersonalRecipient;
    private NumberKeyListener digitsKeyListener;
    private NumberKeyListener alphaKeyListener;
    private NumberKeyListener decimalKeyListener;
    private NumberKeyListener amountKeyListener;
    /**
     * Only the first character of the incoming text is checked: typing "-" returns an empty string
     * and drops it, while pasting "A-1" passes whole because it starts with a letter. Returning
     * null keeps the input unchanged.
     */
    private InputFilter alphanumericFilter;
    /**
     * Same first-character rule for letters only; applyKeyboardMode installs it for MODE_B.
     */
    private InputFilter lettersFilter;
    private View.OnFocusChangeListener nameFocusListener;
    private TextWatcher nameTextWatcher;
    private View.OnTouchListener codeTouchListener;
    private View.OnFocusChangeListener codeFocusListener;
    private TextWatcher codeTextWatcher;
    private View.OnFocusChangeListener fieldFocusListener;
    private TextWatcher fieldTextWatcher;
    private View.OnFocusChangeListener dropdownFocusListener;
    private View.OnFocusChangeListener pickerFocusListener;
    private TextWatcher dropdownTextWatcher;
    private View.OnFocusChangeListener defaultFocusListener;
    private TextWatcher changeTextWatcher;
    /**
     * Keeps every input by returning null; handed out through getNoopFilter and
     * getPassThroughFilter.
     */
    private InputFilter noopFilter;
    /**
     * Caps the text at two characters; handed out through getMaxTwoCharFilter.
     */
    private InputFilter maxTwoCharFilter;
    private TextView.OnEditorActionListener imeActionListener;
    private TextView.OnEditorActionListener doneActionListener;
    /**
     * Change handler placed on code fields by setupPhoneField and setupFieldListeners.
     */
    private CodeChangeHandler validationCallback;
    // The screen's title reaches the app bar through the activity (Activity.setTitle also sets an action bar's).
    private final Activity appBarTitle = this;

    static {
        // Each character from the reader is turned into a code point using its unit type, its
        // position and the two generated shorts; the collected code points become the first
        // constant, and a StringDecoder call yields the second.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x52e);
        short salt = (short) (SeedGenerator2.nextInt() ^ 0x4bf8);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code) + salt);
            index++;
        }
        STATIC_TEXT_PRIMARY = new String(codes, 0, index);
        STATIC_TEXT_SECONDARY = StringDecoder.decodePair("", (short) (RandomSource2.nextRandomInt() ^ 0xfffff91a),
                (short) (RandomSource2.nextRandomInt() ^ 0xffffc2a6));
    }

    /**
     * Sets field defaults, builds the pattern strings and tag keys, and creates every listener,
     * watcher and filter object bound to this activity. Because this runs before onCreate,
     * bindViews, attachInputListeners and the row builders can attach these objects straight away.
     */
    public CodeInputView() {
        allowNameEdit = true;
        allowSurnameEdit = true;
        fieldSummary = "";
        inputPattern = "";
        addressSummary = "";
        beneficiaryType = "";
        // The string built by this loop becomes personNamePattern; the same kind of loop later
        // builds TAG_KEY_SECONDARY and TAG_KEY_QUINARY.
        short key = (short) (SeedProvider.seed() ^ 0x42d5);
        short salt = (short) (SeedProvider.seed() ^ 0x1f47);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code) - salt);
            index++;
        }
        personNamePattern = new String(codes, 0, index);
        // Used only in isFormValid's business branch.
        businessNamePattern = StringDecoder.reveal("", (short) (MaskProvider.mask() ^ 0xffffc074));
        // No field is current yet; updateConfirmForCounts has a separate branch for a null rule.
        fieldPattern = null;
        recipientMode = "";
        countryCode = "";
        // The five tag keys are built once per instance and are final.
        TAG_KEY_PRIMARY = StringDecoder.decrypt("", (short) (SeedGenerator2.nextInt() ^ 0x22c2));
        short key1 = (short) (MaskProvider.mask() ^ 0xffffab75);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes1[index1] = unitType.decodeChar(unitType.cipherKey(code) - (key1 + key1 + index1));
            index1++;
        }
        TAG_KEY_SECONDARY = new String(codes1, 0, index1);
        TAG_KEY_TERTIARY = StringDecoder.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0xffffac88));
        TAG_KEY_QUATERNARY = StringDecoder.unscramble("", (short) (SeedGenerator2.nextInt() ^ 0x31f5));
        short key2 = (short) (SeedProvider.seed() ^ 0x347f);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes2[index2] = unitType.decodeChar(key2 + key2 + index2 + unitType.cipherKey(code));
            index2++;
        }
        TAG_KEY_QUINARY = new String(codes2, 0, index2);
        maxInputLength = 30;
        currentFieldIndex = 0;
        fieldIndex = 0;
        // With two required main fields and no address fields, requiredCount becomes 3 and
        // enteredValues must hold 3 entries, the name and the two fields, before isAllFieldsValid
        // passes.
        requiredCount = 1;
        requiredAddressCount = 1;
        isRecipientLoaded = false;
        isRecipientDetailsShown = false;
        isExistingRecipient = false;
        countryItems = new ArrayList<>();
        purposeOptions = new ArrayList<>();
        selectedPurposes = new ArrayList<>();
        countryCodes = new ArrayList<>();
        defaultValues = new HashMap<>();
        fieldValues = new HashMap<>();
        emptyFieldValues = new HashMap<>();
        keyboardModesByField = new HashMap<>();
        fieldKeyboardModes = new HashMap<>();
        fieldRequiredFlags = new HashMap<>();
        enteredValues = new HashMap<>();
        addressRequiredFlags = new HashMap<>();
        addressEnteredValues = new HashMap<>();
        addressFieldValues = new HashMap<>();
        unresolvedFieldKeys = new ArrayList<>();
        // The form opens in personal mode, with the surname row shown.
        isPersonalRecipient = true;
        // Kept as fields so applyKeyboardMode can compare a field's current listener with these
        // exact objects and swap only when it differs.
        digitsKeyListener = new DigitsInputListener(this);
        alphaKeyListener = new AlphaInputListener(this);
        decimalKeyListener = new DecimalInputListener(this);
        amountKeyListener = new AmountInputListener(this);
        alphanumericFilter = (source, start, end, dest, dstart, dend) -> {
            if (source.length() > 0 && !Character.isLetterOrDigit(source.charAt(0))) {
                return "";
            }
            return null;
        };
        lettersFilter = (source, start, end, dest, dstart, dend) -> {
            if (source.length() > 0 && !Character.isLetter(source.charAt(0))) {
                return "";
            }
            return null;
        };
        // Shared by the first name and surname fields and told apart by view id; a field is
        // checked only when it loses focus, so typing does not raise errors.
        nameFocusListener = (view, hasFocus) -> {
            int id = view.getId();
            if (id != R.id.etName) {
                if (id == R.id.etSurname && !hasFocus) {
                    validateSurnameField();
                }
            } else if (!hasFocus) {
                validateNameField();
            }
        };
        // These listener classes receive the activity and reach its private state through the
        // static helpers below.
        nameTextWatcher = new ValidationTextWatcher(this);
        codeTouchListener = new CodeFieldTouchListener(this);
        codeFocusListener = new CodeFocusListener(this);
        codeTextWatcher = new SortCodeWatcher(this);
        fieldFocusListener = new TextFieldFocusListener(this);
        fieldTextWatcher = new InputValidationWatcher(this);
        // On focus it opens the options picker; on losing focus with empty text it marks the
        // current row red and shows the picker error. currentFieldEdit here is the row
        // openDropdownForView bound when focus arrived.
        dropdownFocusListener = (view, hasFocus) -> {
            if (hasFocus) {
                openDropdownForView(view);
            } else if (currentFieldEdit.getText().length() <= 0) {
                codeFooterIcon.setBackgroundResource(R.drawable.red_textfield_bg_divider);
                mandatoryErrorText.setText(getString(R.string.country_picker_error_msg));
                mandatoryErrorText.setVisibility(View.VISIBLE);
            }
        };
        pickerFocusListener = new ItemFocusListener(this);
        dropdownTextWatcher = new FieldValidationWatcher(this);
        defaultFocusListener = new FieldFocusListener2(this);
        changeTextWatcher = new InputTextWatcher3(this);
        // Reads the source length and keeps the input by returning null.
        noopFilter = (source, start, end, dest, dstart, dend) -> {
            source.length();
            return null;
        };
        maxTwoCharFilter = new InputFilter.LengthFilter(2);
        // imeActionListener serves the phone-type field; doneActionListener serves address rows
        // and single main rows.
        imeActionListener = new OtpEditorActionListener(this);
        doneActionListener = new EditorActionHandler4(this);
        validationCallback = new TextChangeHandler(this);
    }

    /**
     * Outside listener classes get the activity passed in and read or replace its private fields
     * through these static getters and setters; each setter returns the value it stored.
     */
    public static TextView getMandatoryErrorText(CodeInputView activity) {
        return activity.mandatoryErrorText;
    }

    /**
     * With address fields the list is shown only while the switch is on, and each toggle reruns
     * updateConfirmButton because the counts and entered maps it compares depend on the switch.
     * Without them the header and list are always shown.
     */
    private void setupAddressToggle() {
        if (hasAddressFields) {
            addressSwitchLayout.setVisibility(View.VISIBLE);
            addressSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                addressFieldList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                updateConfirmButton();
            });
        } else {
            this.addressHeaderText.setVisibility(View.VISIBLE);
            addressFieldList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * closePicker, dismissPickerFor, triggerHideKeyboard and hideKeyboardFromCallback all lead to
     * dismissPicker.
     */
    public static void closePicker(CodeInputView activity) {
        activity.dismissPicker();
    }

    public static NumberKeyListener getAlphaKeyListener(CodeInputView activity) {
        return activity.alphaKeyListener;
    }

    public static SpacedTextWatcher getCodeFormatter(CodeInputView activity) {
        return activity.codeFormatter;
    }

    /**
     * Removes from both value maps, mirroring storeFieldValue, so the main and address views of
     * the values stay in step.
     */
    private void removeFieldValue(String key) {
        fieldValues.remove(key);
        addressFieldValues.remove(key);
    }

    public static TextView setMandatoryErrorText(CodeInputView activity, TextView text) {
        activity.mandatoryErrorText = text;
        return text;
    }

    /**
     * Checks bank balance and navigates to next screen.
     */
    private void checkBalanceAndProceed() {
        // Builds the params key under which the account data is stored.
        short key = (short) (SeedProvider.seed() ^ 0x6a31);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(unitType.cipherKey(code) - (key + index));
            index++;
        }
        // A missing entry makes the getHandler call below throw.
        accountBalance = (ProfileData) params.get(new String(codes, 0, index));
        // The balance text, the amount text and the fee text are parsed with new BigDecimal, which
        // throws NumberFormatException for text that is not a number.
        BigDecimal balance = new BigDecimal(accountBalance.getHandler().getBalance());
        // The amount being sent is read from the session's display name text.
        BigDecimal sent = new BigDecimal(paymentSession.getDisplayName());
        String feeStr;
        // The session's footer text is the fee when it is set; otherwise a built default string is
        // parsed as the fee.
        if (!AppUtils2.isBlank(paymentSession.getFooter())) {
            feeStr = paymentSession.getFooter();
        } else {
            short key1 = (short) (SeedProvider.seed() ^ 0x21fe);
            int[] codes1 = new int["".length()];
            CharReader reader1 = new CharReader("");
            int index1 = 0;
            while (reader1.hasNext()) {
                int code = reader1.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                codes1[index1] = unitType.decodeChar(key1 + key1 + index1 + unitType.cipherKey(code));
                index1++;
            }
            feeStr = new String(codes1, 0, index1);
        }
        // Example: balance 100.00, amount 95.00, fee 5.50 gives a total of 100.50, which is more
        // than the balance, so the dialog appears; a balance of exactly 100.50 passes because only
        // a smaller balance is refused.
        BigDecimal total = sent.add(new BigDecimal(feeStr));
        if (balance.compareTo(total) < 0) {
            // The dialog's button leads to startChangeAmount.
            showMessageDialog(getString(R.string.change_amount).toUpperCase(), getString(R.string.insufficient_balance_header),
                    getString(R.string.insufficient_balance_msg), false, (dialog, which) -> startChangeAmount());
        } else {
            // With enough funds the review screen opens and this activity stays on the back stack.
            Intent intent = new Intent(this, IntlReviewActivity.class);
            intent.putExtra(StringDecoder.decipherPair("", (short) (MaskProvider.mask() ^ 0xffffff81),
                    (short) (MaskProvider.mask() ^ 0xffffd03c)), "");
            startActivity(intent);
        }
    }

    public static void showPurposePicker(CodeInputView activity) {
        activity.openPurposePicker();
    }

    public static TextView getInvalidMsgText(CodeInputView activity) {
        return activity.invalidMsgText;
    }

    /**
     * Bind views and initialize UI
     */
    private void bindViews() {
        // Logs a warning under the screen name, then binds every view of the activity layout.
        LogUtil.warning(screenName, StringDecoder.decodePair("", (short) (SeedGenerator2.nextInt() ^ 0x6fd8),
                (short) (SeedGenerator2.nextInt() ^ 0x7656)));
        collapsibleLayout = (RelativeLayout) findViewById(R.id.collapsible_layout);

        this.euroAmountText = (TextView) findViewById(R.id.tvEuro);
        amountText = (TextView) findViewById(R.id.tv_amount);
        nameErrorText = (TextView)findViewById(R.id.tvNameInvalidMsg);
        surnameErrorText = (TextView) findViewById(R.id.tvSurnameInvalidMsg);
        this.initialsText = (TextView) findViewById(R.id.txt_initials);
        // addressHeaderText and addressTitleText are bound to the same view id, so both names
        // refer to one TextView.
        this.addressHeaderText = (TextView) findViewById(R.id.txtAddressTitle);
        detailsTitleText = (TextView) findViewById(R.id.tvDetailsTitle);
        editDetailsTitleText = (TextView) findViewById(R.id.tvEditDetailsTitle);
        fullNameText = (TextView) findViewById(R.id.txtFullName);
        phoneNumberText = (TextView) findViewById(R.id.txtPhoneNumber);
        this.nameEditText = (EditText) findViewById(R.id.etName);
        this.nameInputLayout= (TextInputLayout) findViewById(R.id.tilName);
        this.surnameEditText = (EditText) findViewById(R.id.etSurname);
        this.surnameFooterIcon = (ImageView) findViewById(R.id.surnameFooter);
        this.addressTitleText = (TextView) findViewById(R.id.txtAddressTitle);
        this.fieldListContainer = (LinearLayout) findViewById(R.id.llInputFieldList);
        this.addressFieldList = (LinearLayout) findViewById(R.id.llAddressInputFieldList);
        this.avatarLayout = (FrameLayout) findViewById(R.id.avatar_layout);
        fullNameLayout = (RelativeLayout) findViewById(R.id.rlFullName);
        nameNumberLayout = (RelativeLayout) findViewById(R.id.rlNameNumber);
        addressSwitchLayout = (LinearLayout) findViewById(R.id.switchAddressLayout);
        this.surnameContainer = (LinearLayout) findViewById(R.id.ll_surname_container);
        this.confirmButton = (Button) findViewById(R.id.btnConfirmDetails);
        this.nameFooterIcon = (ImageView) findViewById(R.id.nameFooter);
        avatarImage = (ImageView) findViewById(R.id.img_avatar);
        saveForFutureSwitch = (AccessibleSwitch) findViewById(R.id.switchSaveForFuture);
        addressSwitch = (AccessibleSwitch) findViewById(R.id.switchAddress);
        reviewScrollView = (ScrollView) findViewById(R.id.reviewScroll);
        // Clears focus from the first name field so it does not start focused.
        nameEditText.clearFocus();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6796);
        short salt = (short) (SeedGenerator2.nextInt() ^ 0x4950);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code) - salt);
            index++;
        }
        // The tag set here is the key under which applyFullName stores the full name, which is the
        // entry that requiredCount's starting value of 1 accounts for.
        nameEditText.setTag(new String(codes, 0, index));
        customerTypeTabs = (TabLayout) findViewById(R.id.tl_customer_type);

        // showCustomerType comes from the configuration's isEnabled flag; when it is false the
        // tabs and the collapsible layout are hidden and no tab listener is added.
        if (!showCustomerType) {
            customerTypeTabs.setVisibility(View.GONE);
            collapsibleLayout.setVisibility(View.GONE);
        } else {
            setupCustomerTypeTabs();
        }
    }

    public static void refreshFullName(CodeInputView activity) {
        activity.updateFullName();
    }

    public static ImageView getNameFooterIcon(CodeInputView activity) {
        return activity.nameFooterIcon;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing HomeActivity in the task;
     * finish also closes this screen.
     */
    private void navigateHomeAndFinish() {
        Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Adds one extra with a built key and a built value for HomeActivity.
        intent.putExtra(StringDecoder.decipher("", (short) (SeedProvider.seed() ^ 0x10c4)),
                StringDecoder.unscramble("", (short) (MaskProvider.mask() ^ 0xffff9a09)));
        startActivity(intent);
        finish();
    }

    /**
     * The upper-cased label is matched against a built pattern to pick the an or a string, which
     * is put before the label in the dialog title.
     */
    private void showInfoDialog(String label, String message) {
        String article = label.toUpperCase().matches(StringDecoder.decrypt("", (short) (SeedProvider.seed() ^ 0x3557)))
                ? getString(R.string.an) : getString(R.string.a);
        showMessageDialog(getString(R.string.close), getString(R.string.info_title, article + label), message,
                true, (dialog, which) -> dismissDialog());
    }

    /**
     * fieldSummary becomes the draft's currency in submitRecipient for the phone-type field.
     */
    public static String setFieldSummary(CodeInputView activity, String summary) {
        activity.fieldSummary = summary;
        return summary;
    }

    private void setupCustomerTypeTabs() {
        // Tab changes reach selectPersonalMode or selectBusinessMode through
        // CustomerTypeTabListener.
        customerTypeTabs.addOnTabSelectedListener(new CustomerTypeTabListener(this));
    }

    public static boolean checkCurrentFieldRequired(CodeInputView activity) {
        return activity.isCurrentFieldRequired();
    }

    public static InputFilter getAlphanumericFilter(CodeInputView activity) {
        return activity.alphanumericFilter;
    }

    public static CodeEditText getCodeEditText(CodeInputView activity) {
        return activity.codeEditText;
    }

    /**
     * Stores the full name under the name field's tag in both value maps and both entered maps
     * through setFieldValue.
     */
    private void applyFullName(String fullName) {
        setFieldValue(nameEditText.getTag(), fullName);
    }

    public static String getCurrentInputValue(CodeInputView activity) {
        return activity.currentInputValue;
    }

    /**
     * The message depends on the mode: the personal first name text or the business name text.
     */
    private void showNameError() {
        String errorMessage = isPersonalRecipient
                ? getString(R.string.international_personal_first_name_invalid_text)
                : getString(R.string.business_name_error_msg);
        this.nameErrorText.setText(errorMessage);
        nameFooterIcon.setBackgroundResource(R.drawable.red_textfield_bg_divider);
        this.nameErrorText.setVisibility(View.VISIBLE);
        // With accessibility on, the error is read aloud as well as shown.
        if (viewState.isAccessibilityEnabled()) {
            AccessibilityHelper.announce(this, nameErrorText.getText().toString());
        }
    }

    public static void applyMaxInputLength(CodeInputView activity, String code) {
        activity.updateMaxInputLength(code);
    }

    public static Map getDefaultValues(CodeInputView activity) {
        return activity.defaultValues;
    }

    /**
     * Bind views
     */
    private void bindFieldViews(View itemView) {
        // Points the building fields at the views of a freshly inflated row; it must run before
        // setFieldTags and the setup helpers, which act on these fields. After a build loop they
        // point at the last row built.
        codeEditText = (CodeEditText) itemView.findViewById(R.id.editTextCode);
        fieldFooterIcon = (ImageView) itemView.findViewById(R.id.ivFooter);
        infoIcon = (ImageView) itemView.findViewById(R.id.icnInfo);
        invalidMsgText = (TextView) itemView.findViewById(R.id.tvInvalidMsg);
        mandatoryMsgText = (TextView) itemView.findViewById(R.id.tvMandatoryMsg);
        ibanNotCoveredText = (TextView) itemView.findViewById(R.id.tvIbanNotCoveredMsg);
        titleInputLayout = (TextInputLayout) itemView.findViewById(R.id.tilTitle);
    }

    /**
     * Builds the address rows from recipientConfig.getEntries. It runs after populateFormFields
     * (see onCreate) so that copying fieldRequiredFlags here lets isCurrentFieldRequired find main
     * fields too when it reads addressRequiredFlags.
     */
    private void buildOptionalFields() {
        optionalFields = new ArrayList<>();
        optionalFields.addAll(recipientConfig.getEntries());
        addressRequiredFlags.putAll(fieldRequiredFlags);
        if (optionalFields != null) {
            if (optionalFields.size() > 0) {
                // The toggle is set up only when there is at least one address field.
                setupAddressToggle();
            }
            int optionalFieldCount = optionalFields == null ? 0 : optionalFields.size();
            for (int i = 0; i < optionalFieldCount; i++) {
                // The loop sets the shared current-row fields first, because bindFieldViews,
                // setFieldTags, updateFieldState and setupFieldListeners all read them.
                currentField = optionalFields.get(i);
                fieldKey = currentField.getAddress();
                fieldLabel = currentField.getCaption();
                fieldType = currentField.getSummary();
                currentFieldIndex = i;
                isFieldRequired = currentField.isEnabled();
                // Inflated without a parent, so the row gets the container's default layout
                // parameters when addView adds it.
                View itemView = getLayoutInflater().inflate(R.layout.eu_input_field_item, null);
                bindFieldViews(itemView);
                titleInputLayout.setHint(fieldLabel);
                titleInputLayout.setContentDescription(fieldLabel);
                codeEditText.setContentDescription(fieldLabel);
                // Tags the row's views and the row itself with the field key, which
                // findViewWithTag later uses to locate the row.
                setFieldTags(fieldKey);

                itemView.setTag(fieldKey);
                short key = (short) (SeedProvider.seed() ^ 0x1a26);
                short salt = (short) (SeedProvider.seed() ^ 0x1345);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                    codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code) + salt);
                    index++;
                }
                // For the list-type field its entries become the picker options, and its type and
                // label are remembered for openFieldOptionsPicker.
                if (fieldType.equalsIgnoreCase(new String(codes, 0, index))) {
                    purposeOptions.addAll(currentField.getEntries());
                    selectedFieldType = fieldType;
                    selectedFieldLabel = fieldLabel;
                }
                // Records the default rule, keyboard modes, required flag and required count for
                // this row before its listeners are attached.
                updateFieldState();
                addressFieldList.addView(itemView);
                // Runs after the row is added and reads currentFieldIndex to choose the Done or
                // Next action.
                setupFieldListeners();
            }
        }
    }

    public static void scrollTo(CodeInputView activity, View view) {
        activity.scrollToView(view);
    }

    public static LinearLayout getFieldListContainer(CodeInputView activity) {
        return activity.fieldListContainer;
    }

    /**
     * Validate current input
     */
    private void validateCurrentInput() {
        // Checks the phone-type value in four cases. Empty: the mandatory message shows only for a
        // required field. One character such as "A": the not-recognised message shows. Matching
        // inputPattern: errors clear and the text is rewritten formatted. Anything else: the
        // not-recognised message shows.
        isValidInput = false;
        if (currentInputValue == null || currentInputValue.length() == 0) {
            currentInvalidText.setVisibility(View.GONE);
            ibanNotCoveredText.setVisibility(View.GONE);
            if (isCurrentFieldRequired()) {
                mandatoryErrorText.setVisibility(View.VISIBLE);
                codeFooterIcon.setBackgroundResource(R.drawable.red_textfield_bg_divider);
                if (viewState.isAccessibilityEnabled()) {
                    AccessibilityHelper.announce(this, mandatoryErrorText.getText().toString());
                }
            }
            // Moving focus to the confirm button takes it off the field being checked.
            confirmButton.requestFocus();
        } else if (currentInputValue.length() < 2) {
            currentInvalidText.setVisibility(View.VISIBLE);
            ibanNotCoveredText.setVisibility(View.GONE);
            mandatoryErrorText.setVisibility(View.GONE);
            confirmButton.requestFocus();
            codeFooterIcon.setBackgroundResource(R.drawable.red_textfield_bg_divider);
            if (viewState.isAccessibilityEnabled()) {
                AccessibilityHelper.announce(this, currentInvalidText.getText().toString());
            }
        } else if (currentInputValue.trim().matches(inputPattern)) {
            currentInvalidText.setVisibility(View.GONE);
            ibanNotCoveredText.setVisibility(View.GONE);
            mandatoryErrorText.setVisibility(View.GONE);
            codeFooterIcon.setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
            // Setting the formatted text fires the field's text watchers again.
            currentFieldEdit.setText(AppUtils2.formatPhoneNumber(currentInputValue));
        } else {
            currentInvalidText.setVisibility(View.VISIBLE);
            ibanNotCoveredText.setVisibility(View.GONE);
            mandatoryErrorText.setVisibility(View.GONE);
            confirmButton.requestFocus();
            codeFooterIcon.setBackgroundResource(R.drawable.red_textfield_bg_divider);
            if (viewState.isAccessibilityEnabled()) {
                AccessibilityHelper.announce(this, currentInvalidText.getText().toString());
            }
        }
    }

    public static void selectBusinessMode(CodeInputView activity) {
        activity.switchToBusinessMode();
    }

    // Count number of values entered in fields
    private int countValueFields() {
        // Counts stored values in the map the switch selects; updateConfirmButton compares this
        // with countFieldChildren.
        return addressSwitch.isChecked() ? addressFieldValues.size() : fieldValues.size();
    }

    public static Map getAddressEnteredValues(CodeInputView activity) {
        return activity.addressEnteredValues;
    }

    /**
     * Repoints the current-row fields at the views of an existing row, unlike bindFieldViews,
     * which is used while building rows.
     */
    private void bindCodeFieldViews(View itemView) {
        currentFieldEdit = (EditText) itemView.findViewById(R.id.editTextCode);
        currentInvalidText = (TextView) itemView.findViewById(R.id.tvInvalidMsg);
        mandatoryErrorText = (TextView) itemView.findViewById(R.id.tvMandatoryMsg);
        codeFooterIcon = (ImageView) itemView.findViewById(R.id.ivFooter);
    }

    public static String setEnteredText(CodeInputView activity, String text) {
        activity.enteredText = text;
        return text;
    }

    /**
     * Builds the exchange rate request from the session, the recipient's rate value and two built
     * strings, shows a progress dialog, and after 1000 ms runs ProcessRunnable with this activity
     * and the request.
     */
    private void fetchExchangeRate() {
        SettingsData2 exchangeRateRequest = new SettingsData2();
        exchangeRateRequest.setName(paymentSession.getDisplayName());
        exchangeRateRequest.setPhone(paymentSession.getExtra());
        exchangeRateRequest.setKind(paymentSession.getCategory());
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6788);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(unitType.cipherKey(code) - (key + key + index));
            index++;
        }
        // The owner value comes from params under a built key.
        exchangeRateRequest.setOwner((String) params.get(new String(codes, 0, index)));
        short key1 = (short) (MaskProvider.mask() ^ 0xfffff527);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes1[index1] = unitType.decodeChar(key1 + index1 + unitType.cipherKey(code));
            index1++;
        }
        exchangeRateRequest.setToken(new String(codes1, 0, index1));
        exchangeRateRequest.setSummary(recipient.getRate());
        exchangeRateRequest.setEnabled(paymentSession.isSortable());
        exchangeRateRequest.setSession(paymentSession.getAmountLabel());
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x175a);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes2[index2] = unitType.decodeChar(unitType.cipherKey(code) - (key2 + index2));
            index2++;
        }
        exchangeRateRequest.setUrl(new String(codes2, 0, index2));
        showProgressDialog("", getString(R.string.fetching_exchange_rate_message), false);
        // new Handler() binds to the looper of the calling thread, so the runnable runs on that
        // thread after the delay.
        new Handler().postDelayed(new ProcessRunnable(this, exchangeRateRequest), 1000L);
    }

    public static boolean checkMatchingDevice(CodeInputView activity) {
        return activity.isMatchingDevice();
    }

    public static String getFieldSummary(CodeInputView activity) {
        return activity.fieldSummary;
    }

    /**
     * Sets up the phone-type main field: it starts on the letters key listener, upper-cases input
     * and keeps only entries whose first character is a letter or digit.
     */
    private void setupPhoneField() {
        isPhoneField = true;
        codeEditText.setOnFocusChangeListener(codeFocusListener);
        codeEditText.setOnTouchListener(codeTouchListener);
        codeEditText.addTextChangedListener(codeTextWatcher);
        codeEditText.setOnEditorActionListener(imeActionListener);
        // setFilters replaces the field's filter array, so these two filters are the only ones on
        // the field.
        codeEditText.setFilters(new InputFilter[]{alphanumericFilter, new InputFilter.AllCaps()});
        // The spacing watcher is created for this field and added last, after codeTextWatcher, and
        // outside classes reach it through getCodeFormatter.
        codeFormatter = new SpacedTextWatcher(codeEditText);
        codeEditText.setChangeHandler(validationCallback);
        codeEditText.setKeyListener(alphaKeyListener);
        isMatchingDevice();
        codeEditText.addTextChangedListener(codeFormatter);

        String label = fieldLabel;
        // When the label contains a built marker, its first six characters are dropped before it
        // is used in the messages and the info dialog.
        if (fieldLabel.contains(StringDecoder.deobfuscate("", (short) (SeedGenerator2.nextInt() ^ 0x6cec)))) {
            label = fieldLabel.substring(6);
        }
        invalidMsgText.setText(label + getString(R.string.not_recognised_msg));
        if (isFieldRequired) {
            mandatoryMsgText.setText(label + getString(R.string.required_msg));
        }
        ibanNotCoveredText.setText(label + getString(R.string.not_covered_country_msg));
        String info = infoMessage;
        infoIcon.setVisibility(View.VISIBLE);
        String labelFinal = label;
        // labelFinal and info are fixed copies because the lambda can only capture effectively
        // final locals.
        infoIcon.setOnClickListener(v -> showInfoDialog(labelFinal, info));
        // Needs countryCodes, which populateFormFields sets for this field just before
        // configureFieldType calls this method.
        buildCountryItems();
    }

    public static void clearFieldValue(CodeInputView activity, String key) {
        activity.removeFieldValue(key);
    }

    public static String getPersonNamePattern(CodeInputView activity) {
        return activity.personNamePattern;
    }

    /**
     * Builds the main rows from recipientConfig.getItems. For each field it records whether to
     * summarise it, its keyboard modes and default rule, and its required flag and counts, then
     * configureFieldType sets up the row by type.
     */
    private void populateFormFields() {
        formFields = new ArrayList<>();
        formFields.addAll(recipientConfig.getItems());
        int fieldCount = formFields == null ? 0 : formFields.size();
        isPhoneField = false;
        // defaultValues is cleared here, before the address rows add theirs, so this must run
        // before buildOptionalFields.
        defaultValues.clear();
        for (int i = 0; i < fieldCount; i++) {
            ServerConfig2 currentField = formFields.get(i);
            fieldKey = currentField.getAddress();
            fieldLabel = currentField.getCaption();
            fieldType = currentField.getSummary();
            isFieldRequired = currentField.isEnabled();
            infoMessage = currentField.getLabel();
            fieldIndex = i;
            View itemView = getLayoutInflater().inflate(R.layout.eu_input_field_item, null);
            bindFieldViews(itemView);
            codeEditText.setContentDescription(fieldLabel);
            titleInputLayout.setHint(fieldLabel);
            titleInputLayout.setContentDescription(fieldLabel);
            codeEditText.setContentDescription(fieldLabel);
            boolean isBlankType = AppUtils2.isBlank(fieldType);
            String listType = StringDecoder.decipherPair("", (short) (SeedGenerator2.nextInt() ^ 0x440c),
                    (short) (SeedGenerator2.nextInt() ^ 0x6a60));
            // Fields with a type set that is not the list type are added to emptyFieldValues,
            // whose keys submitRecipient joins into the address summary.
            if (!isBlankType && !fieldType.equalsIgnoreCase(listType)) {
                emptyFieldValues.put(fieldKey, "");
            }
            setFieldTags(fieldKey);
            itemView.setTag(fieldKey);
            fieldListContainer.addView(itemView);

            short key = (short) (SeedGenerator2.nextInt() ^ 0x601a);
            short salt = (short) (SeedGenerator2.nextInt() ^ 0x455f);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code) + salt);
                index++;
            }
            // Phone-type field: the entries become the country codes and are parsed into keyboard
            // modes with the flag set to true.
            if (fieldType.equalsIgnoreCase(new String(codes, 0, index))) {
                isPhoneField = true;
                countryCodes = currentField.getEntries();
                fieldKeyboardModes.put(fieldKey, RuleParser.parseLocalized(fieldKey, currentField.getEntries(), true));
            } else if (fieldType.equalsIgnoreCase(listType)) {
                for (String purpose : currentField.getEntries()) {
                    selectedPurposes.add(purpose);
                }
                selectedFieldCode = infoMessage;
                selectedFieldType = fieldType;
                selectedFieldLabel = fieldLabel;
            } else {
                // Any other type uses the first entry as its default rule, so its entry list needs
                // at least one item; get(0) on an empty list throws IndexOutOfBoundsException.
                fieldKeyboardModes.put(fieldKey, RuleParser.parseLocalized(fieldKey, currentField.getEntries(), false));
                defaultValues.put(fieldKey, currentField.getEntries().get(0));
            }

            // With address fields the flag goes into both maps, since isCurrentFieldRequired then
            // reads only addressRequiredFlags.
            if (hasAddressFields) {
                addressRequiredFlags.put(fieldKey, isFieldRequired);
                fieldRequiredFlags.put(fieldKey, isFieldRequired);
            } else {
                fieldRequiredFlags.put(fieldKey, isFieldRequired);
            }
            // Main fields count toward both totals because they are needed whether the address
            // switch is on or off. Example: two required main fields and one required address
            // field give requiredCount 3 and requiredAddressCount 4.
            if (isFieldRequired) {
                requiredCount += 1;
                requiredAddressCount += 1;
            }
            // Runs after the row is tagged and added, and reads the type, label and required flag
            // set above.
            configureFieldType();
        }
    }

    public static void setKeyboardMode(CodeInputView activity, KeyMode mode) {
        activity.applyKeyboardMode(mode);
    }

    public static EditText setCurrentFieldEdit(CodeInputView activity, EditText edit) {
        activity.currentFieldEdit = edit;
        return edit;
    }

    public static AccessibleSwitch getSaveForFutureSwitch(CodeInputView activity) {
        return activity.saveForFutureSwitch;
    }

    /**
     * Tagging each view of a row with the field key lets listeners recover the key from the view
     * that fired.
     */
    private void setFieldTags(String tag) {
        codeEditText.setTag(tag);
        invalidMsgText.setTag(tag);
        mandatoryMsgText.setTag(tag);
        infoIcon.setTag(tag);
        fieldFooterIcon.setTag(tag);
    }

    // Count input fields, including address fields when the address switch is on
    private int countFieldChildren() {
        // Adds one for the name entry. Example: three main rows and two address rows give 6 with
        // the switch on and 4 with it off.
        return (addressSwitch.isChecked()
                ? fieldListContainer.getChildCount() + addressFieldList.getChildCount()
                : fieldListContainer.getChildCount()) + 1;
    }

    public static Map getEnteredValues(CodeInputView activity) {
        return activity.enteredValues;
    }

    /**
     * Removes from both entered maps so neither count keeps a value that was cleared.
     */
    private void removeEnteredValue(Object key) {
        enteredValues.remove(key);
        addressEnteredValues.remove(key);
    }

    public static String setCurrentFieldKey(CodeInputView activity, String key) {
        activity.currentFieldKey = key;
        return key;
    }

    /**
     * The trimmed first name must have at least two characters and match personNamePattern;
     * otherwise showNameError marks the field.
     */
    private void validateNameField() {
        String trimmedName = nameEditText.getText().toString().trim();
        boolean isValidName = false;
        if (trimmedName.length() >= 2 && trimmedName.matches(personNamePattern)) {
            isValidName = true;
        }
        if (isValidName) {
            this.nameErrorText.setVisibility(View.GONE);
            nameFooterIcon.setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        } else {
            showNameError();
        }
    }

    public static boolean isInputValid(CodeInputView activity) {
        return activity.isValidInput;
    }

    public static TextView setIbanNotCoveredText(CodeInputView activity, TextView text) {
        activity.ibanNotCoveredText = text;
        return text;
    }

    /**
     * Submits the recipient: builds a summary of the emptyFieldValues entries, sets the
     * beneficiary type or a draft depending on the save switch, copies the chosen value map into
     * the session and dispatches the request with the rows from buildSummaryRows.
     */
    private void submitRecipient() {
        if (emptyFieldValues != null && emptyFieldValues.size() > 0) {
            Object[] keys = emptyFieldValues.keySet().toArray();
            addressSummary = "";
            // Keys are walked from last to first and only those matching a main field's address
            // are added, each followed by built text.
            for (int j = emptyFieldValues.size() - 1; j >= 0; j--) {
                for (int i = 0; i < recipientConfig.getItems().size(); i++) {
                    if (((ServerConfig2) recipientConfig.getItems().get(i)).getAddress().equalsIgnoreCase(keys[j].toString())) {
                        addressSummary = addressSummary.concat(emptyFieldValues.get(keys[j].toString()))
                                .concat(StringDecoder.unscramblePair("", (short) (SeedProvider.seed() ^ 0x6a27),
                                        (short) (SeedProvider.seed() ^ 0x5c1d)));
                    }
                }
            }
            // The last three characters of the joined text are removed.
            addressSummary = addressSummary.substring(0, addressSummary.length() - 3);

            if (!AppUtils2.isBlank(addressSummary)) {
                String summaryKey = StringDecoder.decodePair("", (short) (MaskProvider.mask() ^ 0xfffffa26),
                        (short) (MaskProvider.mask() ^ 0xffffbeb6));
                // For the phone-type field the summary is stored formatted as a phone number.
                if (isPhoneField) {
                    params.put(summaryKey, AppUtils2.formatPhoneNumber(addressSummary));
                } else {
                    params.put(summaryKey, addressSummary);
                }
            }
        }
        // Switch off: there is no beneficiary type, and a draft carrying the full name and either
        // the phone value and currency or two built strings is stored in params.
        if (!saveForFutureSwitch.isChecked()) {
            beneficiaryType = null;
            recipientDraft = new PaymentDetails3();
            recipientDraft.setAccessToken(getFullName());
            if (isPhoneField) {
                recipientDraft.setButtonText(currentInputValue);
                recipientDraft.setCurrency(fieldSummary);
            } else {
                short key = (short) (SeedGenerator2.nextInt() ^ 0x3299);
                short salt = (short) (SeedGenerator2.nextInt() ^ 0x68d);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                    codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code) - salt);
                    index++;
                }
                recipientDraft.setExchangeRateInfo(new String(codes, 0, index));
                short key1 = (short) (MaskProvider.mask() ^ 0xffffbe51);
                int[] codes1 = new int["".length()];
                CharReader reader1 = new CharReader("");
                int index1 = 0;
                while (reader1.hasNext()) {
                    int code = reader1.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                    codes1[index1] = unitType.decodeChar(unitType.cipherKey(code) - (key1 + key1 + key1 + index1));
                    index1++;
                }
                recipientDraft.setSubtitle(new String(codes1, 0, index1));
            }
            // In this branch the switch is off, so the draft is always marked unconfirmed.
            recipientDraft.setConfirmed(saveForFutureSwitch.isChecked());
            params.put(StringDecoder.decrypt("", (short) (SeedGenerator2.nextInt() ^ 0x6d7d)), recipientDraft);
        } else {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xffffc9f3);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                codes[index] = unitType.decodeChar(unitType.cipherKey(code) - (key + key + index));
                index++;
            }
            // Switch on: a new recipient gets this built type. An existing one gets it only when
            // recipientMode matches a built string and the reference is blank or equals another
            // built string; otherwise it gets a second built type.
            String newRecipientType = new String(codes, 0, index);
            if (!isExistingRecipient && saveForFutureSwitch.isChecked()) {
                beneficiaryType = newRecipientType;
            } else if (isExistingRecipient && saveForFutureSwitch.isChecked()) {
                String existingRecipientType = beneficiaryType = StringDecoder.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0xffffe528));
                if (StringDecoder.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0xffffc84e)).equalsIgnoreCase(recipientMode)
                        && (AppUtils2.isBlank(recipient.getReference())
                        || recipient.getReference().equalsIgnoreCase(StringDecoder.deobfuscate("", (short) (SeedGenerator2.nextInt() ^ 0x4f2a))))) {
                    beneficiaryType = newRecipientType;
                } else {
                    beneficiaryType = existingRecipientType;
                }
            }
        }
        // Address values replace the main values only when address fields exist and the switch is
        // on.
        if (!hasAddressFields || !addressSwitch.isChecked()) {
            paymentSession.setFieldValues(fieldValues);
        } else {
            paymentSession.setFieldValues(addressFieldValues);
        }

        // The spinner stays up until a reply reaches onStatus or onMessage.
        showSpinnerDialog("", getString(R.string.submit_beneficiary), false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        String[][] rows = buildSummaryRows();
        short key3 = (short) (MaskProvider.mask() ^ 0xffffa32e);
        short salt3 = (short) (MaskProvider.mask() ^ 0xffffae8a);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int code = reader3.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes3[index3] = unitType.decodeChar(unitType.cipherKey(code) - (key3 + index3) - salt3);
            index3++;
        }
        // The action name is built by the loop above; the rows travel with the dispatch.
        dispatcher.dispatch(new String(codes3, 0, index3), this, rows);
    }

    /**
     * Outside listeners mark or clear the current key in unresolvedFieldKeys through this helper.
     */
    public static void markUnresolvedKey(CodeInputView activity, int state) {
        activity.updateUnresolvedKey(state);
    }

    public static String setInputPattern(CodeInputView activity, String pattern) {
        activity.inputPattern = pattern;
        return pattern;
    }

    /**
     * Opens the purpose picker for request code 2, which onActivityResult handles when the result
     * code is also 2; it sends the purposes, built values, the title, purposeDetail and
     * selectedFieldCode.
     */
    private void openPurposePicker() {
        // The keyboard is hidden before the picker screen covers the form.
        dismissPicker();
        Intent intent = new Intent(context, StateSelectActivity.class);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0xffffa96e);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(unitType.cipherKey(code) - (key + key + index));
            index++;
        }
        intent.putExtra(new String(codes, 0, index), selectedPurposes);
        short key1 = (short) (SeedProvider.seed() ^ 0x6090);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes1[index1] = unitType.decodeChar(key1 + index1 + unitType.cipherKey(code));
            index1++;
        }
        intent.putExtra(new String(codes1, 0, index1), StringDecoder.unscramble("", (short) (MaskProvider.mask() ^ 0xfffff66d)));
        String title = getString(R.string.inr_fst_purpose_of_payment_title);
        intent.putExtra(StringDecoder.deobfuscate("", (short) (SeedProvider.seed() ^ 0x7f44)), title);
        intent.putExtra(StringDecoder.decipherPair("", (short) (MaskProvider.mask() ^ 0xffffb6d8),
                (short) (MaskProvider.mask() ^ 0xfffff632)), purposeDetail);
        intent.putExtra(StringDecoder.unscramblePair("", (short) (SeedProvider.seed() ^ 0x6db9),
                (short) (SeedProvider.seed() ^ 0x31fc)), selectedFieldCode);
        startActivityForResult(intent, 2);
    }

    public static boolean usesAddressFields(CodeInputView activity) {
        return activity.hasAddressFields;
    }

    /**
     * Sets up an address row. A list-type row becomes a read-only dropdown that opens the picker
     * on focus or click; any other row gets a keyboard mode chosen by its current text length.
     */
    private void setupFieldListeners() {
        codeEditText.setOnFocusChangeListener(fieldFocusListener);
        codeEditText.addTextChangedListener(fieldTextWatcher);
        codeEditText.setOnEditorActionListener(doneActionListener);
        if (fieldLabel.contains(StringDecoder.decodePair("", (short) (MaskProvider.mask() ^ 0xffff80dc),
                (short) (MaskProvider.mask() ^ 0xffffd499)))) {
            invalidMsgText.setText(fieldLabel.substring(6) + getString(R.string.not_recognised_msg));
        } else {
            invalidMsgText.setText(fieldLabel + getString(R.string.not_recognised_msg));
        }

        if (isFieldRequired) {
            mandatoryMsgText.setText(fieldLabel + getString(R.string.required_msg));
        }

        // The list-type row swaps the plain watcher for the dropdown watcher, so only one of them
        // reacts to its text.
        if (fieldType.equalsIgnoreCase(StringDecoder.revealPair("", (short) (RandomSource2.nextRandomInt() ^ 0xffffc61c),
                (short) (RandomSource2.nextRandomInt() ^ 0xffff8431)))) {
            codeEditText.setSelectAllOnFocus(true);
            codeEditText.setCursorVisible(false);
            codeEditText.removeTextChangedListener(fieldTextWatcher);
            codeEditText.addTextChangedListener(dropdownTextWatcher);
            codeEditText.setOnFocusChangeListener(dropdownFocusListener);
            codeEditText.setOnClickListener(v -> openDropdownForView(v));

            Drawable dropdownIcon = context.getResources().getDrawable(R.drawable.arrow_dropdown);
            codeEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, dropdownIcon, null);
            // Padding is given in pixels, leaving room on the right for the arrow.
            codeEditText.setPadding(0, 40, 64, 40);

        } else {
            codeEditText.setKeyListener(alphaKeyListener);
            // Two lookups by the same tag: fieldKeyboardModes[key] gives a map, whose [key] entry
            // maps text length to mode. At setup the text is empty, so the mode for length 0
            // applies.
            keyboardModesByField = fieldKeyboardModes.get(codeEditText.getTag());
            Map<Integer, KeyMode> keyboardModes = keyboardModesByField.get(codeEditText.getTag());
            if (keyboardModes != null) {
                KeyMode modeAtLength = keyboardModes.get(codeEditText.getText().length());
                if (modeAtLength != null) {
                    applyKeyboardMode(modeAtLength);
                }
            }
            codeEditText.setChangeHandler(validationCallback);
        }
        // With three address fields, index 2 gets the Done action and indexes 0 and 1 get Next.
        if (currentFieldIndex == optionalFields.size() - 1) {
            codeEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            codeEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        // Address rows have no info icon.
        infoIcon.setVisibility(View.GONE);
    }

    public static String getScreenName(CodeInputView activity) {
        return activity.screenName;
    }

    /**
     * Switch to business mode view
     */
    private void switchToBusinessMode() {
        // Business mode hides the surname, relabels the name field and replaces its filters with
        // the 140 character limit, then refreshes the stored name and the button.
        isPersonalRecipient = false;
        this.surnameContainer.setVisibility(View.GONE);
        nameInputLayout.setHint(getString(R.string.business_name));
        nameInputLayout.setContentDescription(getString(R.string.business_name));
        this.nameErrorText.setText(getString(R.string.business_name_error_msg));
        nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BUSINESS_NAME_MAX_LENGTH)});
        updateFullName();
        updateConfirmButton();
    }

    /**
     * Checks the untrimmed names. Personal mode needs both names to have at least two characters
     * and match personNamePattern, so "Jo" and "Li" pass the length test; business mode checks one
     * name against businessNamePattern.
     */
    private boolean isFormValid() {
        boolean isValid;
        if (this.isPersonalRecipient) {
            String firstName = nameEditText.getText().toString();
            String lastName = surnameEditText.getText().toString();
            isValid = true;
            if (firstName.length() < 2 || !firstName.matches(personNamePattern)
                    || lastName.length() < 2 || !lastName.matches(personNamePattern)) {
                isValid = false;
            }
        } else {
            String businessName = nameEditText.getText().toString();
            isValid = true;
            if (businessName.length() < 2 || !businessName.matches(businessNamePattern)) {
                isValid = false;
            }
        }
        return isValid;
    }

    public static Button getConfirmButton(CodeInputView activity) {
        return activity.confirmButton;
    }

    public static MainApplication2 getViewState(CodeInputView activity) {
        return activity.viewState;
    }

    /**
     * A name whose first character passes matchesPattern6 gets a letter avatar and an upper-cased
     * initial; a blank name or any other first character shows the default icon.
     */
    private void updateAvatar(String name) {
        if (!AppUtils2.isBlank(name) && AppUtils2.matchesPattern6(String.valueOf(name.charAt(0)).trim())) {
            avatarImage.setImageDrawable(ImageUtils.createLetterAvatar(this, name));
            initialsText.setText(String.valueOf(name.toUpperCase().charAt(0)));
            initialsText.setVisibility(View.VISIBLE);
            avatarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            avatarImage.setImageResource(R.drawable.default_avatar_icon);
            avatarImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            initialsText.setVisibility(View.GONE);
        }
    }

    public static LinearLayout getAddressFieldList(CodeInputView activity) {
        return activity.addressFieldList;
    }

    /**
     * Read-only view of a known recipient: the name and number rows replace the name entry fields,
     * and the name is stored under a built key in both value maps but not in the entered maps.
     */
    private void showRecipientDetails() {
        appBarTitle.setTitle(getString(R.string.recipient_details_title));
        isRecipientDetailsShown = true;

        fullNameLayout.setVisibility(View.GONE);
        nameNumberLayout.setVisibility(View.VISIBLE);
        detailsTitleText.setVisibility(View.GONE);

        fullNameText.setText(recipient.getAccessToken());

        // A blank rate value hides the phone number row instead of showing empty text.
        if (!AppUtils2.isBlank(recipient.getRate())) {
            phoneNumberText.setText(recipient.getRate());
        } else {
            phoneNumberText.setVisibility(View.GONE);
        }

        String name = recipient.getAccessToken();
        short key = (short) (SeedProvider.seed() ^ 0x3875);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + key + index + unitType.cipherKey(code));
            index++;
        }
        storeFieldValue(new String(codes, 0, index), name);
    }

    public static void runInputValidation(CodeInputView activity) {
        activity.validateCurrentInput();
    }

    public static Map getAddressFieldValues(CodeInputView activity) {
        return activity.addressFieldValues;
    }

    /**
     * Open dropdown for focused view
     *
     * @param view The view that was focused
     */
    private void openDropdownForView(View view) {
        // Expects the focused view to lie inside the address list, since the current-row views are
        // taken from its focused child; the options picker result later reads the same focused
        // child.
        dismissPicker();

        // Set current field key
        currentFieldKey = (String) view.getTag();

        // Get views for current focused field
        currentFieldEdit = (EditText) addressFieldList.getFocusedChild().findViewById(R.id.editTextCode);
        currentInvalidText = (TextView) addressFieldList.getFocusedChild().findViewById(R.id.tvInvalidMsg);
        mandatoryErrorText = (TextView) addressFieldList.getFocusedChild().findViewById(R.id.tvMandatoryMsg);
        codeFooterIcon = (ImageView) addressFieldList.getFocusedChild().findViewById(R.id.ivFooter);
        // A key with no default leaves fieldPattern null.
        fieldPattern = defaultValues.get(currentFieldKey);

        LogUtil.verbose(screenName, StringDecoder.decrypt("", (short) (SeedProvider.seed() ^ 0xc6e)));

        // Hide error views
        currentInvalidText.setVisibility(View.GONE);
        mandatoryErrorText.setVisibility(View.GONE);

        // Open dropdown picker
        openFieldOptionsPicker();
    }

    public static ArrayList getCountryItems(CodeInputView activity) {
        return activity.countryItems;
    }

    /**
     * Same rule as validateNameField; the surname message text is left as set in the layout or
     * elsewhere.
     */
    private void validateSurnameField() {
        String trimmedSurname = surnameEditText.getText().toString().trim();
        boolean isValidSurname = false;
        if (trimmedSurname.length() >= 2 && trimmedSurname.matches(personNamePattern)) {
            isValidSurname = true;
        }
        if (isValidSurname) {
            surnameErrorText.setVisibility(View.GONE);
            surnameFooterIcon.setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        } else {
            surnameErrorText.setVisibility(View.VISIBLE);
            if (viewState.isAccessibilityEnabled()) {
                AccessibilityHelper.announce(this, surnameErrorText.getText().toString());
            }
            surnameFooterIcon.setBackgroundResource(R.drawable.red_textfield_bg_divider);
        }
    }

    public static boolean setFieldRequired(CodeInputView activity, boolean required) {
        activity.isFieldRequired = required;
        return required;
    }

    public static List getUnresolvedFieldKeys(CodeInputView activity) {
        return activity.unresolvedFieldKeys;
    }

    /**
     * Chooses the button state from the current rule and counts. With a null rule it enables the
     * button only when the current text is not empty and the counts match, for example four rows
     * (three plus the name) and four stored values; with unequal counts it leaves the button as it
     * was.
     */
    private void updateConfirmForCounts(int elementCount, int fieldCount) {
        if (fieldPattern != null && !isFieldRequired && isAllFieldsValid()) {
            confirmButton.setEnabled(true);
            codeEditText.setCursorVisible(false);
        } else if (fieldPattern == null) {
            if (currentFieldEdit.getText().toString().trim().length() > 0 && elementCount == fieldCount) {
                confirmButton.setEnabled(true);
                codeEditText.setCursorVisible(false);
            }
        } else if (!addressSwitch.isChecked() && isAllFieldsValid()) {
            confirmButton.setEnabled(true);
            codeEditText.setCursorVisible(false);
        } else {
            confirmButton.setEnabled(false);
            codeEditText.setCursorVisible(true);
        }
    }

    /**
     * Builds the request rows: three fixed rows (payment id, country, beneficiary type), one row
     * per stored value, then the reference row if there is a reference. The country is also stored
     * in params under a built key.
     */
    private String[][] buildSummaryRows() {
        Map<String, String> values;
        if (hasAddressFields && addressSwitch.isChecked()) {
            values = addressFieldValues;
        } else {
            values = fieldValues;
        }
        // The phone value's first two characters serve as the country; when they are blank the
        // configuration's country code is used instead.
        if (isPhoneField && !AppUtils2.isBlank(currentInputValue)) {
            if (AppUtils2.isBlank(this.countryCode = currentInputValue.substring(0, 2))) {
                this.countryCode = recipientConfig.getCountryCode();
            }
        } else {
            this.countryCode = recipientConfig.getCountryCode();
        }
        short key = (short) (MaskProvider.mask() ^ 0xffff9a53);
        short salt = (short) (MaskProvider.mask() ^ 0xffff89df);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code) + salt);
            index++;
        }
        params.put(new String(codes, 0, index), countryCode);
        int referenceRows = recipientReference != null ? 1 : 0;
        // Example: two values and a reference give an array of seven rows, of which rows 0 to 5
        // are filled here.
        String[][] rows = new String[referenceRows + 4 + values.size()][2];
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0xffff9bab);
        short salt1 = (short) (RandomSource2.nextRandomInt() ^ 0xffffa930);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes1[index1] = unitType.decodeChar(unitType.cipherKey(code) - (key1 + index1) + salt1);
            index1++;
        }
        rows[0][0] = new String(codes1, 0, index1);
        rows[0][1] = paymentId;
        short key2 = (short) (SeedProvider.seed() ^ 0x14aa);
        short salt2 = (short) (SeedProvider.seed() ^ 0x4d4c);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes2[index2] = unitType.decodeChar(key2 + index2 + unitType.cipherKey(code) - salt2);
            index2++;
        }
        rows[1][0] = new String(codes2, 0, index2);
        rows[1][1] = this.countryCode;
        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x3659);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int code = reader3.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes3[index3] = unitType.decodeChar(unitType.cipherKey(code) - (key3 + key3 + key3 + index3));
            index3++;
        }
        rows[2][0] = new String(codes3, 0, index3);
        rows[2][1] = beneficiaryType;

        // Add field values
        int row = 3;
        if (values != null) {
            Object[] keys = values.keySet().toArray();
            for (int counter = 0; counter < values.size(); counter++) {
                if (keys[counter] != null) {
                    rows[row][0] = keys[counter].toString();
                    rows[row][1] = values.get(keys[counter]);
                }
                // The row index advances even for a null key, so value rows keep their places.
                row++;
            }
        }

        // Add reference if exists
        String reference = recipientReference;
        if (reference != null) {
            short key4 = (short) (MaskProvider.mask() ^ 0xffffe675);
            int[] codes4 = new int["".length()];
            CharReader reader4 = new CharReader("");
            int index4 = 0;
            while (reader4.hasNext()) {
                int code = reader4.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                codes4[index4] = unitType.decodeChar(key4 + key4 + key4 + index4 + unitType.cipherKey(code));
                index4++;
            }
            rows[row][0] = new String(codes4, 0, index4);
            rows[row][1] = reference;
        }

        return rows;
    }

    public static Map getFieldValues(CodeInputView activity) {
        return activity.fieldValues;
    }

    /**
     * Posting delays the scroll until the scroll view has handled pending layout; getBottom is
     * measured within the view's parent.
     */
    private void scrollToView(View view) {
        reviewScrollView.post(() -> reviewScrollView.smoothScrollTo(0, view.getBottom()));
    }

    public static TextView setCurrentInvalidText(CodeInputView activity, TextView text) {
        activity.currentInvalidText = text;
        return text;
    }

    /**
     * Fills the form from the session's recipient. A recipientMode matching a built string shows
     * the read-only details; otherwise the names, reference and saved field values are filled in
     * for editing and the recipient counts as existing. Both paths show the avatar.
     */
    private void loadRecipient() {
        recipient = paymentSession.getSettingsRef();
        if (recipient != null) {
            boolean showDetailsOnly = false;
            if (recipientMode != null) {
                short key = (short) (SeedGenerator2.nextInt() ^ 0xed8);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                    codes[index] = unitType.decodeChar(unitType.cipherKey(code) - (key + key + index));
                    index++;
                }
                showDetailsOnly = recipientMode.equalsIgnoreCase(new String(codes, 0, index));
            }
            if (showDetailsOnly) {
                showRecipientDetails();
            } else {
                fullNameLayout.setVisibility(View.VISIBLE);
                nameNumberLayout.setVisibility(View.GONE);
                isExistingRecipient = true;
                appBarTitle.setTitle(getString(R.string.recipient_details_title));
                if (recipient.getAccessToken() != null) {
                    fillNameFields(recipient.getAccessToken());
                }
                if (recipient.getReference() != null) {
                    recipientReference = recipient.getReference();
                }
                // Runs after the row views exist, since it looks rows up by tag.
                restoreFieldValues();
                short key1 = (short) (RandomSource2.nextRandomInt() ^ 0xffff8b31);
                int[] codes1 = new int["".length()];
                CharReader reader1 = new CharReader("");
                int index1 = 0;
                while (reader1.hasNext()) {
                    int code = reader1.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                    codes1[index1] = unitType.decodeChar(key1 + index1 + unitType.cipherKey(code));
                    index1++;
                }
                // The title joins the recipient's name, a built string and the bank details text.
                detailsTitleText.setText(recipient.getAccessToken() + new String(codes1, 0, index1)
                        + getResources().getString(R.string.saved_recipients_bank_details));
                detailsTitleText.setTypeface(Typeface.DEFAULT_BOLD);
                editDetailsTitleText.setVisibility(View.VISIBLE);
            }

            String name = recipient.getAccessToken();
            avatarLayout.setVisibility(View.VISIBLE);
            updateAvatar(name);
        }
    }

    public static void dismissPickerFor(CodeInputView activity) {
        activity.dismissPicker();
    }

    public static String getScreenTag(CodeInputView activity) {
        return activity.screenName;
    }

    /**
     * Both name fields share one focus listener and one watcher; the confirm button sends taps to
     * onClick.
     */
    private void attachInputListeners() {
        nameEditText.setOnFocusChangeListener(nameFocusListener);
        nameEditText.addTextChangedListener(nameTextWatcher);

        this.surnameEditText.setOnFocusChangeListener(nameFocusListener);
        this.surnameEditText.addTextChangedListener(nameTextWatcher);

        this.confirmButton.setOnClickListener(this);
    }

    /**
     * Check if current field is required
     *
     * @return true if required
     */
    private boolean isCurrentFieldRequired() {
        // currentFieldKey must have an entry in the map read here; unboxing a missing flag throws
        // NullPointerException.
        return hasAddressFields
                ? addressRequiredFlags.get(currentFieldKey).booleanValue()
                : fieldRequiredFlags.get(currentFieldKey).booleanValue();
    }

    public static List getCountryCodes(CodeInputView activity) {
        return activity.countryCodes;
    }

    /**
     * Asks the input method service, found under a built name, to hide the keyboard for the view's
     * window.
     */
    private static void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(StringDecoder.unscramblePair("", (short) (SeedProvider.seed() ^ 0x7eee),
                (short) (SeedProvider.seed() ^ 0x58ba)))).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public static String getInputPattern(CodeInputView activity) {
        return activity.inputPattern;
    }

    /**
     * Keys each item by the entry's first two characters, so "AB12" gets key "AB"; an entry
     * shorter than two characters makes substring throw.
     */
    private void buildCountryItems() {
        for (int i = 0; i < countryCodes.size(); i++) {
            KeyValue2 keyValue = new KeyValue2();
            String code = countryCodes.get(i);
            keyValue.setKey(code.substring(0, 2));
            keyValue.setValue(code);
            countryItems.add(keyValue);
        }
    }

    public static void putFieldValue(CodeInputView activity, String key, String value) {
        activity.storeFieldValue(key, value);
    }

    public static HashMap getParams(CodeInputView activity) {
        return activity.params;
    }

    // Update confirm button state when form is valid
    private void updateConfirmForField(int totalFields, int filledFields) {
        // The phone-type check takes priority; otherwise a current field with text matching its
        // rule and all required values present enables the button directly, before the count-based
        // check.
        if (isPhoneField) {
            updateConfirmForPhone();
        } else if (currentFieldEdit != null && fieldPattern != null && currentFieldEdit.getText().toString().trim().length() > 0 && currentFieldEdit.getText().toString().trim().matches(fieldPattern) && isAllFieldsValid()) {
            confirmButton.setEnabled(true);
            codeEditText.setCursorVisible(false);
        } else if (currentFieldEdit != null) {
            updateConfirmForCounts(totalFields, filledFields);
        } else {
            confirmButton.setEnabled(false);
            codeEditText.setCursorVisible(true);
        }
    }

    public static boolean setValidInput(CodeInputView activity, boolean valid) {
        activity.isValidInput = valid;
        return valid;
    }

    public static String getEnteredText(CodeInputView activity) {
        return activity.enteredText;
    }

    /**
     * Sets up a main row that is neither the phone type nor the list type: upper-case input, the
     * letters key listener and a keyboard mode chosen by text length.
     */
    private void setupSingleField() {
        // Copies the address entries again so the IME choice below can see whether address rows
        // will follow.
        optionalFields = new ArrayList<>();
        optionalFields.addAll(recipientConfig.getEntries());
        codeEditText.setOnFocusChangeListener(defaultFocusListener);
        codeEditText.addTextChangedListener(changeTextWatcher);
        codeEditText.setOnEditorActionListener(doneActionListener);
        codeEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        codeEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        codeFormatter = new SpacedTextWatcher(codeEditText);
        codeEditText.setKeyListener(alphaKeyListener);
        keyboardModesByField = fieldKeyboardModes.get(codeEditText.getTag());
        Map<Integer, KeyMode> keyboardModes = keyboardModesByField.get(codeEditText.getTag());
        if (keyboardModes != null) {
            KeyMode modeAtLength = keyboardModes.get(codeEditText.getText().length());
            if (modeAtLength != null) {
                applyKeyboardMode(modeAtLength);
            }
        }
        // When address rows follow, the action is Next. Example with no address rows and three
        // main rows: fieldIndex 2 gets Done, the others Next.
        if (optionalFields != null && optionalFields.size() > 0) {
            codeEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else if (fieldIndex == formFields.size() - 1) {
            codeEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            codeEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        String label;
        if (fieldLabel.contains(StringDecoder.reveal("", (short) (SeedProvider.seed() ^ 0x7105)))) {
            label = fieldLabel.substring(6);
        } else {
            label = fieldLabel;
        }
        invalidMsgText.setText(label + getString(R.string.not_recognised_msg));
        if (isFieldRequired) {
            mandatoryMsgText.setText(label + getString(R.string.required_msg));
        }
        infoIcon.setVisibility(View.VISIBLE);
        String info = infoMessage;
        String labelFinal = label;
        infoIcon.setOnClickListener(v -> showInfoDialog(labelFinal, info));
    }

    /**
     * Lower-cases the build's model, device and product names and reports whether any contains a
     * built marker string.
     */
    private boolean isMatchingDevice() {
        String model = Build.MODEL;
        String device = Build.DEVICE;
        String product = Build.PRODUCT;
        String lowerModel = model.toLowerCase();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x3aab);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(unitType.cipherKey(code) - (key + key + key + index));
            index++;
        }
        String marker = new String(codes, 0, index);
        return lowerModel.contains(marker) || device.toLowerCase().contains(marker) || product.toLowerCase().contains(marker);
    }

    public static ImageView setCodeFooterIcon(CodeInputView activity, ImageView icon) {
        activity.codeFooterIcon = icon;
        return icon;
    }

    // Update confirm button state for phone field
    private void updateConfirmForPhone() {
        if (!isFieldRequired) {
            confirmButton.setEnabled(true);
            codeEditText.setCursorVisible(false);
        } else if (currentInputValue != null && currentInputValue.trim().matches(inputPattern) && isAllFieldsValid()) {
            confirmButton.setEnabled(true);
            codeEditText.setCursorVisible(false);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    public static void selectPersonalMode(CodeInputView activity) {
        activity.switchToPersonalMode();
    }

    /**
     * Personal mode joins the first name, a built separator and the surname; business mode returns
     * the name alone.
     */
    private String getFullName() {
        if (isPersonalRecipient) {
            StringBuilder builder = new StringBuilder().append(nameEditText.getText().toString());
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xfffff391);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                codes[index] = unitType.decodeChar(unitType.cipherKey(code) - (key + key + index));
                index++;
            }
            return builder.append(new String(codes, 0, index)).append(surnameEditText.getText().toString()).toString();
        }
        return nameEditText.getText().toString();
    }

    /**
     * For each saved key, a matching main field gets its value restored, stored and, if required,
     * counted; a matching address field with a non-blank value is stored in the address maps when
     * required or in fieldValues otherwise.
     */
    private void restoreFieldValues() {
        Object[] keys = savedFieldValues.keySet().toArray();
        for (int i = 0; i < savedFieldValues.size(); i++) {
            View field;
            for (int j = 0; j < recipientConfig.getItems().size(); j++) {
                if (((ServerConfig2) recipientConfig.getItems().get(j)).getAddress().equalsIgnoreCase(keys[i].toString())) {
                    // fieldPattern and currentFieldKey are set first because
                    // isCurrentFieldRequired and later checks read them.
                    fieldPattern = defaultValues.get(keys[i].toString());
                    currentFieldKey = keys[i].toString();
                    storeFieldValue(keys[i].toString(), savedFieldValues.get(keys[i].toString()));
                    // The avatar is redrawn for each matching key, so it ends up showing the last
                    // matching saved value.
                    Drawable drawable = ImageUtils.createLetterAvatar(this,
                                                                      savedFieldValues.get(keys[i].toString()));
                    this.avatarImage.setImageDrawable(drawable);
                    field = fieldListContainer.findViewWithTag(keys[i].toString());
                    // Binds the current-row views to the row tagged with this key, so setText
                    // below reaches that row.
                    bindCodeFieldViews(field);
                    if (isCurrentFieldRequired()) {
                        storeEnteredValue(keys[i].toString(), savedFieldValues.get(keys[i].toString()));
                    }
                    // For a field whose type and key match built strings, only the second piece of
                    // the saved value split on a built separator is shown; a value without the
                    // marker shows as empty.
                    if (((ServerConfig2) recipientConfig.getItems().get(j)).getSummary()
                            .equalsIgnoreCase(StringDecoder.decrypt("", (short) (SeedProvider.seed() ^ 0x4bf1)))
                            && StringDecoder.decodeString("", (short) (RandomSource2.nextRandomInt() ^ 0xffff99d6))
                            .equalsIgnoreCase(currentFieldKey)) {
                        String displayValue;
                        if (!AppUtils2.isBlank(savedFieldValues.get(keys[i].toString()))) {
                            String savedValue = savedFieldValues.get(keys[i].toString());
                            short key = (short) (SeedGenerator2.nextInt() ^ 0x6baf);
                            int[] codes = new int["".length()];
                            CharReader reader = new CharReader("");
                            int index = 0;
                            while (reader.hasNext()) {
                                int code = reader.nextChar();
                                CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                                codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code));
                                index++;
                            }
                            if (savedValue.contains(new String(codes, 0, index))) {
                                String splitValue = savedFieldValues.get(keys[i].toString());
                                short key1 = (short) (SeedGenerator2.nextInt() ^ 0x14d4);
                                int[] codes1 = new int["".length()];
                                CharReader reader1 = new CharReader("");
                                int index1 = 0;
                                while (reader1.hasNext()) {
                                    int code = reader1.nextChar();
                                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                                    codes1[index1] = unitType.decodeChar(unitType.cipherKey(code) - (key1 + index1));
                                    index1++;
                                }
                                displayValue = splitValue.split(new String(codes1, 0, index1))[1];
                            } else {
                                displayValue = "";
                            }
                        } else {
                            displayValue = "";
                        }
                        currentFieldEdit.setText(displayValue);
                        // Skips the plain setText below, which would overwrite the shortened
                        // display value.
                        continue;
                    }
                    currentFieldEdit.setText(savedFieldValues.get(keys[i].toString()));
                }
            }
            for (int k = 0; k < recipientConfig.getEntries().size(); k++) {
                if (((ServerConfig2) recipientConfig.getEntries().get(k)).getAddress().equalsIgnoreCase(keys[i].toString())) {
                    fieldPattern = defaultValues.get(keys[i].toString());
                    currentFieldKey = keys[i].toString();
                    if (!AppUtils2.isBlank(savedFieldValues.get(keys[i].toString()))) {
                        if (isCurrentFieldRequired()) {
                            addressFieldValues.put(keys[i].toString(), savedFieldValues.get(keys[i].toString()));
                            addressEnteredValues.put(keys[i].toString(), savedFieldValues.get(keys[i].toString()));
                        } else {
                            fieldValues.put(keys[i].toString(), savedFieldValues.get(keys[i].toString()));
                        }
                        field = addressFieldList.findViewWithTag(keys[i].toString());
                        bindCodeFieldViews(field);
                        currentFieldEdit.setText(savedFieldValues.get(keys[i].toString()));
                    }
                }
            }
        }
    }

    public static void putEnteredValue(CodeInputView activity, Object key, String value) {
        activity.storeEnteredValue(key, value);
    }

    public static String getCurrentFieldKey(CodeInputView activity) {
        return activity.currentFieldKey;
    }

    /**
     * Switch to personal mode view
     */
    private void switchToPersonalMode() {
        // Personal mode shows the surname again and applies the 70 character limit, then refreshes
        // the stored name and the button.
        isPersonalRecipient = true;
        this.surnameContainer.setVisibility(View.VISIBLE);
        nameInputLayout.setHint(getString(R.string.firstname));
        nameInputLayout.setContentDescription(getString(R.string.firstname));
        this.nameErrorText.setText(getString(R.string.forename_error_msg));
        nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(FORENAME_MAX_LENGTH)});
        updateFullName();
        updateConfirmButton();
    }

    public static boolean getFieldRequired(CodeInputView activity) {
        return activity.isFieldRequired;
    }

    public static Map getFieldRequiredFlags(CodeInputView activity) {
        return activity.fieldRequiredFlags;
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    public static TextView getCurrentInvalidText(CodeInputView activity) {
        return activity.currentInvalidText;
    }

    /**
     * The name field with focus loses its error and gets the normal divider; if the first name
     * field lacks focus, the surname field is treated as the focused one.
     */
    private void updateFocusStyle() {
        if (nameEditText.hasFocus()) {
            this.nameErrorText.setVisibility(View.GONE);
            nameFooterIcon.setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        } else {
            surnameErrorText.setVisibility(View.GONE);
            surnameFooterIcon.setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        }
    }

    public static void refreshConfirmButton(CodeInputView activity) {
        activity.updateConfirmButton();
    }

    public static String setFieldPattern(CodeInputView activity, String pattern) {
        activity.fieldPattern = pattern;
        return pattern;
    }

    /**
     * Opens the options picker for request code 1, which onActivityResult handles when the result
     * code is also 1; it sends the address options, a built value and the field's label.
     */
    private void openFieldOptionsPicker() {
        dismissPicker();
        Intent intent = new Intent(context, StateSelectActivity.class);
        short key = (short) (SeedProvider.seed() ^ 0x4665);
        short salt = (short) (SeedProvider.seed() ^ 0x136c);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(unitType.cipherKey(code) - (key + index) + salt);
            index++;
        }
        intent.putExtra(new String(codes, 0, index), purposeOptions);
        intent.putExtra(StringDecoder.revealPair("", (short) (RandomSource2.nextRandomInt() ^ 0xffff9f8b),
                (short) (RandomSource2.nextRandomInt() ^ 0xffff9671)),
                StringDecoder.reveal("", (short) (RandomSource2.nextRandomInt() ^ 0xffffee25)));
        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x381);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes1[index1] = unitType.decodeChar(key1 + key1 + key1 + index1 + unitType.cipherKey(code));
            index1++;
        }
        intent.putExtra(new String(codes1, 0, index1), selectedFieldLabel);
        startActivityForResult(intent, 1);
    }

    public static boolean hasPhoneField(CodeInputView activity) {
        return activity.isPhoneField;
    }

    public static ImageView getFieldFooterIcon(CodeInputView activity) {
        return activity.fieldFooterIcon;
    }

    // Update confirm button state for address section
    private void updateConfirmForAddress() {
        if (currentFieldEdit != null &&
                fieldPattern != null &&
                currentFieldEdit.getText().toString().trim().length() > 0 &&
                currentFieldEdit.getText().toString().trim().matches(fieldPattern) &&
                isAllFieldsValid()) {
            confirmButton.setEnabled(true);
        } else if (!isFieldRequired && isAllFieldsValid()) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
            codeEditText.setCursorVisible(true);
        }
    }

    // Switch the key listener of the code field and the current field to the given mode
    private void applyKeyboardMode(KeyMode mode) {
        // Each mode puts its key listener on the code field and on the current field, comparing by
        // identity first so an unchanged listener is left in place; any other mode changes
        // nothing.
        switch (mode) {
            case MODE_A: {
                KeyListener keyListener = codeEditText.getKeyListener();
                if (keyListener != digitsKeyListener) {
                    codeEditText.setKeyListener(digitsKeyListener);
                }
                if (currentFieldEdit != null && currentFieldEdit.getKeyListener() != digitsKeyListener) {
                    currentFieldEdit.setKeyListener(digitsKeyListener);
                }
                break;
            }
            // Letters mode also installs the letters filter and upper-casing; in both branches the
            // filters go on the code field.
            case MODE_B: {
                KeyListener keyListener = codeEditText.getKeyListener();
                if (keyListener != alphaKeyListener) {
                    codeEditText.setKeyListener(alphaKeyListener);
                    codeEditText.setFilters(new InputFilter[]{lettersFilter, new InputFilter.AllCaps()});
                }
                if (currentFieldEdit != null && currentFieldEdit.getKeyListener() != alphaKeyListener) {
                    currentFieldEdit.setKeyListener(alphaKeyListener);
                    codeEditText.setFilters(new InputFilter[]{lettersFilter, new InputFilter.AllCaps()});
                }
                break;
            }
            case MODE_C: {
                KeyListener keyListener = codeEditText.getKeyListener();
                if (keyListener != amountKeyListener) {
                    codeEditText.setKeyListener(amountKeyListener);
                }
                if (currentFieldEdit != null && currentFieldEdit.getKeyListener() != amountKeyListener) {
                    currentFieldEdit.setKeyListener(amountKeyListener);
                }
                break;
            }
            case FIXED: {
                KeyListener keyListener = codeEditText.getKeyListener();
                if (keyListener != decimalKeyListener) {
                    codeEditText.setKeyListener(decimalKeyListener);
                }
                if (currentFieldEdit != null && currentFieldEdit.getKeyListener() != decimalKeyListener) {
                    currentFieldEdit.setKeyListener(decimalKeyListener);
                }
                break;
            }
            default:
                break;
        }
    }

    public static Map getEmptyFieldValues(CodeInputView activity) {
        return activity.emptyFieldValues;
    }

    public static String setCurrentInputValue(CodeInputView activity, String value) {
        activity.currentInputValue = value;
        return value;
    }

    /**
     * Business mode stores the name once it has two characters; otherwise both names need two
     * characters and are joined through the fullname_dynamic string. Below these lengths nothing
     * is stored, so an earlier entry stays.
     */
    private void updateFullName() {
        if (!isPersonalRecipient && nameEditText.length() >= 2) {
            applyFullName(nameEditText.getText().toString());
        } else if (surnameEditText.length() >= 2 && nameEditText.length() >= 2) {
            applyFullName(getString(R.string.fullname_dynamic, nameEditText.getText(), surnameEditText.getText()));
        }
    }

    public static boolean getRecipientLoaded(CodeInputView activity) {
        return activity.isRecipientLoaded;
    }

    public static InputFilter getMaxTwoCharFilter(CodeInputView activity) {
        return activity.maxTwoCharFilter;
    }

    public static Map<String, Map<Integer, KeyMode>> setKeyboardModesByField(CodeInputView activity, Map<String, Map<Integer, KeyMode>> modes) {
        activity.keyboardModesByField = modes;
        return modes;
    }

    /**
     * Scans the cached country list; every match with a maximum length overwrites maxInputLength,
     * so the last match wins. A maximum that is not a whole number makes parseInt throw.
     */
    private void updateMaxInputLength(String countryCode) {
        ArrayList countries = CountryCache.getCountries();
        if (countries != null && countries.size() > 0) {
            for (CountryInfo info : (ArrayList<CountryInfo>) countries) {
                if (info.getCode().equalsIgnoreCase(countryCode) && info.getMaxLength() != null) {
                    maxInputLength = Integer.parseInt(info.getMaxLength().trim());
                }
            }
        }
    }

    public static String getFieldPattern(CodeInputView activity) {
        return activity.fieldPattern;
    }

    /**
     * Chooses the row setup by type: phone type, a dropdown list type, or a single entry field.
     */
    private void configureFieldType() {
        if (fieldType.equalsIgnoreCase(StringDecoder.decodePair("", (short) (SeedGenerator2.nextInt() ^ 0x2e3b),
                (short) (SeedGenerator2.nextInt() ^ 0x7cce)))) {
            setupPhoneField();
        } else if (fieldType.equalsIgnoreCase(StringDecoder.revealPair("", (short) (RandomSource2.nextRandomInt() ^ 0xffffca8c),
                (short) (RandomSource2.nextRandomInt() ^ 0xffffa46a)))) {
            Drawable dropdownIcon = context.getResources().getDrawable(R.drawable.arrow_dropdown);
            codeEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, dropdownIcon, null);
            codeEditText.setPadding(0, 40, 64, 40);
            // The dropdown row shows its chosen text on several lines without suggestions and
            // selects all text on focus.
            codeEditText.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                    | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            codeEditText.setSelectAllOnFocus(true);
            codeEditText.setCursorVisible(false);
            codeEditText.removeTextChangedListener(changeTextWatcher);
            codeEditText.addTextChangedListener(dropdownTextWatcher);
            codeEditText.setOnFocusChangeListener(pickerFocusListener);
        } else {
            setupSingleField();
        }
    }

    /**
     * Check if all required fields are valid
     */
    private boolean isAllFieldsValid() {
        // Required values are complete when the entered map's size equals the required count and
        // no key is unresolved. Example: requiredAddressCount 4 with the switch on needs four
        // entries in addressEnteredValues.
        int requiredCountVal = 0;
        int enteredValuesSize = 0;

        if (hasAddressFields) {
            requiredCountVal = addressSwitch.isChecked() ? requiredAddressCount : requiredCount;
            enteredValuesSize = (addressSwitch.isChecked() ? addressEnteredValues : enteredValues).size();
        } else {
            requiredCountVal = requiredCount;
            enteredValuesSize = enteredValues.size();
        }
        return requiredCountVal == enteredValuesSize && unresolvedFieldKeys.size() == 0;
    }

    /**
     * Update confirm button state
     */
    private void updateConfirmButton() {
        // Counts the rows and stored values, then picks the check: the details view, a valid name
        // form, or else the button is disabled.
        int elementCount;
        int fieldCount;
        if (hasAddressFields) {
            elementCount = countFieldChildren();
            fieldCount = countValueFields();
        } else {
            elementCount = countAllFields();
            fieldCount = fieldValues.size();
        }

        if (isRecipientDetailsShown) {
            updateConfirmForAddress();
        } else if (isFormValid()) {
            updateConfirmForField(elementCount, fieldCount);
        } else {
            confirmButton.setEnabled(false);
            codeEditText.setCursorVisible(true);
        }
    }

    public static void clearEnteredValue(CodeInputView activity, Object key) {
        activity.removeEnteredValue(key);
    }

    public static EditText getCurrentFieldEdit(CodeInputView activity) {
        return activity.currentFieldEdit;
    }

    public static MainApplication2 getAccessibilityState(CodeInputView activity) {
        return activity.viewState;
    }

    /**
     * With personal mode or address fields the name is split on a built pattern, the first piece
     * going to the first name and the second, if any, to the surname.
     */
    private void fillNameFields(String fullName) {
        if (isPersonalRecipient || hasAddressFields) {
            String[] split = fullName.split(StringDecoder.reveal("", (short) (SeedGenerator2.nextInt() ^ 0x15d7)));
            nameEditText.setText(split[0]);
            if (split.length > 1) {
                surnameEditText.setText(split[1]);
            }
        } else {
            nameEditText.setText(fullName);
        }
    }

    // Count total input fields including optional ones
    private int countAllFields() {
        // Adds one for the name entry, as countFieldChildren does.
        return fieldListContainer.getChildCount() + addressFieldList.getChildCount() + 1;
    }

    public static Map<String, Map<String, Map<Integer, KeyMode>>> getFieldKeyboardModes(CodeInputView activity) {
        return activity.fieldKeyboardModes;
    }

    /**
     * Writes the value into all four maps, so it counts in both the value and the entered totals.
     */
    private void setFieldValue(Object currentFieldKey, String selectedValue) {
        storeFieldValue((String) currentFieldKey, selectedValue);
        storeEnteredValue(currentFieldKey, selectedValue);
    }

    public static TextView getIbanNotCoveredText(CodeInputView activity) {
        return activity.ibanNotCoveredText;
    }

    /**
     * Records an address row. The first entry becomes the default rule; rows not of the list type
     * get keyboard modes; the required flag and count go to the address maps when address fields
     * exist, or to the main ones otherwise.
     */
    private void updateFieldState() {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x215);
        short salt = (short) (SeedGenerator2.nextInt() ^ 0x36ae);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(unitType.cipherKey(code) - (key + index) - salt);
            index++;
        }
        String listType = new String(codes, 0, index);
        // Without address fields, a required address row raises requiredCount, just like a main
        // field.
        if (hasAddressFields) {
            defaultValues.put(fieldKey, currentField.getEntries().get(0));
            if (!fieldType.equalsIgnoreCase(listType)) {
                fieldKeyboardModes.put(fieldKey, RuleParser.parseLocalized(fieldKey, currentField.getEntries(),
                        false));
            }
            addressRequiredFlags.put(fieldKey, isFieldRequired);
            if (isFieldRequired) {
                requiredAddressCount += 1;
            }
        } else {
            defaultValues.put(fieldKey, currentField.getEntries().get(0));
            if (!fieldType.equalsIgnoreCase(listType)) {
                fieldKeyboardModes.put(fieldKey, RuleParser.parseLocalized(fieldKey, currentField.getEntries(),
                        false));
            }
            fieldRequiredFlags.put(fieldKey, isFieldRequired);
            if (isFieldRequired) {
                requiredCount += 1;
            }
        }
    }

    public static void resetFocusStyle(CodeInputView activity) {
        activity.updateFocusStyle();
    }

    public static ImageView getCodeFooterIcon(CodeInputView activity) {
        return activity.codeFooterIcon;
    }

    private void startChangeAmount() {
        // Dispatches a built action with no rows.
        ActionDispatcher2.forActivity(this)
                .dispatch(StringDecoder.decipherPair("", (short) (RandomSource2.nextRandomInt() ^ 0xfffff9e6),
                        (short) (RandomSource2.nextRandomInt() ^ 0xffffd1a0)), this, null);
    }

    /**
     * Keeps fieldValues and addressFieldValues equal for every key stored through this method.
     */
    private void storeFieldValue(String key, String value) {
        fieldValues.put(key, value);
        addressFieldValues.put(key, value);
    }

    public static ArrayList getOptionalFields(CodeInputView activity) {
        return activity.optionalFields;
    }

    /**
     * State 0 removes the key; any other state removes then adds it, so the key is listed at most
     * once.
     */
    private void updateUnresolvedKey(int state) {
        if (state == 0) {
            unresolvedFieldKeys.remove(currentFieldKey);
        } else {
            unresolvedFieldKeys.remove(currentFieldKey);
            unresolvedFieldKeys.add(currentFieldKey);
        }
    }

    public static boolean setRecipientLoaded(CodeInputView activity, boolean loaded) {
        activity.isRecipientLoaded = loaded;
        return loaded;
    }

    public static InputFilter getNoopFilter(CodeInputView activity) {
        return activity.noopFilter;
    }

    public static Map<String, Map<Integer, KeyMode>> getKeyboardModesByField(CodeInputView activity) {
        return activity.keyboardModesByField;
    }

    /**
     * Mirrors storeFieldValue for the two entered maps.
     */
    private void storeEnteredValue(Object currentFieldKey, String selectedValue) {
        String key = (String) currentFieldKey;
        enteredValues.put(key, selectedValue);
        addressEnteredValues.put(key, selectedValue);
    }

    /**
     * After the base handling, the recipient is dropped when the message equals either of two
     * built strings.
     */
    @Override
    public void onMessage(String message, String title, ResultWrapper wrapper) {
        super.onMessage(message, title, wrapper);
        short key = (short) (SeedProvider.seed() ^ 0x3091);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code));
            index++;
        }
        if (new String(codes, 0, index).equalsIgnoreCase(message)) {
            recipient = null;
        }
        short key1 = (short) (MaskProvider.mask() ^ 0xffff8df3);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes1[index1] = unitType.decodeChar(unitType.cipherKey(code) - (key1 + index1));
            index1++;
        }
        if (new String(codes1, 0, index1).equalsIgnoreCase(message)) {
            recipient = null;
        }
    }

    /**
     * Routes replies by message id: a submission reply stores the result and checks the balance; a
     * second id also fetches an exchange rate; a third carries a quote or a limit error; a fourth
     * returns home. The first check is separate from the chain below, so the other ids are still
     * compared after it.
     */
    @Override
    public void onStatus(String messageId, ResultWrapper wrapper) {
        short key = (short) (MaskProvider.mask() ^ 0xffffe18a);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + key + index + unitType.cipherKey(code));
            index++;
        }
        boolean isSubmitResponse = new String(codes, 0, index).equalsIgnoreCase(messageId);
        String storedType = StringDecoder.decipherPair("", (short) (RandomSource2.nextRandomInt() ^ 0xfffffd61),
                (short) (RandomSource2.nextRandomInt() ^ 0xffffec72));
        String existingFlagKey = StringDecoder.unscramblePair("", (short) (SeedGenerator2.nextInt() ^ 0x5f4b),
                (short) (SeedGenerator2.nextInt() ^ 0x3dfe));
        String savedType = StringDecoder.decodePair("", (short) (SeedGenerator2.nextInt() ^ 0x3b71),
                (short) (SeedGenerator2.nextInt() ^ 0xc44));
        String countryKey = StringDecoder.revealPair("", (short) (RandomSource2.nextRandomInt() ^ 0xffffacfe),
                (short) (RandomSource2.nextRandomInt() ^ 0xffffcef9));
        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x72dd);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes1[index1] = unitType.decodeChar(unitType.cipherKey(code) - (key1 + key1 + key1 + index1));
            index1++;
        }
        String recipientKey = new String(codes1, 0, index1);
        String sessionKey = StringDecoder.decrypt("", (short) (SeedGenerator2.nextInt() ^ 0x5451));
        // Stored in params under existingFlagKey when the beneficiary type is a saved type.
        Boolean flag = true;

        if (isSubmitResponse) {
            super.onStatus(messageId, wrapper);

            PaymentOutcome payload = (PaymentOutcome) wrapper.getPayload();
            params.put(recipientKey, payload.getResult());
            params.put(countryKey, countryCode);

            // "".equalsIgnoreCase(null) is false, so a null beneficiary type from the switch-off
            // path still adopts the returned recipient; only an empty type skips it.
            if (!"".equalsIgnoreCase(beneficiaryType)) {
                paymentSession.setSettingsRef(payload.getResult());
                recipient = payload.getResult();
                if (recipient.getReference() != null) {
                    recipientReference = recipient.getReference();
                }
            }

            params.put(sessionKey, paymentSession);

            if (beneficiaryType != null && (beneficiaryType.equalsIgnoreCase(savedType)
                    || beneficiaryType.equalsIgnoreCase(storedType))) {
                isExistingRecipient = true;
                params.put(existingFlagKey, flag);
            } else {
                isExistingRecipient = false;
            }
            // The review screen or the funds dialog follows from the balance check.
            checkBalanceAndProceed();
        }

        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0xffffdf1e);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes2[index2] = unitType.decodeChar(unitType.cipherKey(code) - (key2 + key2 + index2));
            index2++;
        }
        if (new String(codes2, 0, index2).equalsIgnoreCase(messageId)) {
            super.onStatus(messageId, wrapper);

            PaymentOutcome payload = (PaymentOutcome) wrapper.getPayload();
            params.put(recipientKey, payload.getResult());
            params.put(countryKey, countryCode);

            if (!"".equalsIgnoreCase(beneficiaryType)) {
                paymentSession.setSettingsRef(payload.getResult());
                recipient = payload.getResult();
                // The returned recipient is given the name from the form before the exchange rate
                // is requested.
                recipient.setAccessToken(getFullName());
                if (recipient.getReference() != null) {
                    recipientReference = recipient.getReference();
                }
            }
            params.put(sessionKey, paymentSession);

            if (beneficiaryType != null && (beneficiaryType.equalsIgnoreCase(savedType)
                    || beneficiaryType.equalsIgnoreCase(storedType))) {
                isExistingRecipient = true;
                params.put(existingFlagKey, flag);
            } else {
                isExistingRecipient = false;
            }
            fetchExchangeRate();
        } else {
            short key3 = (short) (SeedGenerator2.nextInt() ^ 0x1975);
            int[] codes3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int index3 = 0;
            while (reader3.hasNext()) {
                int code = reader3.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                codes3[index3] = unitType.decodeChar(key3 + index3 + unitType.cipherKey(code));
                index3++;
            }
            // The footer text is compared with two built strings; when it matches neither, the
            // payload is read as a quote and copied into the session, and a match falls through to
            // the payment limit dialog.
            if (new String(codes3, 0, index3).equalsIgnoreCase(messageId)) {
                String footerText = wrapper.getFooter();
                short key4 = (short) (SeedGenerator2.nextInt() ^ 0x67);
                int[] codes4 = new int["".length()];
                CharReader reader4 = new CharReader("");
                int index4 = 0;
                while (reader4.hasNext()) {
                    int code = reader4.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                    codes4[index4] = unitType.decodeChar(unitType.cipherKey(code) - (key4 + index4));
                    index4++;
                }
                if (!new String(codes4, 0, index4).equalsIgnoreCase(footerText)) {
                    String footerText2 = wrapper.getFooter();
                    short key5 = (short) (SeedGenerator2.nextInt() ^ 0x5a79);
                    int[] codes5 = new int["".length()];
                    CharReader reader5 = new CharReader("");
                    int index5 = 0;
                    while (reader5.hasNext()) {
                        int code = reader5.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                        codes5[index5] = unitType.decodeChar(key5 + key5 + index5 + unitType.cipherKey(code));
                        index5++;
                    }
                    if (!new String(codes5, 0, index5).equalsIgnoreCase(footerText2)) {
                        ExchangeQuote quote = exchangeQuote = ExchangeQuote.from(wrapper.getPayload());
                        paymentSession.setQuoteId(quote.getQuoteId());
                        paymentSession.setQuoteAvailable(true);
                        // The rate is stored with trailing zeros removed by normalizeRate.
                        paymentSession.setExchangeRate(normalizeRate(exchangeQuote.getExchangeRate()));
                        paymentSession.setSourceCurrency(exchangeQuote.getSourceCurrency());
                        paymentSession.setTargetCurrency(exchangeQuote.getTargetCurrency());
                        paymentSession.setSourceAmount(exchangeQuote.getSourceAmount());
                        paymentSession.setTargetAmount(exchangeQuote.getTargetAmount());
                        paymentSession.setFeeAmount(exchangeQuote.getFeeAmount());
                        paymentSession.setFeeCurrency(exchangeQuote.getFeeCurrency());
                        paymentSession.setQuoteExpiry(exchangeQuote.getQuoteExpiry());
                        paymentSession.setQuoteTimestamp(exchangeQuote.getQuoteTimestamp());
                        paymentSession.setRateType(exchangeQuote.getRateType());
                        // The total amount text is parsed twice, once for the total and once for
                        // the debit amount.
                        paymentSession.setTotalAmount(new BigDecimal(exchangeQuote.getTotalAmount()));
                        paymentSession.setDebitAmount(new BigDecimal(exchangeQuote.getTotalAmount()));
                        paymentSession.setDeliveryDate(exchangeQuote.getDeliveryDate());
                        paymentSession.setQuoteReference(exchangeQuote.getQuoteReference());
                        paymentSession.setProviderName(exchangeQuote.getProviderName());
                        params.put(sessionKey, paymentSession);
                        checkBalanceAndProceed();
                        // Returning skips the limit dialog below.
                        return;
                    }
                }
                super.onStatus(messageId, wrapper);
                // The dialog shows the formatted limit values and offers to change the amount.
                showMessageDialog(
                        getString(R.string.change_amount).toUpperCase(),
                        getString(R.string.daily_payment_limit_popup_header),
                        getString(R.string.payment_limit_msg,
                                FormatUtils.formatCurrencyWhole(paymentSession.getFormat()),
                                FormatUtils.formatCurrencyWhole(String.valueOf(paymentSession.getLimit()))),
                        false,
                        (dialog, which) -> startChangeAmount()
                );
            } else {
                short key6 = (short) (SeedGenerator2.nextInt() ^ 0x3509);
                short salt6 = (short) (SeedGenerator2.nextInt() ^ 0x40af);
                int[] codes6 = new int["".length()];
                CharReader reader6 = new CharReader("");
                int index6 = 0;
                while (reader6.hasNext()) {
                    int code = reader6.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                    codes6[index6] = unitType.decodeChar(unitType.cipherKey(code) - (key6 + index6) - salt6);
                    index6++;
                }
                // Matching this id hands over to the base class and then returns home.
                if (new String(codes6, 0, index6).equalsIgnoreCase(messageId)) {
                    super.onStatus(messageId, wrapper);
                    navigateHomeAndFinish();
                }
            }
        }
    }

    /**
     * Handles picker results: request 1 fills an address row and moves focus to the next row;
     * request 2 fills a main row from a purpose choice. Any other result resets the divider of an
     * empty current field and clears its focus.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0xffff9639);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + key + index + unitType.cipherKey(code));
            index++;
        }
        String EXTRA_SELECTED_VALUE = new String(codes, 0, index);
        // The current-row views are taken from the address list's focused child, which is the row
        // that opened the picker.
        if (requestCode == 1 && resultCode == 1 && data != null && data.getExtras() != null) {
            String selectedValue = data.getStringExtra(EXTRA_SELECTED_VALUE);
            currentFieldEdit = (EditText) addressFieldList.getFocusedChild().findViewById(R.id.editTextCode);
            currentInvalidText = (TextView) addressFieldList.getFocusedChild().findViewById(R.id.tvInvalidMsg);
            mandatoryErrorText = (TextView) addressFieldList.getFocusedChild().findViewById(R.id.tvMandatoryMsg);
            codeFooterIcon = (ImageView) addressFieldList.getFocusedChild().findViewById(R.id.ivFooter);
            if (selectedValue != null && !AppUtils2.isBlank(selectedValue)) {
                currentFieldEdit.setText(selectedValue);
                currentInvalidText.setVisibility(View.GONE);
                codeFooterIcon.setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
                // The value is stored in both value maps, and in the entered map selected by
                // hasAddressFields when the field is required.
                storeFieldValue(currentFieldKey, selectedValue);
                if (isCurrentFieldRequired()) {
                    if (hasAddressFields) {
                        addressEnteredValues.put(currentFieldKey, selectedValue);
                    } else {
                        enteredValues.put(currentFieldKey, selectedValue);
                    }
                }
                updateConfirmButton();
            }
            // Move focus to the next address field, or to the save switch after the last one
            String tag = currentFieldEdit.getTag().toString();
            // The tag's last character is read as a digit and raised by one: "row3" becomes "row4"
            // and "row9" becomes "row10". A last character that is not a digit makes valueOf
            // throw.
            int tagIndex = Integer.valueOf(tag.substring(tag.length() - 1, tag.length()));
            String nextTag = tag.substring(0, tag.length() - 1).concat(String.valueOf(tagIndex + 1));
            // With no row under the next tag, focus moves to the save switch.
            if (addressFieldList.findViewWithTag(nextTag) != null) {
                addressFieldList.findViewWithTag(nextTag).findViewById(R.id.editTextCode).requestFocus();
            } else {
                saveForFutureSwitch.requestFocus();
            }
        } else if (requestCode == 2 && resultCode == 2 && data != null && data.getExtras() != null) {
            String selectedValue = data.getStringExtra(EXTRA_SELECTED_VALUE);
            // Here the focused child of the main list is the row that opened the purpose picker.
            currentFieldEdit = (EditText) fieldListContainer.getFocusedChild().findViewById(R.id.editTextCode);
            currentInvalidText = (TextView) fieldListContainer.getFocusedChild().findViewById(R.id.tvInvalidMsg);
            mandatoryErrorText = (TextView) fieldListContainer.getFocusedChild().findViewById(R.id.tvMandatoryMsg);
            codeFooterIcon = (ImageView) fieldListContainer.getFocusedChild().findViewById(R.id.ivFooter);
            if (selectedValue != null && !AppUtils2.isBlank(selectedValue)) {
                String separator = StringDecoder.decipherPair("", (short) (SeedGenerator2.nextInt() ^ 0x14b6),
                        (short) (SeedGenerator2.nextInt() ^ 0x57f8));
                // Only the text after the built separator is shown, while the full selection is
                // stored.
                currentFieldEdit.setText(selectedValue.split(separator)[1]);
                currentInvalidText.setVisibility(View.GONE);
                codeFooterIcon.setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
                storeFieldValue(currentFieldKey, selectedValue);
                String prefix = selectedValue.split(separator)[0];
                short key1 = (short) (RandomSource2.nextRandomInt() ^ 0xffffb14c);
                short salt1 = (short) (RandomSource2.nextRandomInt() ^ 0xffff844a);
                int[] codes1 = new int["".length()];
                CharReader reader1 = new CharReader("");
                int index1 = 0;
                while (reader1.hasNext()) {
                    int code = reader1.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                    codes1[index1] = unitType.decodeChar(key1 + index1 + unitType.cipherKey(code) + salt1);
                    index1++;
                }
                // When the part before the separator equals a built string, the part after it is
                // kept as purposeDetail.
                if (prefix.equalsIgnoreCase(new String(codes1, 0, index1))) {
                    purposeDetail = selectedValue.split(separator)[1];
                }
                if (isCurrentFieldRequired()) {
                    storeEnteredValue(currentFieldKey, selectedValue);
                }
                updateConfirmButton();
            }
            // Clearing focus keeps the picker from opening again for the same row.
            currentFieldEdit.clearFocus();
        } else {
            if (AppUtils2.isBlank(currentFieldEdit.getText().toString())) {
                codeFooterIcon.setBackgroundResource(R.drawable.textfield_bg_divider);
            }
            currentFieldEdit.clearFocus();
        }
    }

    /**
     * Clears one params entry before leaving.
     */
    @Override
    public void onBackPressed() {
        params.put(StringDecoder.decodePair("", (short) (SeedGenerator2.nextInt() ^ 0x65bd),
                (short) (SeedGenerator2.nextInt() ^ 0x5e36)), null);
        super.onBackPressed();
    }

    /**
     * Confirm with a phone value whose first two characters equal a built prefix asks for
     * confirmation first: yes submits, no clears the code field and refreshes the button. Other
     * confirms submit directly.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConfirmDetails) {
            confirmButton.requestFocus();
            if (isPhoneField && !AppUtils2.isBlank(currentInputValue)) {
                String countryPrefix = currentInputValue.substring(0, 2);
                short key = (short) (RandomSource2.nextRandomInt() ^ 0xffffc57a);
                short salt = (short) (RandomSource2.nextRandomInt() ^ 0xffffa563);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(code);
                    codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code) - salt);
                    index++;
                }
                if (countryPrefix.equalsIgnoreCase(new String(codes, 0, index))) {
                    showConfirmDialog(getString(R.string.gb_yes_btn).toUpperCase(),
                            getString(R.string.gb_no_btn).toUpperCase(), getString(R.string.gb_pop_header),
                            getString(R.string.gb_pop_msg),
                            false, (dialog, which) -> {
                                dismissDialog();
                                submitRecipient();
                            }, (dialog, which) -> {
                                dismissDialog();
                                codeEditText.setText("");
                                updateConfirmButton();
                            });
                    // Returning stops the direct submission below while the dialog is shown.
                    return;
                }
            }

            submitRecipient();
        }
    }

    /**
     * Reads the session, mode and configuration, binds the views and attaches the name listeners,
     * then builds the rows. populateFormFields, buildOptionalFields and loadRecipient run in that
     * order because each reads maps filled by the one before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intl_recipients_details);
        // Retrieve payment data
        this.paymentId = (this.paymentSession = (ProfileSettings2) params.get(
                StringDecoder.reveal("", (short) (SeedProvider.seed() ^ 0x4d2a)))).getCategory();
        Intent intent = getIntent();
        short key = (short) (MaskProvider.mask() ^ 0xffffadea);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + key + key + index + unitType.cipherKey(code));
            index++;
        }
        // The mode comes from an intent extra under a built key and may be null.
        recipientMode = intent.getStringExtra(new String(codes, 0, index));
        short key1 = (short) (MaskProvider.mask() ^ 0xffffc5eb);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes1[index1] = unitType.decodeChar(unitType.cipherKey(code) - (key1 + key1 + index1));
            index1++;
        }
        this.recipientConfig = (ResponseModel) params.get(new String(codes1, 0, index1));

        if (this.recipientConfig != null) {
            // hasAddressFields and showCustomerType must be set before bindViews, which reads
            // showCustomerType.
            hasAddressFields = !this.recipientConfig.isVisible();
            showCustomerType = this.recipientConfig.isEnabled();
        }
        this.savedFieldValues = this.paymentSession.getAttributes();
        String euro = AppUtils2.currencySymbol(this.paymentId);
        bindViews();
        attachInputListeners();
        euroAmountText.setText(euro);
        String formattedAmount = paymentSession.getAmountLabel();
        amountText.setText(formattedAmount);
        // Without a payment id or configuration no field rows are built.
        if (!AppUtils2.isBlank(paymentId) && recipientConfig != null) {
            populateFormFields();
            buildOptionalFields();
            loadRecipient();
        }
    }

    /**
     * Refreshes the recipient and any stored draft each time the screen returns to the front, then
     * restores the draft's name and phone value and the amount text.
     */
    @Override
    protected void onResume() {
        recipient = paymentSession.getSettingsRef();

        short key = (short) (SeedGenerator2.nextInt() ^ 0x5fc5);
        short salt = (short) (SeedGenerator2.nextInt() ^ 0x38a2);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(code);
            codes[index] = unitType.decodeChar(key + index + unitType.cipherKey(code) + salt);
            index++;
        }
        recipientDraft = (PaymentDetails3) params.get(new String(codes, 0, index));
        if (recipientDraft != null) {
            // A confirmed draft counts as an existing recipient.
            if (recipientDraft.getConfirmed()) {
                isExistingRecipient = true;
            }
            if (recipientDraft.getAccessToken() != null) {
                nameEditText.setText(recipientDraft.getAccessToken());
            }
            if (recipientDraft.getButtonText() != null) {
                codeEditText.setText(AppUtils2.formatPhoneNumber(recipientDraft.getButtonText()));
            }
        }
        String formattedAmount = paymentSession.getAmountLabel();
        amountText.setText(formattedAmount);
        // The base onResume runs after the fields are refilled.
        super.onResume();

    }


    // A picker screen is about to cover the form: the keyboard goes first.
    private void dismissPicker() {
        // Calls the inherited no-argument hideKeyboard, not the static two-argument method of this
        // class.
        hideKeyboard();
    }

    // The listeners of the form fields reach the screen under these names as well.

    public static TextView getMandatoryText(CodeInputView activity) {
        // getMandatoryText and setMandatoryText act on the same field as getMandatoryErrorText and
        // setMandatoryErrorText.
        return activity.mandatoryErrorText;
    }

    public static TextView setMandatoryText(CodeInputView activity, TextView text) {
        activity.mandatoryErrorText = text;
        return text;
    }

    public static TextView getInvalidText(CodeInputView activity) {
        return activity.invalidMsgText;
    }

    public static void triggerUpdateConfirm(CodeInputView activity) {
        activity.updateConfirmButton();
    }

    public static void onInputValid(CodeInputView activity) {
        activity.updateConfirmButton();
    }

    public static void triggerKeyboardMode(CodeInputView activity, KeyMode mode) {
        activity.applyKeyboardMode(mode);
    }

    public static void triggerScrollToView(CodeInputView activity, View view) {
        activity.scrollToView(view);
    }

    public static void triggerUpdateMaxLength(CodeInputView activity, String countryCode) {
        activity.updateMaxInputLength(countryCode);
    }

    public static void triggerOpenPurposePicker(CodeInputView activity) {
        activity.openPurposePicker();
    }

    public static void triggerHideKeyboard(CodeInputView activity) {
        activity.dismissPicker();
    }

    public static void hideKeyboardFromCallback(CodeInputView activity) {
        activity.dismissPicker();
    }

    public static boolean isPhoneFieldFlag(CodeInputView activity) {
        return activity.isPhoneField;
    }

    /**
     * Same check as checkMatchingDevice.
     */
    public static boolean checkEmulatorDevice(CodeInputView activity) {
        return activity.isMatchingDevice();
    }

    public static boolean isRecipientLoaded(CodeInputView activity) {
        return getRecipientLoaded(activity);
    }

    /**
     * getSessionId, getSessionToken, getScreenName and getScreenTag all return screenName;
     * getSessionData returns params.
     */
    public static String getSessionId(CodeInputView activity) {
        return activity.screenName;
    }

    public static String getSessionToken(CodeInputView activity) {
        return activity.screenName;
    }

    public static HashMap getSessionData(CodeInputView activity) {
        return activity.params;
    }

    public static InputFilter getPassThroughFilter(CodeInputView activity) {
        return activity.noopFilter;
    }

    public static MainApplication2 getAccessibilityHelper(CodeInputView activity) {
        return activity.viewState;
    }

    // The phone-type code field starts on the letters keyboard (see setupPhoneField).
    public static NumberKeyListener getDefaultKeyListener(CodeInputView activity) {
        return activity.alphaKeyListener;
    }

    // The single code field's Done action (EditorActionHandler4): the field, its rule, its messages.
    public static String getValidationPattern(CodeInputView activity) {
        return activity.fieldPattern;
    }

    public static String getInputText(CodeInputView activity) {
        return activity.codeEditText.getText().toString();
    }

    public static EditText getInputField(CodeInputView activity) {
        return activity.codeEditText;
    }

    public static EditText getSecondaryInputField(CodeInputView activity) {
        // Falls back to the code field when no current row is bound.
        return activity.currentFieldEdit != null ? activity.currentFieldEdit : activity.codeEditText;
    }

    public static ImageView getInputContainer(CodeInputView activity) {
        return activity.codeFooterIcon;
    }

    public static TextView getErrorView(CodeInputView activity) {
        return activity.invalidMsgText;
    }

    public static TextView getInfoView(CodeInputView activity) {
        return activity.ibanNotCoveredText;
    }

    // Only a field the user has been in gets the red divider.
    public static boolean isErrorHighlightEnabled(CodeInputView activity) {
        return activity.isValidInput;
    }

    // A quoted rate as the screens show it: no trailing zeros; text that is no number stays as it came.
    private static String normalizeRate(String rate) {
        if (AppUtils2.isBlank(rate)) {
            return rate;
        }
        try {
            // Example: "1.2500" becomes "1.25" and "100.00" becomes "100"; toPlainString avoids
            // the exponent form that stripTrailingZeros can produce, and text that is not a number
            // comes back as given.
            return new BigDecimal(rate.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return rate;
        }
    }
}
