/*
 * A screen for requesting money from one or more people: the user gathers recipients from the
 * contact picker, from typed numbers or from a prefill ticket in the launching intent, enters an
 * amount checked against configured lower and upper limits, adds an optional message, and submits.
 * The recipients list, the parsed amount and the flags openPending and awaitingResult are shared
 * between onCreate, onResume and onActivityResult, which together decide when the split-bill
 * screen is started and how its answer fills the amount. refreshRecipients is the single path that
 * redraws the recipient rows and then re-derives the strip visibility and the submit button from
 * the list. Listener classes created in the constructor reach the private state only through the
 * static accessors at the end of the class, so onCreate must have bound every view before any
 * listener fires.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The annotation only makes compilers warn where the class is referenced; at run time the activity
 * still registers all its listeners and behaves as written below.
 */
@Deprecated
public class MakeRequestActivity extends BaseActivity {

    /**
     * Assigned exactly once, in the static initializer below, and final afterwards; it is public,
     * so its value is fixed for the whole process once the class is loaded.
     */
    public static final String EMPTY_SHARED_TEXT;
    /**
     * Built in the same static initializer by the subtracting variant of the per-code-point loop;
     * nothing in this class reassigns it.
     */
    private static final String EMPTY_LOOKUP_TEXT;
    /**
     * Used as the base for small fixed numbers rather than read as a mode on its own: MODE_NONE +
     * 1 is 1, MODE_NONE + 2 is 2 (the request code for the split-bill screen and the prompt mode
     * passed to showActionPrompt), and MODE_NONE itself serves as index 0, scroll coordinate 0 and
     * the zero flags argument to the keyboard calls.
     */
    private static final int MODE_NONE = 0;

    private ImageView payTypeImage;
    private CustomToolbar toolbar;
    private LinearLayout poundLayout;
    private LinearLayout amountLayout;
    private LinearLayout dummyLayout;
    private LinearLayout recipientsContainer;
    /**
     * Created once in onCreate with wrap-content size and a right margin of 10 pixels, then shared
     * by every recipient row that refreshRecipients inflates, so all rows keep the same spacing.
     */
    private LinearLayout.LayoutParams rowLayoutParams;
    private HorizontalScrollView recipientScroll;

    private TextView messageText;
    private TextView contactNameView;
    private TextView messageCounter;
    private TextView poundSignView;
    private TextView recipientsCountView;
    private TextView validationText;
    private ImageView contactImage;
    private ImageView tapImage;

    private Button payButton;
    private Button contactButton;
    private Button anotherPaymentButton;

    private RelativeLayout nameLayout;
    private RelativeLayout messageLayout;

    private ScrollView scrollView;
    private EditText messageEditor;
    private CursorEditText amountInput;
    private AutoCompleteTextView contactNumberInput;
    private ImageButton splitBillButton;
    /**
     * Set in onCreate to a US-locale DecimalFormat with a pattern applied, so the decimal
     * separator does not follow the device locale; formatAmountField and the limit messages in
     * onAmountChanged format through it.
     */
    private NumberFormat amountFormat;
    private NumberKeyListener numberKeyListener;
    private NumberKeyListener amountKeyListener;
    private View.OnTouchListener touchListener;
    private TextWatcher contactTextWatcher;
    private TextWatcher amountTextWatcher;
    private View.OnClickListener clickListener;

    /**
     * Upper limit in whole currency units, read from configuration by initAmountLimits; it is read
     * again whenever updateAmountLimits runs, so a change in configuration shows up on the next
     * check.
     */
    private BigDecimal maxAmount;
    /**
     * Lower limit, derived the same way as maxAmount; onAmountChanged, updateSubmitButton and
     * validateAndSubmit all test the amount against both bounds inclusively.
     */
    private BigDecimal minAmount;

    private AccountDetail requestData;
    /**
     * The amount as last parsed from the amount field: onAmountChanged writes it (zero when the
     * field is blank, equals the pay marker or fails to parse) and resetForm sets it back to zero;
     * submitRequest sends its plain toString form.
     */
    private BigDecimal amount;

    private String emptyValue;
    /**
     * Set only through setPendingContact; submitRequest reads it as a fallback recipient, which
     * matters only when the recipients list is empty.
     */
    private String pendingContact;
    private String contactHint;
    /**
     * Passed to showActionPrompt on resume and on reset; onCreate replaces it with the
     * configuration value whenever the lookup returns non-null.
     */
    private String requestTag;
    private String amountText;

    /**
     * Read once from a boolean intent extra in onCreate; when true, onResume fills the form from
     * the prefill ticket on every resume and onCreate skips asking for the contacts permission.
     */
    private boolean fromExternalRequest;
    /**
     * Chooses what updateRecipientView shows: true shows the horizontal strip of recipient rows
     * and blocks touches on the outer scroll view, false shows only the count text and clears the
     * number field.
     */
    private boolean isRecipientMode;
    private boolean hasContactPermission;
    private boolean pickerResultReceived;
    /**
     * Set from an intent extra in onCreate; together with awaitingResult it makes sure the
     * split-bill screen is started at most once per request: onCreate clears it after starting the
     * screen, onResume starts the screen only when it is set and no result is awaited, and
     * onActivityResult clears it for request code 2 whatever the result.
     */
    private boolean openPending;
    /**
     * True from the moment onCreate starts the split-bill screen until onActivityResult receives
     * request code 2, so onResume does not start a second copy while the first is still open.
     */
    private boolean awaitingResult;
    /**
     * Kept for the listener classes through isPickerOpen and setPickerOpen; resetForm sets it back
     * to false.
     */
    private boolean pickerOpen;

    /**
     * Upper bound on the recipients list, read from configuration in onCreate with 30 as the
     * fallback argument; addRecipient refuses a new entry once the list size has reached this
     * number.
     */
    private int maxRecipients;
    /**
     * Final and fixed at 2 by the constructor.
     */
    private final int recipientLimit;
    /**
     * Set to MODE_NONE in onCreate; submitRequest adds the local prefix to the pending contact
     * only while it is 0.
     */
    private int inputMode;
    private Handler handler;
    /**
     * Each entry pairs a display name (first) with a number already passed through addLocalPrefix
     * (second); duplicate checks compare on the second value, and the list position is the tag
     * that a row's delete icon carries, so removal by index must use the order shown.
     */
    private ArrayList<StringPair> recipients;
    /**
     * Holds the numbers, not the display names, that submitRequest hands to
     * FormData.setRecipients; it is rebuilt from recipients whenever that list is non-empty.
     */
    private ArrayList<String> recipientNames;
    /**
     * The parcelable ticket from the launching intent, or null when the extra is absent; it
     * supplies the phone number, display name and amount for the external prefill and the starting
     * amount of the split-bill screen.
     */
    private Ticket prefillRequest;

    static {
        // Each string constant here is built the same way: a short key comes from a seed value XOR
        // a constant, every code point of the literal is mapped through the CharCodec chosen for
        // it with that key and its position, and the results become the string. The int array is
        // sized by the literal's char count; a character outside the basic plane takes two chars
        // but one slot, so the array can be longer than needed, and only the first sharedLength
        // entries are used.
        short sharedKey = (short) (CipherSeed.value() ^ 0xfffffee7);
        int[] sharedCodes = new int["".length()];
        CodePointReader sharedReader = new CodePointReader("");
        int sharedLength = 0;
        while (sharedReader.hasNext()) {
            int codePoint = sharedReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The added offset grows by one per position: with key k, the first code point gets
            // 3k, the second 3k + 1, the third 3k + 2, each on top of the codec value of that code
            // point.
            sharedCodes[sharedLength] = codec.fromValue(sharedKey + sharedKey + sharedKey + sharedLength + codec.toValue(codePoint));
            sharedLength++;
        }
        EMPTY_SHARED_TEXT = new String(sharedCodes, 0, sharedLength);
        // Same construction with a different seed and mask, but the offset is subtracted and is
        // only two key multiples plus the position.
        short lookupKey = (short) (KeySeed.value() ^ 0x3fc);
        int[] lookupCodes = new int["\f".length()];
        CodePointReader lookupReader = new CodePointReader("\f");
        int lookupLength = 0;
        while (lookupReader.hasNext()) {
            int codePoint = lookupReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            lookupCodes[lookupLength] = codec.fromValue(codec.toValue(codePoint) - (lookupKey + lookupKey + lookupLength));
            lookupLength++;
        }
        EMPTY_LOOKUP_TEXT = new String(lookupCodes, 0, lookupLength);
    }

    /**
     * Gives every field its starting value before onCreate; the listener objects receive this
     * activity while no view has been bound yet, so they can only touch views once onCreate has
     * run. The Handler built with no argument attaches to the looper of the thread constructing
     * the activity.
     */
    public MakeRequestActivity() {
        toolbar = null;
        anotherPaymentButton = null;
        nameLayout = null;
        messageLayout = null;
        messageText = null;
        poundLayout = null;
        contactButton = null;
        // BigDecimal(String) rejects text that is not a number, so the computed string must be
        // numeric for the activity to be created at all.
        amount = new BigDecimal(StringDecryptor.decryptXor("", (short) (KeySeed.value() ^ 0x73fd)));
        messageEditor = null;
        // Being final, it has to be assigned here, the only place it can be set.
        recipientLimit = 2;
        messageCounter = null;
        amountText = null;
        poundSignView = null;
        dummyLayout = null;
        amountLayout = null;
        pickerOpen = false;
        validationText = null;
        awaitingResult = false;
        requestTag = StringDecryptor.decryptShift("", (short) (KeySeed.value() ^ 0x1817));
        recipients = new ArrayList<StringPair>();
        contactHint = "";
        emptyValue = "";
        pendingContact = "";
        recipientNames = new ArrayList<String>();
        openPending = false;
        fromExternalRequest = false;
        prefillRequest = null;
        hasContactPermission = false;
        pickerResultReceived = false;
        handler = new Handler();
        // This listener is later installed on the message editor in onCreate, not on the amount
        // field.
        amountKeyListener = new AmountKeyListener(this);
        touchListener = new ContactFocusListener(this);
        contactTextWatcher = new ContactFieldWatcher(this);
        amountTextWatcher = new AmountTextWatcher2(this);
        clickListener = new PayScreenClickListener(this);
    }

    @Override
    public void onMessage(String resultCode, String data, ResultWrapper wrapper) {
        short codeKey = (short) (CipherSeed.value() ^ 0xffffe6fa);
        int[] codeCodes = new int["".length()];
        CodePointReader codeReader = new CodePointReader("");
        int codeLength = 0;
        while (codeReader.hasNext()) {
            int codePoint = codeReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codeCodes[codeLength] = codec.fromValue(codeKey + codeLength + codec.toValue(codePoint));
            codeLength++;
        }
        if (new String(codeCodes, 0, codeLength).equals(resultCode)) {
            // The dialog is dismissed before the form is put back into pay mode, so the alert that
            // follows is not shown on top of the old dialog.
            dismissDialog();
            showPayMode();
            // The first argument tells whether a wrapper was given; the title prefers the footer
            // and falls back to the headline. With no wrapper the call becomes showAlert(false,
            // null, null); with a wrapper whose footer is null the headline and the secondary text
            // are used.
            showAlert(wrapper != null, wrapper == null ? null : wrapper.getFooter() != null ? wrapper.getFooter() : wrapper.getHeadline(), wrapper == null ? null : wrapper.getSecondary());
            return;
        }

        super.onMessage(resultCode, data, wrapper);
    }

    @Override
    public void onStatus(String data, ResultWrapper wrapper) {
        super.onStatus(data, wrapper);

        if (StringDecryptor.decryptSub("", (short) (KeySeed.value() ^ 0x66fc), (short) (KeySeed.value() ^ 0x5cda)).equals(data)) {
            showRequestSent();
            dismissDialog();
            // submitRequest disabled the button when it posted the request; it is enabled again
            // here even though showRequestSent has just hidden it, so it works at once when
            // resetForm shows it again.
            payButton.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick is processed; the phone and name are read from the result extras
        // under computed keys, and the phone is given the local prefix before any test.
        if (requestCode == 69 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            short phoneKey = (short) (KeySeed.value() ^ 0x7591);
            int[] phoneCodes = new int["".length()];
            CodePointReader phoneReader = new CodePointReader("");
            int phoneLength = 0;
            while (phoneReader.hasNext()) {
                int codePoint = phoneReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                phoneCodes[phoneLength] = codec.fromValue(codec.toValue(codePoint) - (phoneKey + phoneLength));
                phoneLength++;
            }
            String phone = PhoneNumbers.addLocalPrefix(extras.getString(new String(phoneCodes, 0, phoneLength)));
            short nameKey = (short) (SaltSeed.value() ^ 0xffffb803);
            int[] nameCodes = new int["".length()];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                nameCodes[nameLength] = codec.fromValue(nameKey + nameKey + nameLength + codec.toValue(codePoint));
                nameLength++;
            }
            String name = extras.getString(new String(nameCodes, 0, nameLength));

            // Three outcomes: an empty phone is an error; a phone beginning with the computed
            // prefix keeps that prefix in front of the digit-only form of the whole number; any
            // other phone is reduced to digits only. Both non-empty forms must still pass
            // isNationalNumber before addRecipient sees them, otherwise the field is cleared and
            // the error dialog shown.
            if (phone.length() > 0) {
                String prefix = StringDecryptor.decryptSub("", (short) (KeySeed.value() ^ 0x40fe), (short) (KeySeed.value() ^ 0x6da4));

                if (phone.startsWith(prefix)) {
                    String normalized = prefix + FormatUtils.digitsOnly(phone);
                    if (PhoneNumbers.isNationalNumber(normalized)) {
                        addRecipient(name, normalized);
                    } else {
                        showInvalidNumberError();
                        // Redraws the rows and the submit button after the error, since
                        // showInvalidNumberError only cleared the field and opened a dialog.
                        refreshRecipients();
                    }
                } else {
                    String normalized = FormatUtils.digitsOnly(phone);
                    if (PhoneNumbers.isNationalNumber(normalized)) {
                        addRecipient(name, normalized);
                    } else {
                        showInvalidNumberError();
                        refreshRecipients();
                    }
                }
            } else {
                showInvalidNumberError();
                refreshRecipients();
            }

            // Focus returns to the number field whatever the outcome, so the user can type or pick
            // the next recipient.
            contactNumberInput.requestFocus();
            return;
        }

        // Both branches clear awaitingResult and openPending, so onResume will not start the
        // split-bill screen again after any answer, successful or not.
        if (requestCode == 0x02) {
            if (resultCode == RESULT_OK) {
                awaitingResult = false;
                short valueKey = (short) (CipherSeed.value() ^ 0xffffca9b);
                short valueOffset = (short) (CipherSeed.value() ^ 0xfffff397);
                int[] valueCodes = new int["".length()];
                CodePointReader valueReader = new CodePointReader("");
                int valueLength = 0;
                while (valueReader.hasNext()) {
                    int codePoint = valueReader.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    valueCodes[valueLength] = codec.fromValue(valueKey + valueLength + codec.toValue(codePoint) + valueOffset);
                    valueLength++;
                }
                String value = data.getStringExtra(new String(valueCodes, 0, valueLength));
                // The amount from the split-bill screen is written into the field rather than into
                // amount directly; the amount field's text watcher is what turns the new text into
                // a parsed value.
                amountInput.setText(value);
                openPending = false;
                return;
            }

            awaitingResult = false;
            openPending = false;
        }
    }

    /**
     * Binds the toolbar, sets its title and close icon, and installs it as the support action bar;
     * the close icon's click goes to BackClickListener3.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.request_screen_toolbar);
        toolbar.setTitle(getString(R.string.pay_request_tab));
        toolbar.setLeftIconResource(R.drawable.close_24_blue);
        setHomeUpEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.getLeftIcon().setOnClickListener(new BackClickListener3(this));
    }

    /**
     * Locks every entry view once the request has been sent; enableInputs re-enables the same
     * views and is called first by resetForm when the user starts another request.
     */
    private void disableInputs() {
        contactNumberInput.setEnabled(false);
        contactNameView.setEnabled(false);
        nameLayout.setEnabled(false);
        contactButton.setEnabled(false);
        messageEditor.setEnabled(false);
        messageLayout.setEnabled(false);
        messageText.setEnabled(false);
        tapImage.setEnabled(false);
        validationText.setEnabled(false);
        poundSignView.setEnabled(false);
        amountInput.setEnabled(false);
        amountLayout.setEnabled(false);
        nameLayout.setEnabled(false);
        splitBillButton.setEnabled(false);
    }

    /**
     * Puts the screen back into a blank request: inputs re-enabled, the number field given the
     * same input type and key listener as in onCreate and showPayMode, texts cleared, the
     * another-payment button swapped back for the pay button, the amount back to zero and the
     * recipients emptied. recipients is cleared and isRecipientMode set false before
     * refreshRecipients runs, so the strip is hidden, the count shows zero and the submit button
     * is disabled.
     */
    private void resetForm() {
        enableInputs();
        contactNumberInput.setInputType(96);
        contactNumberInput.setKeyListener(numberKeyListener);
        contactNumberInput.setEnabled(true);
        contactNumberInput.setText("");
        nameLayout.setEnabled(true);
        contactNameView.setEnabled(true);
        contactButton.setEnabled(true);
        // Setting the text fires the amount watcher; amount is then set to zero explicitly a few
        // steps later, so the form ends at zero whatever that watcher computed.
        amountInput.setText(StringDecryptor.decryptWithKeys("", (short) (KeySeed.value() ^ 0x607f), (short) (KeySeed.value() ^ 0xdaa)));
        anotherPaymentButton.setVisibility(View.GONE);
        payButton.setVisibility(View.VISIBLE);
        contactNameView.setText("");
        messageEditor.setText("");
        messageEditor.setEnabled(true);
        messageEditor.setInputType(262288);
        short tagKey = (short) (SaltSeed.value() ^ 0xffffd594);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagCodes[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagKey + tagKey + tagLength));
            tagLength++;
        }
        String logTag = new String(tagCodes, 0, tagLength);
        short messageKey = (short) (MaskSeed.value() ^ 0x3368);
        int[] messageCodes = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            messageCodes[messageLength] = codec.fromValue(messageKey + messageKey + messageKey + messageLength + codec.toValue(codePoint));
            messageLength++;
        }
        LogUtil.debug(logTag, new String(messageCodes, 0, messageLength));
        messageLayout.setEnabled(true);
        messageText.setEnabled(true);
        // The contact button goes back to the add-from-contacts icon and its matching description,
        // the same pair setClearVisible(false) sets.
        contactButton.setBackgroundResource(R.drawable.icn_search_add);
        contactButton.setContentDescription(getString(R.string.cdContactsList));
        pickerOpen = false;
        BigDecimal zeroAmount = BigDecimal.ZERO;
        amount = zeroAmount;
        String amountValue = zeroAmount.toString();
        amountText = null;
        amountText = amountValue;
        setTitle(R.string.get_paid);
        recipients.clear();
        isRecipientMode = false;
        refreshRecipients();
        updateSubmitButton();

        // Shows the same action prompt as onResume, with mode 2 and requestTag, when the session
        // handler is enabled.
        if (SessionConfig3.getInstance().getHandler().isEnabled()) {
            showActionPrompt(MODE_NONE + 2, requestTag);
        }
    }

    /**
     * Starts ContactListActivity for request code 69 with three extras: a computed string value,
     * the number 1 and the number 2; onActivityResult turns the answer into a recipient. It is
     * reached directly, through the static wrapper, and after the picker permission is granted.
     */
    private void openContactPicker() {
        Intent pickerIntent = new Intent(this, ContactListActivity.class);
        short sourceKey = (short) (SaltSeed.value() ^ 0xffffde0f);
        short sourceOffset = (short) (SaltSeed.value() ^ 0xffffc61c);
        int[] sourceCodes = new int["".length()];
        CodePointReader sourceReader = new CodePointReader("");
        int sourceLength = 0;
        while (sourceReader.hasNext()) {
            int codePoint = sourceReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            sourceCodes[sourceLength] = codec.fromValue(codec.toValue(codePoint) - (sourceKey + sourceLength) + sourceOffset);
            sourceLength++;
        }
        String sourceName = new String(sourceCodes, 0, sourceLength);
        short sourceValueKey = (short) (MaskSeed.value() ^ 0x61b0);
        short sourceValueOffset = (short) (MaskSeed.value() ^ 0x206b);
        int[] sourceValueCodes = new int["".length()];
        CodePointReader sourceValueReader = new CodePointReader("");
        int sourceValueLength = 0;
        while (sourceValueReader.hasNext()) {
            int codePoint = sourceValueReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            sourceValueCodes[sourceValueLength] = codec.fromValue(sourceValueKey + sourceValueLength + codec.toValue(codePoint) - sourceValueOffset);
            sourceValueLength++;
        }
        pickerIntent.putExtra(sourceName, new String(sourceValueCodes, 0, sourceValueLength));
        short countKey = (short) (MaskSeed.value() ^ 0x34bc);
        int[] countCodes = new int["".length()];
        CodePointReader countReader = new CodePointReader("");
        int countLength = 0;
        while (countReader.hasNext()) {
            int codePoint = countReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            countCodes[countLength] = codec.fromValue(codec.toValue(codePoint) - (countKey + countKey + countKey + countLength));
            countLength++;
        }
        pickerIntent.putExtra(new String(countCodes, 0, countLength), MODE_NONE + 1);
        pickerIntent.putExtra(StringDecryptor.decryptXorMix("", (short) (SaltSeed.value() ^ 0xffffbac8)), MODE_NONE + 2);
        startActivityForResult(pickerIntent, 69);
    }

    private void enableInputs() {
        contactNumberInput.setEnabled(true);
        contactNameView.setEnabled(true);
        nameLayout.setEnabled(true);
        contactButton.setEnabled(true);
        messageEditor.setEnabled(true);
        messageLayout.setEnabled(true);
        messageText.setEnabled(true);
        tapImage.setEnabled(true);
        validationText.setEnabled(true);
        poundSignView.setEnabled(true);
        amountInput.setEnabled(true);
        amountLayout.setEnabled(true);
        splitBillButton.setEnabled(true);
    }

    /**
     * Rewrites the amount field in the app's number format. A blank field is left alone; a field
     * equal to the computed empty value or holding zero is left unchanged; otherwise the text is
     * parsed and written back formatted. If parsing fails the outer catch clears the field, and if
     * only the formatting fails the inner catch leaves the text as it was.
     */
    private void formatAmountField() {
        String trimmed;
        try {
            // Reading the text sits in its own try so that any failure there clears the field and
            // reports the exception instead of stopping the caller.
            if (amountInput.getText().toString().trim().length() <= 0) {
                return;
            }
            trimmed = amountInput.getText().toString().trim();
        } catch (Exception ex) {
            amountInput.setText("");
            LogUtil.reportException(ex);
            return;
        }
        short emptyKey = (short) (KeySeed.value() ^ 0x333c);
        short emptyOffset = (short) (KeySeed.value() ^ 0x7602);
        int[] emptyCodes = new int["".length()];
        CodePointReader emptyReader = new CodePointReader("");
        int emptyLength = 0;
        while (emptyReader.hasNext()) {
            int codePoint = emptyReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            emptyCodes[emptyLength] = codec.fromValue(emptyKey + emptyLength + codec.toValue(codePoint) - emptyOffset);
            emptyLength++;
        }
        String empty = new String(emptyCodes, 0, emptyLength);
        try {
            // The test uses the trimmed text, but BigDecimal parses the untrimmed text, and
            // BigDecimal does not accept surrounding spaces, so text with a leading or trailing
            // space fails to parse and is cleared. Text such as abc fails the same way; a value
            // like 12.5 is parsed, converted to a double and formatted with amountFormat.
            if (!trimmed.contentEquals(empty) && new BigDecimal(amountInput.getText().toString()).compareTo(BigDecimal.ZERO) != 0) {
                try {
                    double formatted = new BigDecimal(amountInput.getText().toString()).doubleValue();
                    amountInput.setText(amountFormat.format(formatted));
                } catch (Exception ex) {
                    LogUtil.reportException(ex);
                }
            }
        } catch (Exception ex) {
            amountInput.setText("");
            LogUtil.reportException(ex);
        }
    }

    /**
     * Walks the list comparing the given number with each stored number; the caller passes a
     * number that already has the local prefix, and stored numbers were prefixed the same way by
     * addRecipient, so both sides have the same form. The comparison is exact and case-sensitive,
     * each comparison is logged, and a null list counts as no duplicate.
     */
    private boolean isDuplicateRequest(String phone) {
        if (recipients != null) {
            for (StringPair existing : recipients) {
                StringBuilder builder = new StringBuilder()
                        .append(StringDecryptor.decryptMix("", (short) (MaskSeed.value() ^ 0x4cd5))).append(phone);
                short separatorKey = (short) (CipherSeed.value() ^ 0xffff98a2);
                int[] separatorCodes = new int["".length()];
                CodePointReader separatorReader = new CodePointReader("");
                int separatorLength = 0;
                while (separatorReader.hasNext()) {
                    int codePoint = separatorReader.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    separatorCodes[separatorLength] = codec.fromValue(separatorKey + separatorKey + separatorKey + separatorLength + codec.toValue(codePoint));
                    separatorLength++;
                }
                String message = builder.append(new String(separatorCodes, 0, separatorLength)).append(existing.getSecond()).toString();
                LogUtil.debug(StringDecryptor.decryptShiftSub("", (short) (SaltSeed.value() ^ 0xfffff93c)), message);
                if (existing.getSecond().contentEquals(phone)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gathers the data for one request and posts it. It is reached only from validateAndSubmit
     * after at least one recipient exists, so the recipients loop always replaces whatever the
     * pending contact added with the stored numbers in list order.
     */
    private void submitRequest() {
        String contactValue = pendingContact;

        if (inputMode == 0) {
            contactValue = PhoneNumbers.addLocalPrefix(contactValue);
        }

        // The pending contact is kept only when it is non-empty and differs, ignoring case, from a
        // computed value; the null test comes after the empty test, which is harmless because
        // equals on a literal accepts null.
        if (!"".equals(contactValue) && contactValue != null &&
                !StringDecryptor.decryptShiftSub("", (short) (SaltSeed.value() ^ 0xfffff9fc)).equalsIgnoreCase(contactValue)) {
            recipientNames.add(contactValue);
        }

        if (recipients.size() > MODE_NONE) {
            recipientNames.clear();
            for (int i = MODE_NONE; i < recipients.size(); i++) {
                StringPair pair = recipients.get(i);
                recipientNames.add(pair.getSecond());
            }
        }

        // The amount is sent from its plain string form. When that form holds the computed marker
        // and the tail from the marker onward is shorter than three characters, the padding string
        // is appended once; with a one-character marker, a tail of the marker plus one digit is
        // padded, while the marker plus two digits is left as it is.
        String amountValue = amount.toString();
        short pointKey = (short) (KeySeed.value() ^ 0x17c9);
        int[] pointCodes = new int["".length()];
        CodePointReader pointReader = new CodePointReader("");
        int pointLength = 0;
        while (pointReader.hasNext()) {
            int codePoint = pointReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            pointCodes[pointLength] = codec.fromValue(pointKey + pointLength + codec.toValue(codePoint));
            pointLength++;
        }
        String prefix = new String(pointCodes, 0, pointLength);

        if (amountValue.contains(prefix)) {
            int start = amountValue.indexOf(prefix);
            String substring = amountValue.substring(start);
            if (substring.length() < 3) {
                short paddingKey = (short) (KeySeed.value() ^ 0x2161);
                int[] paddingCodes = new int["".length()];
                CodePointReader paddingReader = new CodePointReader("");
                int paddingLength = 0;
                while (paddingReader.hasNext()) {
                    int codePoint = paddingReader.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    paddingCodes[paddingLength] = codec.fromValue(codec.toValue(codePoint) - (paddingKey + paddingLength));
                    paddingLength++;
                }
                amountValue = amountValue + new String(paddingCodes, 0, paddingLength);
            }
        }

        // The message is sent trimmed, so an all-space message becomes empty.
        String message = "" + messageEditor.getText().toString().trim();
        String logText = StringDecryptor.decryptAndOr("", (short) (CipherSeed.value() ^ 0xffffba1d)) + message;
        LogUtil.debug(StringDecryptor.decryptSub("", (short) (SaltSeed.value() ^ 0xffff8db6), (short) (SaltSeed.value() ^ 0xffffb468)), logText);

        FormData formData = new FormData();
        formData.setAmount(amountValue);
        formData.setMessage(message);
        formData.setRecipients(recipientNames);

        // The request runs one second later through a new Handler on the current looper; the pay
        // button is disabled at once so further taps cannot post a second task before onStatus
        // enables it again.
        new Handler().postDelayed(new SessionTask(this, formData), 1000L);
        payButton.setEnabled(false);
    }

    /**
     * Clears the number field before showing the dialog, so the rejected text does not stay behind
     * it.
     */
    private void showInvalidNumberError() {
        contactNumberInput.setText("");
        showOkDialog(getString(R.string.incorrect_mobile_number), getString(R.string.please_enter_a_valid_uk_mobile_number), true, null);
    }

    /**
     * Returns the number field and message editor to their editable state with the same input
     * types, key listener and enabled flags used elsewhere, hides the contact image and shows the
     * amount row and pay button again; onMessage calls it when its one result code arrives.
     */
    private void showPayMode() {
        contactNumberInput.setInputType(96);
        contactNumberInput.setEnabled(true);
        contactNameView.setEnabled(true);
        nameLayout.setEnabled(true);
        contactNumberInput.setKeyListener(numberKeyListener);
        contactButton.setEnabled(true);
        contactImage.setVisibility(View.INVISIBLE);
        messageEditor.setInputType(262288);
        messageEditor.setEnabled(true);
        LogUtil.debug(StringDecryptor.decryptShiftSub("", (short) (KeySeed.value() ^ 0x4140)), StringDecryptor.decryptXor("", (short) (CipherSeed.value() ^ 0xffffb48b)));
        messageLayout.setEnabled(true);
        messageText.setEnabled(true);
        poundLayout.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.VISIBLE);
        setTitle(R.string.Barclays_Pay);
    }

    /**
     * Submits only when at least one recipient exists and the amount lies inclusively between
     * minAmount and maxAmount. Otherwise an amount of zero or less gets the invalid-amount dialog,
     * and every other case gets the number dialog: for example with minAmount 1 and maxAmount 750,
     * an amount of 800 with one recipient passes neither of the first two tests and lands on the
     * number dialog.
     */
    private void validateAndSubmit() {
        if (recipients != null && recipients.size() > 0 && amount.compareTo(maxAmount) <= 0 && amount.compareTo(minAmount) >= 0) {
            contactNumberInput.clearFocus();
            submitRequest();
        } else if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            String title = getString(R.string.InvalidAmountMsg);
            StringBuilder builder = new StringBuilder().append(getString(R.string.P2P_Msg_Txt_Invalid_Amt));
            short spaceKey = (short) (KeySeed.value() ^ 0xb63);
            int[] spaceCodes = new int["".length()];
            CodePointReader spaceReader = new CodePointReader("");
            int spaceLength = 0;
            while (spaceReader.hasNext()) {
                int codePoint = spaceReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                spaceCodes[spaceLength] = codec.fromValue(spaceKey + spaceLength + codec.toValue(codePoint));
                spaceLength++;
            }
            // The invalid-amount message is the resource text, a computed separator, the pound
            // resource and a computed ending, joined in that order.
            builder.append(new String(spaceCodes, 0, spaceLength)).append(getString(R.string.Pound));
            short minimumKey = (short) (CipherSeed.value() ^ 0xffff9ee0);
            int[] minimumCodes = new int["".length()];
            CodePointReader minimumReader = new CodePointReader("");
            int minimumLength = 0;
            while (minimumReader.hasNext()) {
                int codePoint = minimumReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                minimumCodes[minimumLength] = codec.fromValue(codec.toValue(codePoint) - (minimumKey + minimumLength));
                minimumLength++;
            }
            String message = builder.append(new String(minimumCodes, 0, minimumLength)).toString();
            showOkDialog(title, message, true, null);
        } else {
            showOkDialog(getString(R.string.RequestErrorNumberTitle), getString(R.string.RequestErrorNumberMsg), true, null);
        }
    }

    /**
     * Applies isRecipientMode to the views. In recipient mode the strip is shown, the outer scroll
     * view is moved to the top and its touches are handed to TouchBlocker; otherwise the count is
     * shown, the strip is scrolled back to its start, the number field is cleared and the scroll
     * view's touch listener is removed.
     */
    private void updateRecipientView() {
        if (isRecipientMode) {
            recipientsCountView.setVisibility(View.INVISIBLE);
            recipientScroll.setVisibility(View.VISIBLE);
            scrollView.scrollTo(MODE_NONE, MODE_NONE);
            scrollView.setOnTouchListener(new TouchBlocker(this));
        } else {
            recipientsCountView.setVisibility(View.VISIBLE);
            recipientScroll.setVisibility(View.INVISIBLE);
            recipientScroll.fullScroll(View.FOCUS_LEFT);
            // Because refreshRecipients ends here, every refresh outside recipient mode also
            // empties the number field.
            clearRecipientInput();
            scrollView.setOnTouchListener(null);
            scrollView.scrollTo(MODE_NONE, MODE_NONE);
        }
    }

    /**
     * Asks before removing a recipient; the index is the row position that refreshRecipients
     * stored as the delete icon's tag, and it is handed to RemoveItemClickListener, so the list
     * must keep its order while the dialog is open.
     */
    private void confirmRecipientRemoval(int index) {
        RemoveItemClickListener listener = new RemoveItemClickListener(this, index);
        short titleKey = (short) (MaskSeed.value() ^ 0x7288);
        int[] titleCodes = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            titleCodes[titleLength] = codec.fromValue(titleKey + titleKey + titleLength + codec.toValue(codePoint));
            titleLength++;
        }
        showConfirmDialog(new String(titleCodes, 0, titleLength), StringDecryptor.decryptSub("", (short) (CipherSeed.value() ^ 0xffffb03a), (short) (CipherSeed.value() ^ 0xfffff1c6)), null,
                StringDecryptor.decryptOffset("", (short) (CipherSeed.value() ^ 0xffff9cd1), (short) (CipherSeed.value() ^ 0xffff8124)), true, listener, null);
    }

    /**
     * The sent state: the pay button is replaced by the another-payment button, the title and
     * validation text change, and every input is locked until resetForm.
     */
    private void showRequestSent() {
        payButton.setVisibility(View.GONE);
        anotherPaymentButton.setVisibility(View.VISIBLE);
        setTitle(R.string.RequestSentNoCaps);
        validationText.setText(R.string.RequestSentCaps);
        disableInputs();
    }

    /**
     * Adds one recipient after normalising the number with the local prefix. A duplicate clears
     * the field and shows the duplicate dialog; a full list shows the limit dialog; otherwise the
     * pair is appended, the rows redrawn, the strip scrolled to its end and the field cleared.
     * With maxRecipients 30 and 30 entries the thirty-first is refused, since the test is size
     * greater than or equal to the limit.
     */
    private void addRecipient(String name, String phone) {
        StringBuilder builder = new StringBuilder()
                .append(StringDecryptor.decryptAndOr("", (short) (CipherSeed.value() ^ 0xfffff7b8))).append(recipients.size());
        short limitKey = (short) (MaskSeed.value() ^ 0x1fc9);
        short limitOffset = (short) (MaskSeed.value() ^ 0x4587);
        int[] limitCodes = new int["".length()];
        CodePointReader limitReader = new CodePointReader("");
        int limitLength = 0;
        while (limitReader.hasNext()) {
            int codePoint = limitReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            limitCodes[limitLength] = codec.fromValue(codec.toValue(codePoint) - (limitKey + limitLength) - limitOffset);
            limitLength++;
        }
        // Only builds the debug line: a computed prefix, the current list size, a computed
        // separator and the limit.
        String limit = builder.append(new String(limitCodes, 0, limitLength)).append(maxRecipients).toString();
        LogUtil.debug(StringDecryptor.decryptOffset("", (short) (MaskSeed.value() ^ 0x1be6), (short) (MaskSeed.value() ^ 0x53ee)), limit);

        if (recipients != null) {
            String input = PhoneNumbers.addLocalPrefix(phone);

            if (isDuplicateRequest(input)) {
                clearRecipientInput();
                showOkDialog(getString(R.string.RequestDupeTitle), getString(R.string.RequestDupeMsg00), true, null);
                refreshRecipients();
            } else if (recipients.size() >= maxRecipients) {
                String title = getString(R.string.RequestMaxTitle);
                String messageStart = getResources().getString(R.string.RequestMaxMsg00);
                String separator = StringDecryptor.decryptMask("", (short) (SaltSeed.value() ^ 0xffffa27b), (short) (SaltSeed.value() ^ 0xffffdef6));
                // The limit message places maxRecipients between two copies of the same separator,
                // between the start and end resource texts.
                String message = messageStart + separator + maxRecipients + separator + getResources().getString(R.string.RequestMaxMsg01);
                showOkDialog(title, message, true, new DialogClearListener(this));
                refreshRecipients();
            } else {
                recipients.add(new StringPair(name, input));
                refreshRecipients();
                scrollToBottom();
                clearRecipientInput();
            }
        }
    }

    /**
     * The pay button is enabled only when the list has at least one recipient, the amount lies
     * inclusively within the limits, and the trimmed amount text does not equal a computed value,
     * compared ignoring case. onAmountChanged sets the button itself and then calls this, so this
     * check always has the last word.
     */
    private void updateSubmitButton() {
        boolean enabled = true;

        if (recipients == null || recipients.size() <= 0 || amount.compareTo(maxAmount) > 0 || amount.compareTo(minAmount) < 0 || amountInput.getText().toString().trim().equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (KeySeed.value() ^ 0x3d74), (short) (KeySeed.value() ^ 0x3c74)))) {
            enabled = false;
        }

        payButton.setEnabled(enabled);
    }

    /**
     * Recomputes the amount and its colouring after each edit of the amount field. A leading
     * marker is first stripped when the text is longer than one character, the text is then parsed
     * into amount, the field, pound sign, message and pay button are coloured for in-range or
     * out-of-range, and finally the text is stored and the submit rule applied.
     */
    private void onAmountChanged() {
        String payPrefix = StringDecryptor.decryptWithKeys("", (short) (MaskSeed.value() ^ 0x8d6), (short) (MaskSeed.value() ^ 0x3d48));
        if (amountInput.getText().toString().trim().length() > 0
                && amountInput.getText().toString().trim().startsWith(StringDecryptor.decryptMix("", (short) (KeySeed.value() ^ 0x1e0d)))
                && amountInput.getText().toString().trim().length() > MODE_NONE + 0x01) {
            String originalText = amountInput.getText().toString();
            LogUtil.debug(StringDecryptor.decryptXorMix("", (short) (CipherSeed.value() ^ 0xffffdbe6)), originalText);
            // One character is cut from the front of the trimmed text and the cursor is moved to
            // the end of what remains, so typing continues after the last digit.
            amountInput.setText(amountInput.getText().toString().trim().substring(MODE_NONE + 1));
            amountInput.setSelection(amountInput.getText().toString().trim().length());
        }

        try {
            if (amountInput.getText().toString().trim().length() > 0 &&
                    !amountInput.getText().toString().trim().equals(payPrefix)) {
                // The pay marker on its own counts as zero, and so does any text BigDecimal
                // rejects; the exception is reported but not rethrown.
                amount = new BigDecimal(amountInput.getText().toString().trim());
            } else {
                amount = BigDecimal.ZERO;
            }
        } catch (Exception ex) {
            amount = BigDecimal.ZERO;
            LogUtil.reportException(ex);
        }

        int maxComparison = amount.compareTo(maxAmount);
        String minimumPrefix = StringDecryptor.decryptShiftSub("", (short) (KeySeed.value() ^ 0x658f));
        // The && binds tighter than ||, so the first branch takes amounts within the limits and
        // also exactly zero. With limits 1 and 750: 0 and 20 take the first branch, 0.5 gets the
        // minimum message and 800 the maximum message.
        if (maxComparison <= 0 && amount.compareTo(minAmount) >= 0 || amount.compareTo(BigDecimal.ZERO) == 0) {
            // Inside the accepted range, text beginning with the pay marker is still shown red
            // with the minimum message and a disabled pay button.
            if (amountInput.getText().toString().startsWith(payPrefix)) {
                amountInput.setTextColor(Color.RED);
                poundSignView.setTextColor(Color.RED);
                payButton.setEnabled(false);
                validationText.setText(minimumPrefix + getString(R.string.Pound) + amountFormat.format(minAmount.doubleValue()));
                validationText.setTextColor(Color.RED);
            } else {
                amountInput.setTextColor(Color.BLACK);
                poundSignView.setTextColor(Color.BLACK);
                payButton.setEnabled(true);
                validationText.setText(R.string.SBAmountValidationMessage);
                validationText.setTextColor(Color.BLACK);
            }
        } else {
            amountInput.setTextColor(Color.RED);
            poundSignView.setTextColor(Color.RED);
            payButton.setEnabled(false);

            if (amount.compareTo(maxAmount) > 0 || amount.compareTo(minAmount) < 0) {
                amountInput.setTextColor(Color.RED);
                poundSignView.setTextColor(Color.RED);
                if (amount.compareTo(maxAmount) > 0) {
                    validationText.setText(StringDecryptor.decryptXor("", (short) (KeySeed.value() ^ 0x70c7)) + getString(R.string.Pound) + amountFormat.format(maxAmount.doubleValue()));
                    validationText.setTextColor(Color.RED);
                } else {
                    validationText.setText(minimumPrefix + getString(R.string.Pound) + amountFormat.format(minAmount.doubleValue()));
                    validationText.setTextColor(Color.RED);
                }
            }
        }

        amountText = amountInput.getText().toString().trim();
        updateSubmitButton();
    }

    /**
     * Must run after setContentView, since every lookup goes to the inflated layout; the
     * another-payment button, recipient strip, container and count view are looked up later in
     * onCreate instead.
     */
    private void bindViews() {
        payTypeImage = findViewById(R.id.ibpaytypeimageView);
        messageText = findViewById(R.id.tvMessage);
        nameLayout = findViewById(R.id.rlName);
        messageLayout = findViewById(R.id.rlMessage);
        contactNumberInput = findViewById(R.id.contactNumber);
        contactNameView = findViewById(R.id.contactNumberName);
        contactImage = findViewById(R.id.ivContactNumberNameImage);
        contactButton = findViewById(R.id.contactNumberButton);
        payButton = findViewById(R.id.PayButton);
        poundLayout = findViewById(R.id.PoundDisplayLayout);
        amountInput = findViewById(R.id.pound);
        messageEditor = findViewById(R.id.MsgEditor);
        messageCounter = findViewById(R.id.MsgCounter);
        scrollView = findViewById(R.id.SView);
        poundSignView = findViewById(R.id.poundSign);
        amountLayout = findViewById(R.id.linAmountLayout);
        dummyLayout = findViewById(R.id.dummyLayout);
        tapImage = findViewById(R.id.tap_image);
        validationText = findViewById(R.id.validationMessageText);
        splitBillButton = findViewById(R.id.ibSplitTheBill);
    }

    /**
     * Hides the soft keyboard for whichever of the two fields the input method is serving; when it
     * is the amount field, the amount is also reformatted, so leaving the field shows the
     * formatted value.
     */
    protected void hideKeyboard() {
        short serviceKey = (short) (KeySeed.value() ^ 0x1214);
        int[] serviceCodes = new int["".length()];
        CodePointReader serviceReader = new CodePointReader("");
        int serviceLength = 0;
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            serviceCodes[serviceLength] = codec.fromValue(codec.toValue(codePoint) - (serviceKey + serviceLength));
            serviceLength++;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(new String(serviceCodes, 0, serviceLength));

        if (imm.isActive(amountInput)) {
            imm.hideSoftInputFromWindow(amountInput.getWindowToken(), MODE_NONE);
            formatAmountField();
        } else if (imm.isActive(contactNumberInput)) {
            imm.hideSoftInputFromWindow(contactNumberInput.getWindowToken(), MODE_NONE);
        }
    }

    /**
     * Gives the amount field and the pound sign the same spoken description, the pound resource
     * followed by the current amount text; it is set once in onCreate from the starting amount.
     */
    private void updatePoundDescription() {
        amountInput.setContentDescription(getString(R.string.Pound) + amountInput.getText());
        poundSignView.setContentDescription(getString(R.string.Pound) + amountInput.getText());
    }

    /**
     * Focuses the amount field, puts the cursor after the last character and asks for the soft
     * keyboard; a touch on the pound sign leads here.
     */
    private void showKeyboard() {
        amountInput.requestFocus();
        if (amountInput.getText().toString().trim().length() > 0) {
            amountInput.setSelection(amountInput.getText().toString().trim().length());
        }
        ((InputMethodManager) getSystemService(StringDecryptor.decryptOffset("", (short) (CipherSeed.value() ^ 0xffffd60d), (short) (CipherSeed.value() ^ 0xfffff5db)))).showSoftInput(amountInput, MODE_NONE);
    }

    /**
     * Reads both limits from configuration, with fallback arguments 100 and 75000, and keeps them
     * in whole units through integer division by 100. If the fallbacks are returned, minAmount is
     * 1 and maxAmount is 750; a value of 150 would give 1 and a value of 99 would give 0, because
     * the fraction is dropped.
     */
    private void initAmountLimits() {
        String minText = Integer.toString(ConfigLookup.readAdjustedValue(StringDecryptor.decryptAndOr("", (short) (KeySeed.value() ^ 0x1f91)), 100) / 100);
        minAmount = new BigDecimal(minText);

        short maxKey = (short) (SaltSeed.value() ^ 0xffff9e3f);
        short maxOffset = (short) (SaltSeed.value() ^ 0xffffe0a0);
        int[] maxCodes = new int["".length()];
        CodePointReader maxReader = new CodePointReader("");
        int maxLength = 0;
        while (maxReader.hasNext()) {
            int codePoint = maxReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            maxCodes[maxLength] = codec.fromValue(codec.toValue(codePoint) - (maxKey + maxLength) - maxOffset);
            maxLength++;
        }
        String maxText = Integer.toString(ConfigLookup.readAdjustedValue(new String(maxCodes, 0, maxLength), 75000) / 100);
        maxAmount = new BigDecimal(maxText);
    }

    /**
     * The 100-millisecond delay lets the row just added be laid out before ScrollToBottomTask3
     * scrolls, so the scroll reaches the new end.
     */
    private void scrollToBottom() {
        new Handler().postDelayed(new ScrollToBottomTask3(this), 100L);
    }

    /**
     * Clearing the Editable fires the number field's text watchers just as typing would.
     */
    private void clearRecipientInput() {
        contactNumberInput.getText().clear();
    }

    /**
     * Rebuilds every row from the list: each inflated row shows the display name, its delete icon
     * carries the row index as tag and a spoken description of a computed prefix plus the name,
     * and PageClickListener handles the tap. The count text uses the singular resource only for
     * exactly one recipient, so zero and two or more use the plural. Then the strip visibility and
     * the submit button are updated.
     */
    private void refreshRecipients() {
        recipientsContainer.removeAllViews();
        RelativeLayout row;
        if (recipients != null) {
            for (int i = MODE_NONE; i < recipients.size(); i++) {
                row = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.pay_request_row, null);
                row.setLayoutParams(rowLayoutParams);
                ((TextView) row.findViewById(R.id.hsContactName)).setText(recipients.get(i).getFirst());
                row.findViewById(R.id.hsDeleteImage).setTag(i);
                row.findViewById(R.id.hsDeleteImage).setContentDescription(StringDecryptor.decryptOffset("", (short) (KeySeed.value() ^ 0x56d1), (short) (KeySeed.value() ^ 0x6bb0)) + ((TextView) row.findViewById(R.id.hsContactName)).getText().toString());
                row.findViewById(R.id.hsDeleteImage).setOnClickListener(new PageClickListener(this));
                recipientsContainer.addView(row);
            }

            int size = recipients.size();
            String mask = StringDecryptor.decryptMask("", (short) (SaltSeed.value() ^ 0xffffe74f), (short) (SaltSeed.value() ^ 0xffffc70d));
            if (size == 1) {
                recipientsCountView.setText(recipients.size() + mask + getResources().getString(R.string.RequestNumberOfSingle));
            } else {
                recipientsCountView.setText(recipients.size() + mask + getResources().getString(R.string.RequestNumberOfPlural));
            }
        }
        updateRecipientView();
        updateSubmitButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_request_entry);

        Intent intent = getIntent();
        short requestKey = (short) (MaskSeed.value() ^ 0x7caf);
        short requestOffset = (short) (MaskSeed.value() ^ 0x5d08);
        int[] requestCodes = new int["".length()];
        CodePointReader requestReader = new CodePointReader("");
        int requestLength = 0;
        while (requestReader.hasNext()) {
            int codePoint = requestReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            requestCodes[requestLength] = codec.fromValue(codec.toValue(codePoint) - (requestKey + requestLength) + requestOffset);
            requestLength++;
        }
        // getSerializableExtra gives null when the extra is absent.
        requestData = (AccountDetail) intent.getSerializableExtra(new String(requestCodes, 0, requestLength));

        Intent externalIntent = getIntent();
        short externalKey = (short) (SaltSeed.value() ^ 0xffffe0df);
        short externalOffset = (short) (SaltSeed.value() ^ 0xffffc65e);
        int[] externalCodes = new int["".length()];
        CodePointReader externalReader = new CodePointReader("");
        int externalLength = 0;
        while (externalReader.hasNext()) {
            int codePoint = externalReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            externalCodes[externalLength] = codec.fromValue(externalKey + externalLength + codec.toValue(codePoint) - externalOffset);
            externalLength++;
        }
        String externalFlag = new String(externalCodes, 0, externalLength);
        boolean hasPermission = false;
        fromExternalRequest = externalIntent.getBooleanExtra(externalFlag, false);

        Intent ticketIntent = getIntent();
        short ticketKey = (short) (KeySeed.value() ^ 0x78f6);
        int[] ticketCodes = new int["".length()];
        CodePointReader ticketReader = new CodePointReader("");
        int ticketLength = 0;
        while (ticketReader.hasNext()) {
            int codePoint = ticketReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            ticketCodes[ticketLength] = codec.fromValue(codec.toValue(codePoint) - (ticketKey + ticketKey + ticketKey + ticketLength));
            ticketLength++;
        }
        String ticketExtra = new String(ticketCodes, 0, ticketLength);
        // hasExtra decides first, so the ticket is null when the launching intent has no such
        // extra.
        prefillRequest = ticketIntent.hasExtra(ticketExtra)
                ? (Ticket) getIntent().getParcelableExtra(ticketExtra)
                : null;

        String defaultAmount = StringDecryptor.decryptXorMix("", (short) (CipherSeed.value() ^ 0xffffdc30));
        emptyValue = defaultAmount;
        short hintKey = (short) (KeySeed.value() ^ 0xb21);
        int[] hintCodes = new int["".length()];
        CodePointReader hintReader = new CodePointReader("");
        int hintLength = 0;
        while (hintReader.hasNext()) {
            int codePoint = hintReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            hintCodes[hintLength] = codec.fromValue(codec.toValue(codePoint) - (hintKey + hintKey + hintLength));
            hintLength++;
        }
        contactHint = new String(hintCodes, 0, hintLength);
        // With mode 0, submitRequest adds the local prefix to a pending contact.
        inputMode = MODE_NONE;

        setupToolbar();
        bindViews();

        // Two message limits, 30 and 18 characters; which one applies is chosen further down from
        // the screen parameters.
        InputFilter.LengthFilter messageLimit = new InputFilter.LengthFilter(30);
        InputFilter.LengthFilter shortMessageLimit = new InputFilter.LengthFilter(18);

        // The limits have to exist before any text reaches the amount field, because its watcher
        // compares the amount with them.
        initAmountLimits();

        contactNumberInput.setOnItemClickListener(new PickerItemListener(this));
        contactNumberInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        contactNumberInput.addTextChangedListener(contactTextWatcher);

        anotherPaymentButton = findViewById(R.id.AnotherPaymentButton);
        // Locale.US fixes the number symbols, so the same pattern gives the same output on every
        // device.
        amountFormat = NumberFormat.getInstance(Locale.US);
        ((DecimalFormat) amountFormat).applyPattern(StringDecryptor.decryptXor("", (short) (MaskSeed.value() ^ 0x4654)));

        payButton.setOnClickListener(clickListener);
        contactButton.setOnClickListener(clickListener);
        anotherPaymentButton.setOnClickListener(clickListener);
        contactNumberInput.addTextChangedListener(contactTextWatcher);
        messageEditor.addTextChangedListener(contactTextWatcher);
        payButton.setOnTouchListener(touchListener);
        anotherPaymentButton.setOnTouchListener(touchListener);
        contactButton.setOnTouchListener(touchListener);
        contactNameView.setOnTouchListener(touchListener);
        nameLayout.setOnTouchListener(touchListener);

        splitBillButton.setOnClickListener(clickListener);
        payTypeImage.setOnTouchListener(touchListener);

        amountText = defaultAmount;
        amountInput.setText(defaultAmount);

        InputFilter.LengthFilter amountLimit = new InputFilter.LengthFilter(8);
        // Filters run in array order: AmountInputFilter with argument 2 first, then the
        // 8-character cap on the whole text.
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter(2), amountLimit});
        amountInput.setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
        // Long press and text selection are turned off on the amount field, and a long click goes
        // to LongClickIgnorer.
        amountInput.setLongClickable(false);
        amountInput.setTextIsSelectable(false);
        amountInput.addTextChangedListener(amountTextWatcher);
        amountInput.setOnTouchListener(new EndCursorTouchListener(this));
        amountInput.setOnFocusChangeListener(new AmountFocusListener3(this));
        amountInput.setOnEditorActionListener(new EditorActionHandler(this));
        amountInput.setOnLongClickListener(new LongClickIgnorer(this));

        poundLayout.setVisibility(View.VISIBLE);
        poundLayout.setVisibility(View.VISIBLE);
        anotherPaymentButton.setVisibility(View.GONE);

        amountInput.setOnKeyListener(new EnterKeyListener(this));
        poundSignView.setOnTouchListener(new PressTouchListener(this));
        tapImage.setOnTouchListener(new DownTouchListener(this));
        validationText.setOnTouchListener(new CopyTouchListener(this));

        contactNumberInput.setInputType(96);
        // The key listener is built here rather than in the constructor; resetForm and showPayMode
        // reuse the same object, so those methods must not run before this line.
        numberKeyListener = new PhoneKeyListener(this);
        contactNumberInput.setKeyListener(numberKeyListener);
        contactNumberInput.setOnFocusChangeListener(new FocusChangeHandler(this));
        contactNumberInput.setFocusable(true);
        contactNumberInput.setOnKeyListener(new EnterKeyListener3(this));
        contactNumberInput.setOnLongClickListener(new LongClickConsumer(this));
        messageEditor.setOnKeyListener(new EnterKeyListener2(this));
        messageLayout.setOnClickListener(clickListener);

        messageEditor.setInputType(262288);
        messageEditor.setFilters(new InputFilter[]{messageLimit});
        messageEditor.setHorizontallyScrolling(false);
        // Two visible lines, with horizontal scrolling off so the message wraps.
        messageEditor.setLines(MODE_NONE + 2);

        short recipientsKey = (short) (KeySeed.value() ^ 0x306c);
        int[] recipientsCodes = new int["".length()];
        CodePointReader recipientsReader = new CodePointReader("");
        int recipientsLength = 0;
        while (recipientsReader.hasNext()) {
            int codePoint = recipientsReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            recipientsCodes[recipientsLength] = codec.fromValue(codec.toValue(codePoint) - (recipientsKey + recipientsLength));
            recipientsLength++;
        }
        // Caps the recipients list; 30 is the fallback argument to the configuration lookup.
        maxRecipients = ConfigLookup.readAdjustedValue(new String(recipientsCodes, 0, recipientsLength), 30);

        // The value is cast to Integer and unboxed, so the key must be present; a null value would
        // throw NullPointerException here.
        int mode = (Integer) params.get(StringDecryptor.decryptAndOr("", (short) (MaskSeed.value() ^ 0x1281)));

        // Mode 0 keeps the 30-character limit, modes 1 and 2 switch to 18, and any other value
        // leaves the 30-character filter set above in place.
        if (mode != MODE_NONE) {
            if (mode == MODE_NONE + 1 || mode == MODE_NONE + 2) {
                messageEditor.setFilters(new InputFilter[]{shortMessageLimit});
            }
        } else {
            messageEditor.setFilters(new InputFilter[]{messageLimit});
        }

        messageEditor.setText("");
        recipientScroll = findViewById(R.id.hScroll);
        recipientsContainer = findViewById(R.id.llScroll);
        recipientsCountView = findViewById(R.id.tvRecipients);
        isRecipientMode = false;

        rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the right margin is set, 10 pixels, so rows sit side by side with a gap between
        // them.
        rowLayoutParams.setMargins(MODE_NONE, MODE_NONE, 0x0A, MODE_NONE);

        // The first refresh with an empty list hides the strip, shows a zero count with the plural
        // text and leaves the pay button disabled.
        refreshRecipients();
        updateSubmitButton();

        short tagKey = (short) (CipherSeed.value() ^ 0xffffc4f4);
        short tagOffset = (short) (CipherSeed.value() ^ 0xffffc32a);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagCodes[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagLength) - tagOffset);
            tagLength++;
        }
        String configKey = new String(tagCodes, 0, tagLength);
        // requestTag keeps its constructor value unless the configuration lookup gives a non-null
        // result.
        if (ConfigLookup.lookupConfig(configKey) != null) {
            requestTag = ConfigLookup.lookupConfig(configKey);
        }

        // The message editor receives the key listener the constructor built as amountKeyListener.
        messageEditor.setKeyListener(amountKeyListener);
        openPending = getIntent().getBooleanExtra(StringDecryptor.decryptOffset("", (short) (CipherSeed.value() ^ 0xffff9a9c), (short) (CipherSeed.value() ^ 0xffffdefb)), false);

        // When the launching intent asks for it, the split-bill screen starts at once for request
        // code 2, carrying the ticket's amount or the default amount; awaitingResult is set and
        // openPending cleared so that the following onResume does not start a second copy.
        if (openPending) {
            Intent splitIntent = new Intent(this, SplitBillActivity.class);
            short sourceKey = (short) (KeySeed.value() ^ 0x3951);
            short sourceOffset = (short) (KeySeed.value() ^ 0x5688);
            int[] sourceCodes = new int["".length()];
            CodePointReader sourceReader = new CodePointReader("");
            int sourceLength = 0;
            while (sourceReader.hasNext()) {
                int codePoint = sourceReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                sourceCodes[sourceLength] = codec.fromValue(codec.toValue(codePoint) - (sourceKey + sourceLength) + sourceOffset);
                sourceLength++;
            }
            String sourceName = new String(sourceCodes, 0, sourceLength);
            short sourceValueKey = (short) (CipherSeed.value() ^ 0xffffa0d0);
            short sourceValueOffset = (short) (CipherSeed.value() ^ 0xfffff774);
            int[] sourceValueCodes = new int["".length()];
            CodePointReader sourceValueReader = new CodePointReader("");
            int sourceValueLength = 0;
            while (sourceValueReader.hasNext()) {
                int codePoint = sourceValueReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                sourceValueCodes[sourceValueLength] = codec.fromValue(sourceValueKey + sourceValueLength + codec.toValue(codePoint) - sourceValueOffset);
                sourceValueLength++;
            }
            splitIntent.putExtra(sourceName, new String(sourceValueCodes, 0, sourceValueLength));

            Ticket request = prefillRequest;
            short amountKey = (short) (CipherSeed.value() ^ 0xffffc1b7);
            int[] amountCodes = new int["".length()];
            CodePointReader amountReader = new CodePointReader("");
            int amountLength = 0;
            while (amountReader.hasNext()) {
                int codePoint = amountReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                amountCodes[amountLength] = codec.fromValue(codec.toValue(codePoint) - (amountKey + amountKey + amountKey + amountLength));
                amountLength++;
            }
            String amountExtra = new String(amountCodes, 0, amountLength);
            if (request != null) {
                splitIntent.putExtra(amountExtra, request.getAmount());
            } else {
                splitIntent.putExtra(amountExtra, defaultAmount);
            }
            startActivityForResult(splitIntent, MODE_NONE + 2);
            awaitingResult = true;
            validationText.setText(R.string.SBAmountValidationMessage);
            openPending = false;
        }

        updatePoundDescription();

        String contactsPermission = StringDecryptor.decryptXorMix("", (short) (SaltSeed.value() ^ 0xffffd1e1));
        // hasPermission starts false, so it is true only when the computed permission is granted
        // now.
        if (ContextCompat.checkSelfPermission(this, contactsPermission) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }

        hasContactPermission = hasPermission;

        // A missing permission is requested with a rationale, but not on an external request; the
        // answer arrives in onRequestPermissionsResult under CONTACTS_PERMISSION_REQUEST.
        if (!hasPermission) {
            if (!fromExternalRequest) {
                AppUtils2.requestPermissionWithRationale(this, contactsPermission,
                        ConfigValues3.CONTACTS_PERMISSION_REQUEST);
            }
        } else {
            // Load contacts
            ContentResolver contentResolver = getContentResolver();
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String[] projection = ContactProjection.PROJECTION;
            short selectionKey = (short) (MaskSeed.value() ^ 0x1def);
            int[] selectionCodes = new int["".length()];
            CodePointReader selectionReader = new CodePointReader("");
            int selectionLength = 0;
            while (selectionReader.hasNext()) {
                int codePoint = selectionReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                selectionCodes[selectionLength] = codec.fromValue(codec.toValue(codePoint) - (selectionKey + selectionKey + selectionLength));
                selectionLength++;
            }
            // The phone-number cursor, with ContactProjection's columns and a computed selection,
            // feeds the suggestions adapter; a threshold of 1 lets suggestions appear after the
            // first typed character.
            Cursor cursor = contentResolver.query(uri, projection, new String(selectionCodes, 0, selectionLength), null, null);

            SuggestionCursorAdapter cursorAdapter = new SuggestionCursorAdapter(this, cursor);
            contactNumberInput.setThreshold(MODE_NONE + 1);
            contactNumberInput.setAdapter(cursorAdapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();

        InputMethodManager imm = (InputMethodManager) getSystemService(
                StringDecryptor.decryptShift("", (short) (MaskSeed.value() ^ 0x347c)));

        imm.hideSoftInputFromWindow(contactNumberInput.getWindowToken(), MODE_NONE);
        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), MODE_NONE);
        imm.hideSoftInputFromWindow(messageEditor.getWindowToken(), MODE_NONE);

        formatAmountField();
        dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollView.scrollBy(MODE_NONE + 1, MODE_NONE + 1);
        if (SessionConfig3.getInstance().getHandler().isEnabled()) {
            showActionPrompt(MODE_NONE + 2, requestTag);
        }

        boolean splitPending = openPending;
        String defaultAmount = StringDecryptor.decryptOffset("\r", (short) (MaskSeed.value() ^ 0x3e3e), (short) (MaskSeed.value() ^ 0x177a));
        // A pending launch starts here only when onCreate has not already started one that is
        // still awaiting its result.
        if (splitPending && !awaitingResult) {
            // The form is reset first, so the amount that comes back from the split-bill screen
            // lands on an empty form.
            resetForm();
            Intent intent = new Intent(this, SplitBillActivity.class);
            String sourceName = StringDecryptor.decryptMask("", (short) (SaltSeed.value() ^ 0xffff886c), (short) (SaltSeed.value() ^ 0xfffff93a));
            short sourceKey = (short) (SaltSeed.value() ^ 0xfffff74b);
            short sourceOffset = (short) (SaltSeed.value() ^ 0xffffb8df);
            int[] sourceCodes = new int["".length()];
            CodePointReader sourceReader = new CodePointReader("");
            int sourceLength = 0;
            while (sourceReader.hasNext()) {
                int codePoint = sourceReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                sourceCodes[sourceLength] = codec.fromValue(sourceKey + sourceLength + codec.toValue(codePoint) - sourceOffset);
                sourceLength++;
            }
            intent.putExtra(sourceName, new String(sourceCodes, 0, sourceLength));

            Ticket request = prefillRequest;
            String initialAmount = request != null ? request.getAmount() : defaultAmount;

            intent.putExtra(StringDecryptor.decryptMix("", (short) (CipherSeed.value() ^ 0xfffff980)), initialAmount);
            startActivityForResult(intent, MODE_NONE + 2);
            openPending = false;
        }

        // Runs on every resume while the flag is set; since resetForm empties the list before
        // addRecipient, repeated resumes leave exactly one prefilled recipient instead of a
        // duplicate dialog.
        if (fromExternalRequest) {
            Ticket request = prefillRequest;
            if (request != null) {
                String number = request.getPhoneNumber();
                String current = screenName;
                StringBuilder builder = new StringBuilder();
                short logKey = (short) (SaltSeed.value() ^ 0xffffa174);
                int[] logCodes = new int["".length()];
                CodePointReader logReader = new CodePointReader("");
                int logLength = 0;
                while (logReader.hasNext()) {
                    int codePoint = logReader.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    logCodes[logLength] = codec.fromValue(logKey + logKey + logKey + logLength + codec.toValue(codePoint));
                    logLength++;
                }
                LogUtil.info(current, builder.append(new String(logCodes, 0, logLength)).append(number).toString());

                String localNumber = PhoneNumbers.addLocalPrefix(number);
                isRecipientMode = true;

                // The shown name is the ticket's display name when it is non-blank, except that a
                // display name equal, ignoring case, to a computed value is replaced by the
                // prefixed number; a null or blank display name falls back to the raw phone
                // number.
                String name = prefillRequest.getDisplayName() != null && prefillRequest.getDisplayName().trim().length() > MODE_NONE
                        ? prefillRequest.getDisplayName().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (KeySeed.value() ^ 0x88))) ? localNumber : prefillRequest.getDisplayName()
                        : prefillRequest.getPhoneNumber();

                resetForm();
                addRecipient(name, localNumber);
                amountInput.setText(prefillRequest.getAmount());
            } else {
                isRecipientMode = true;
                resetForm();
                // Without a ticket the form is reset and addRecipient is called with an empty name
                // and number.
                addRecipient("", "");
                amountInput.setText(defaultAmount);
            }

            // The prefilled amount is formatted as on leaving the field, and focus goes to the
            // number field.
            formatAmountField();
            contactNumberInput.requestFocus();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == ConfigValues3.CONTACTS_PERMISSION_REQUEST) {
            if (grantResults != null && grantResults.length > 0 && grantResults[MODE_NONE] == PackageManager.PERMISSION_GRANTED) {
                Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactProjection.PROJECTION, StringDecryptor.decryptAndOr("", (short) (MaskSeed.value() ^ 0x581f)), null, null);
                SuggestionCursorAdapter adapter = new SuggestionCursorAdapter(this, cursor);
                contactNumberInput.setThreshold(0x01);
                contactNumberInput.setAdapter(adapter);
            }
        } else if (requestCode == ConfigValues3.CONTACT_PICKER_PERMISSION_REQUEST) {
            if (grantResults != null && grantResults.length > 0 && grantResults[MODE_NONE] == PackageManager.PERMISSION_GRANTED) {
                openContactPicker();
            }
        }
    }

    /**
     * Listener classes reach this activity's private state through these static methods; most only
     * read, write or call the one member named, while submitForm and setDropdownVisible add their
     * own checks.
     */
    public static CursorEditText getAmountInput(MakeRequestActivity owner) {
        return owner.amountInput;
    }

    public static EditText getMessageEditor(MakeRequestActivity owner) {
        return owner.messageEditor;
    }

    public static LinearLayout getRecipientsContainer(MakeRequestActivity owner) {
        return owner.recipientsContainer;
    }

    public static ScrollView getScrollView(MakeRequestActivity owner) {
        return owner.scrollView;
    }

    public static ImageButton getSplitBillButton(MakeRequestActivity owner) {
        return owner.splitBillButton;
    }

    public static boolean isPickerOpen(MakeRequestActivity owner) {
        return owner.pickerOpen;
    }

    /**
     * Returns the autocomplete number field, the same view the contact picker and the typed-number
     * path fill.
     */
    public static AutoCompleteTextView getContactNameInput(MakeRequestActivity owner) {
        return owner.contactNumberInput;
    }

    /**
     * Returns the text view bound to the contactNumberName id.
     */
    public static TextView getContactNumberValue(MakeRequestActivity owner) {
        return owner.contactNameView;
    }

    public static Button getContactIcon(MakeRequestActivity owner) {
        return owner.contactButton;
    }

    /**
     * The same editor getMessageEditor returns.
     */
    public static EditText getMessageView(MakeRequestActivity owner) {
        return owner.messageEditor;
    }

    public static CursorEditText getAmountTextView(MakeRequestActivity owner) {
        return owner.amountInput;
    }

    public static boolean isInRecipientMode(MakeRequestActivity owner) {
        return owner.isRecipientMode;
    }

    public static void setRecipientMode(MakeRequestActivity owner, boolean recipientMode) {
        owner.isRecipientMode = recipientMode;
    }

    public static boolean hasContactAccess(MakeRequestActivity owner) {
        return owner.hasContactPermission;
    }

    public static void setContactPermission(MakeRequestActivity owner, boolean granted) {
        owner.hasContactPermission = granted;
    }

    public static void resetContactHint(MakeRequestActivity owner) {
        // Restores the hint built in onCreate.
        owner.contactNumberInput.setHint(owner.contactHint);
    }

    public static void openContactPicker(MakeRequestActivity owner) {
        owner.openContactPicker();
    }

    public static void startAnotherPayment(MakeRequestActivity owner) {
        // Reached from the another-payment button, it clears the sent state through resetForm.
        owner.resetForm();
    }

    // The click listener reaches the screen's context under several names.
    public static MakeRequestActivity getActivity(MakeRequestActivity owner) {
        // Returns the activity it was given.
        return owner;
    }

    public static MakeRequestActivity getNameActivity(MakeRequestActivity owner) {
        return owner;
    }

    public static MakeRequestActivity getNameRowContext(MakeRequestActivity owner) {
        return owner;
    }

    public static MakeRequestActivity getMessageActivity(MakeRequestActivity owner) {
        return owner;
    }

    public static void prepareRequest(MakeRequestActivity owner) {
        // Submits only if validateAndSubmit's checks pass; otherwise it shows the matching dialog.
        owner.validateAndSubmit();
    }

    public static void addRecipientEntry(MakeRequestActivity owner, String name, String phone) {
        owner.addRecipient(name, phone);
    }

    public static void clearInvalidEntry(MakeRequestActivity owner) {
        owner.showInvalidNumberError();
    }

    public static void updateFieldState(MakeRequestActivity owner) {
        owner.updateRecipientView();
    }

    public static void amountChanged(MakeRequestActivity owner) {
        owner.onAmountChanged();
    }

    // The request is confirmed with the passcode before it goes out (answered with request code 2).
    public static Intent buildPaymentIntent(MakeRequestActivity owner) {
        // The intent carries no extras; the caller has to start it for result itself.
        return new Intent(owner, CheckPasscodeActivity.class);
    }

    // A touch on the pound sign puts the cursor in the amount.
    public static void handleTouchDown(MakeRequestActivity owner) {
        owner.showKeyboard();
    }

    public static void finishRequest(MakeRequestActivity owner) {
        owner.showRequestSent();
    }

    // A tap on a recipient's delete icon (its tag is the row index) asks before removing it.
    public static void onItemClicked(MakeRequestActivity owner, Integer index) {
        // The Integer is unboxed for the call, so a null index throws NullPointerException.
        owner.confirmRecipientRemoval(index);
    }

    public static ArrayList<StringPair> getItems(MakeRequestActivity owner) {
        return owner.recipients;
    }

    public static void refreshItems(MakeRequestActivity owner) {
        owner.refreshRecipients();
    }

    public static void updateViews(MakeRequestActivity owner) {
        // The strip visibility first, then the submit button, as at the end of refreshRecipients.
        owner.updateRecipientView();
        owner.updateSubmitButton();
    }

    // The amount field lost focus: the limits are read again and the amount checked against them.
    public static void updateAmountLimits(MakeRequestActivity owner) {
        // The limits are read again before the amount is checked, so the check uses current
        // configuration.
        owner.initAmountLimits();
        owner.onAmountChanged();
    }

    // Done on the amount keyboard: the amount is shown in the app's format.
    public static void resetAmount(MakeRequestActivity owner) {
        owner.formatAmountField();
    }

    // Enter in the number field moves on to the message.
    public static View getNextField(MakeRequestActivity owner) {
        return owner.messageEditor;
    }

    // Enter in the number field adds the typed number as a recipient, when it is a valid mobile.
    public static void submitForm(MakeRequestActivity owner) {
        // The typed text is trimmed first; blank text does nothing, not even a button update.
        String typed = owner.contactNumberInput.getText().toString().trim();
        if (typed.isEmpty()) {
            return;
        }
        if (PhoneNumbers.isValidPhone(typed)) {
            // The typed number serves as both name and number, so its row shows the number;
            // addRecipient still adds the prefix, checks duplicates and enforces the limit.
            owner.addRecipient(typed, typed);
        } else {
            owner.showInvalidNumberError();
        }
        owner.updateSubmitButton();
    }

    // The screen's parameters; the input type of the message (which sets its length) is one of them.
    @SuppressWarnings("unchecked")
    public static HashMap<String, Integer> getTypeMap(MakeRequestActivity owner) {
        // A raw cast of the inherited params map; the unchecked conversion is silenced, and values
        // are assumed to be Integer as onCreate also assumes.
        return (HashMap) owner.params;
    }

    public static TextView getCounterView(MakeRequestActivity owner) {
        return owner.messageCounter;
    }

    // The contact button shows "clear" while the number field holds text, "add from contacts" when it is empty.
    public static void setClearVisible(MakeRequestActivity owner, boolean visible) {
        // The icon and its spoken description change together, so screen readers hear the action
        // the icon shows.
        owner.contactButton.setBackgroundResource(visible ? R.drawable.icn_clear : R.drawable.icn_search_add);
        owner.contactButton.setContentDescription(owner.getString(visible ? R.string.cdClearContactField : R.string.cdContactsList));
    }

    // The contact suggestions drop down under the number field while the user types a name.
    public static void setDropdownVisible(MakeRequestActivity owner, boolean visible) {
        // Without an adapter, as when contacts permission was never granted, there is no dropdown
        // to show or hide.
        if (owner.contactNumberInput.getAdapter() == null) {
            return;
        }
        if (visible) {
            owner.contactNumberInput.showDropDown();
        } else {
            owner.contactNumberInput.dismissDropDown();
        }
    }

    public static void setPendingContact(MakeRequestActivity owner, String contact) {
        // submitRequest reads this value as a fallback recipient.
        owner.pendingContact = contact;
    }

    // After an edit of the number or the message, the recipients row and the submit button follow.
    public static void reload(MakeRequestActivity owner) {
        // Same as updateViews.
        updateViews(owner);
    }

    public static void setPickerOpen(MakeRequestActivity owner, boolean open) {
        // The flag that isPickerOpen reports and resetForm clears.
        owner.pickerOpen = open;
    }
}
