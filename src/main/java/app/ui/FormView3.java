/*
 * Runs a customer-details form. onCreate binds the layout's views, attaches focus, click, text and
 * key listeners, and then fills the fields either from the launching intent or from a stored
 * record, chosen by a mode extra on that intent. Separate listener classes are built with this
 * form and reach its views and flags through the static accessors. Find address sends a lookup
 * request. A matching status reply opens an address lookup screen under request code 109, and
 * onActivityResult copies the chosen address into the manual fields. The add button copies every
 * field into a new TransferRequest, stores it in the inherited params map and finishes with
 * RESULT_OK.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Inherited members used below are appContext, actionBar, params, lastResponse, screenName,
 * showLoading, showAlertDialog and dismissDialog. All of them are read without being declared in
 * this class.
 */
public class FormView3 extends BaseActivity {
    private RelativeLayout expandedToolbarLayout;
    private TextInputLayout phoneInputLayout;
    private SharedPreferences preferences;
    /**
     * Customer record. saveCustomerDetails builds a new one from the fields, and the edit mode of
     * populateFromIntent reads one from customerStore.
     */
    private TransferRequest customer;
    private RelativeLayout expandedToolbarLayoutWithSpace;
    /**
     * Record held in params under a key from StringDecryptor.decryptMask. Its config is the
     * TransferRequest that carries the customer's fields.
     */
    private TimestampedRecord customerStore;
    /**
     * Payload of the matching status reply in onStatus. openNextScreen puts this same object into
     * params and then sets its message.
     */
    private TransferRequest currentCustomer;
    private RelativeLayout postcodeLayout;
    private TextInputLayout emailInputLayout;
    private LinearLayout manualAddressLayout;
    private TextView customerNameText = null;
    private TextView editNameText = null;
    private TextView enterAddressManuallyText = null;
    private TextView companyNameErrorText = null;
    private TextView phoneFormatErrorText = null;
    private TextView emailFormatErrorText = null;
    private TextView initialsText = null;
    private TextView customerDetailsText = null;
    private EditText companyNameEdit = null;
    private EditText phoneNumberEdit = null;
    private EditText emailAddressEdit = null;
    private EditText addressLine1Edit = null;
    private EditText addressLine2Edit = null;
    private EditText townCityEdit = null;
    private EditText postcodeEdit = null;
    private EditText houseNumberEdit = null;
    private EditText manualPostcodeEdit = null;
    private ImageView companyNameWarningImage = null;
    private ImageView companyNameWrongWarningImage = null;
    private ImageView phoneNumberWarningImage = null;
    private ImageView phoneNumberWrongWarningImage = null;
    private ImageView emailAddressWarningImage = null;
    private ImageView emailAddressWrongWarningImage = null;
    private ImageView houseNameNumWarningImage = null;
    private ImageView houseNameNumWrongWarningImage = null;
    private ImageView addressLine1WarningImage = null;
    private ImageView addressLine1WrongWarningImage = null;
    private ImageView addressLine2WarningImage = null;
    private ImageView addressLine2WrongWarningImage = null;
    private ImageView townCityWarningImage = null;
    private ImageView townCityWrongWarningImage = null;
    private ImageView manualPostcodeWarningImage = null;
    private ImageView manualPostcodeWrongWarningImage = null;
    private ContactsManager avatarHelper = null;
    private FrameLayout avatarFrame = null;
    private ImageView avatarImage = null;
    private Button findAddressButton = null;
    private Button addCustomerButton = null;
    private final int maxPostcodeLength = 5;
    /**
     * Set true by formatPhoneNumber before it calls setText. The text watchers fire inside
     * setText, so they already see the flag. Other classes read and change it through
     * isFormattingSuppressed and setFormattingSuppressed.
     */
    private boolean formattingSuppressed = false;
    /**
     * Each key listener, and the watcher below, is given this form when it is constructed.
     * setKeyListeners shares some of these instances between several fields.
     */
    private NumberKeyListener companyNameKeyListener = new CompanyNameKeyListener(this);
    private NumberKeyListener phoneKeyListener = new PhoneKeyListener(this);
    private NumberKeyListener postcodeKeyListener = new PostcodeKeyListener(this);
    private NumberKeyListener addressKeyListener = new AddressKeyListener(this);
    private NumberKeyListener houseNumberKeyListener = new HouseNumberKeyListener(this);
    /**
     * One watcher instance is attached to all nine edit fields in addTextWatchers.
     */
    private TextWatcher textWatcher = new CustomerDetailsWatcher(this);

    /**
     * Static accessors let the listener classes built with this form reach its views. Each returns
     * the field as stored, which stays null until bindViews has run.
     */
    public static ImageView getAddressLine1WrongWarningImage(FormView3 form) {
        return form.addressLine1WrongWarningImage;
    }

    public static EditText getAddressLine1Edit(FormView3 form) {
        return form.addressLine1Edit;
    }

    public static ImageView getManualPostcodeWrongWarningImage(FormView3 form) {
        return form.manualPostcodeWrongWarningImage;
    }

    public static ImageView getEmptyView(FormView3 form) {
        return form.addressLine2WrongWarningImage;
    }

    public static ImageView getEmailAddressWrongWarningImage(FormView3 form) {
        return form.emailAddressWrongWarningImage;
    }

    public static EditText getTownCityEdit(FormView3 form) {
        return form.townCityEdit;
    }

    public static ImageView getCompanyNameWrongWarningImage(FormView3 form) {
        return form.companyNameWrongWarningImage;
    }

    public static ImageView getTownCityWarningImage(FormView3 form) {
        return form.townCityWarningImage;
    }

    public static Button getFindAddressButton(FormView3 form) {
        return form.findAddressButton;
    }

    public static EditText getEmailAddressEdit(FormView3 form) {
        return form.emailAddressEdit;
    }

    public static EditText getCompanyNameEdit(FormView3 form) {
        return form.companyNameEdit;
    }

    /**
     * Lets outside listeners rerun the enable check on the add button after a field changes.
     */
    public static void refreshSaveButton(FormView3 form) {
        form.updateSaveButtonState();
    }

    public static ImageView getCompanyNameWarningImage(FormView3 form) {
        return form.companyNameWarningImage;
    }

    public static ImageView getPhoneNumberWarningImage(FormView3 form) {
        return form.phoneNumberWarningImage;
    }

    public static EditText getInputField(FormView3 form) {
        return form.addressLine2Edit;
    }

    public static ImageView getTownCityWrongWarningImage(FormView3 form) {
        return form.townCityWrongWarningImage;
    }

    /**
     * Routes a number through formatPhoneNumber. That method also sets formattingSuppressed and
     * replaces the phone field's text.
     */
    public static void applyPhoneNumber(FormView3 form, String phoneNumber) {
        form.formatPhoneNumber(phoneNumber);
    }

    public static boolean hasValidPhoneNumber(FormView3 form) {
        return form.isPhoneNumberValid();
    }

    public static ImageView getManualPostcodeWarningImage(FormView3 form) {
        return form.manualPostcodeWarningImage;
    }

    /**
     * Returns the value it was passed, so a caller can set the flag and test it in one expression.
     */
    public static boolean setFormattingSuppressed(FormView3 form, boolean suppressed) {
        form.formattingSuppressed = suppressed;
        return suppressed;
    }

    public static boolean isFormattingSuppressed(FormView3 form) {
        return form.formattingSuppressed;
    }

    public static ImageView getHouseNameNumWrongWarningImage(FormView3 form) {
        return form.houseNameNumWrongWarningImage;
    }

    public static TextView getCompanyNameErrorText(FormView3 form) {
        return form.companyNameErrorText;
    }

    public static ImageView getAddressLine1WarningImage(FormView3 form) {
        return form.addressLine1WarningImage;
    }

    public static ImageView getHouseNameNumWarningImage(FormView3 form) {
        return form.houseNameNumWarningImage;
    }

    public static EditText getPostcodeEdit(FormView3 form) {
        return form.postcodeEdit;
    }

    public static ImageView getPhoneNumberWrongWarningImage(FormView3 form) {
        return form.phoneNumberWrongWarningImage;
    }

    public static EditText getManualPostcodeEdit(FormView3 form) {
        return form.manualPostcodeEdit;
    }

    public static EditText getPhoneNumberEdit(FormView3 form) {
        return form.phoneNumberEdit;
    }

    public static ImageView getFilledView(FormView3 form) {
        return form.addressLine2WarningImage;
    }

    public static ImageView getEmailAddressWarningImage(FormView3 form) {
        return form.emailAddressWarningImage;
    }

    public static EditText getHouseNumberEdit(FormView3 form) {
        return form.houseNumberEdit;
    }

    /**
     * Email and phone get inline focus listeners here. Company name, both address lines, town/city
     * and manual postcode get listener objects built with this form. On blur, the inline listeners
     * show the valid marker for a good value, the wrong marker and error text for a bad one, and
     * nothing for an empty one. On focus, they hide the error text.
     */
    private void setFocusListeners() {
        this.emailAddressEdit.setOnFocusChangeListener((view, hasFocus) -> {
            // Text is read once per focus change, and both branches test this snapshot.
            String email = this.emailAddressEdit.getText().toString();
            if (!hasFocus) {
                // An empty email on blur gets a replacement hint. The hint is built by stepping
                // through code points with a CodeCursor and shifting each by twice the seed plus
                // its index.
                if (this.emailAddressEdit.getText().length() < 1) {
                    short seed = (short) (SeedGenerator.seedInt() ^ 0x5bd3);
                    int[] codes = new int["".length()];
                    CodeCursor cursor = new CodeCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.encode(seed + seed + length + codec.decode(ch));
                        length++;
                    }
                    this.emailInputLayout.setHint(new String(codes, 0, length));
                }
                // A non-empty email is judged by AppUtils2.matchesPattern. An empty one clears
                // both markers and the error text, which fits updateSaveButtonState accepting a
                // blank email.
                if (this.emailAddressEdit.getText().length() > 0) {
                    if (AppUtils2.matchesPattern(email)) {
                        this.emailAddressWarningImage.setVisibility(View.VISIBLE);
                        this.emailAddressWrongWarningImage.setVisibility(View.GONE);
                        this.emailFormatErrorText.setVisibility(View.GONE);
                    } else {
                        this.emailAddressWarningImage.setVisibility(View.GONE);
                        this.emailAddressWrongWarningImage.setVisibility(View.VISIBLE);
                        this.emailFormatErrorText.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.emailAddressWarningImage.setVisibility(View.GONE);
                    this.emailAddressWrongWarningImage.setVisibility(View.GONE);
                    this.emailFormatErrorText.setVisibility(View.GONE);
                }
            } else {
                // On focus the hint changes and the error text hides. Only a matching value
                // updates the markers, so a wrong marker left from the last blur stays visible
                // while the user edits.
                this.emailInputLayout.setHint(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x12bd), (short) (RandomSource2.nextRandomInt() ^ 0x53b1)));
                this.emailFormatErrorText.setVisibility(View.GONE);
                if (AppUtils2.matchesPattern(email)) {
                    this.emailAddressWarningImage.setVisibility(View.VISIBLE);
                    this.emailAddressWrongWarningImage.setVisibility(View.GONE);
                }
            }
        });
        this.phoneNumberEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                // An empty phone on blur puts back the optional hint.
                if (this.phoneNumberEdit.getText().length() < 1) {
                    this.phoneInputLayout.setHint(getString(R.string.phone_number_optional));
                }
                if (this.phoneNumberEdit.getText().length() > 0) {
                    // isPhoneNumberValid also accepts an empty field, but this branch is only
                    // reached when the length is above zero.
                    if (isPhoneNumberValid()) {
                        this.phoneNumberWarningImage.setVisibility(View.VISIBLE);
                        this.phoneNumberWrongWarningImage.setVisibility(View.GONE);
                        this.phoneFormatErrorText.setVisibility(View.GONE);
                    } else {
                        this.phoneNumberWarningImage.setVisibility(View.GONE);
                        this.phoneNumberWrongWarningImage.setVisibility(View.VISIBLE);
                        this.phoneFormatErrorText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty on blur hides both markers and leaves the format error text as it was.
                    // Gaining focus has already hidden that text.
                    this.phoneNumberWarningImage.setVisibility(View.GONE);
                    this.phoneNumberWrongWarningImage.setVisibility(View.GONE);
                }
            } else {
                // While focused, the phone field shows the business phone title as its hint.
                this.phoneInputLayout.setHint(getString(R.string.business_phone_number_title));
                this.phoneFormatErrorText.setVisibility(View.GONE);
                // isPhoneNumberValid is true for an empty field, so the length check decides
                // whether the valid marker shows. An invalid number leaves both markers as they
                // were.
                if (isPhoneNumberValid()) {
                    if (this.phoneNumberEdit.getText().length() > 0) {
                        this.phoneNumberWarningImage.setVisibility(View.VISIBLE);
                    } else {
                        this.phoneNumberWarningImage.setVisibility(View.GONE);
                    }
                    this.phoneNumberWrongWarningImage.setVisibility(View.GONE);
                }
            }
        });
        // The remaining five fields get focus listener objects constructed with this form.
        this.companyNameEdit.setOnFocusChangeListener(new FocusVisibilityListener(this));
        this.addressLine1Edit.setOnFocusChangeListener(new FocusToggleListener3(this));
        this.addressLine2Edit.setOnFocusChangeListener(new FocusToggleListener2(this));
        this.townCityEdit.setOnFocusChangeListener(new TownCityFocusListener(this));
        this.manualPostcodeEdit.setOnFocusChangeListener(new FormFocusListener(this));
    }

    /**
     * Each click handler only forwards the view to a private method.
     */
    private void setClickListeners() {
        this.enterAddressManuallyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEnterAddressManuallyClicked(view);
            }
        });
        this.findAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFindAddressClicked(view);
            }
        });
        this.addCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddCustomerClicked(view);
            }
        });
    }

    private void onEnterAddressManuallyClicked(View v) {
        this.manualAddressLayout.setVisibility(View.VISIBLE);
        this.postcodeLayout.setVisibility(View.GONE);
        focusAndShowKeyboard(this.addressLine1Edit);
    }

    /**
     * Shows loading and then dispatches an action through ActionDispatcher2, passing this form and
     * two parameters. The action name comes from the loop below, which shifts each code down by
     * three times the seed plus its index.
     */
    private void onFindAddressClicked(View v) {
        // The house number is trimmed but the postcode is passed untrimmed. openNextScreen later
        // trims the postcode when it adds it as an extra.
        String[] params = {this.houseNumberEdit.getText().toString().trim(), this.postcodeEdit.getText().toString()};
        showLoading();
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0xffffee87);
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.encode(codec.decode(ch) - (seed + seed + seed + length));
            length++;
        }
        dispatcher.dispatch(new String(codes, 0, length), this, params);
    }

    private void onAddCustomerClicked(View v) {
        Intent intent = getIntent();
        String modeKey = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x7b29));
        // The mode extra chooses the result intent. If it equals either of the first two derived
        // names, the result is CreateInvoiceActivity. If it equals the third, the result is
        // ImportContactsActivity. Otherwise the result is null and the result carries no data.
        // getStringExtra is dereferenced directly, so the mode extra must be present.
        Intent targetIntent = !intent.getStringExtra(modeKey)
                .equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x4aab)))
                && !intent.getStringExtra(modeKey)
                .equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0x406e)))
                ? intent.getStringExtra(modeKey)
                .equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xfffff6c6)))
                ? new Intent(this.appContext, ImportContactsActivity.class) : null : new Intent(this.appContext, CreateInvoiceActivity.class);
        // Saving before setResult puts the record into params before this screen finishes.
        saveCustomerDetails();
        setResult(Activity.RESULT_OK, targetIntent);
        finish();
    }

    /**
     * Must run first in onCreate, because every later method reads the fields set here. It also
     * underlines the manual-address link, creates the contacts helper used for avatars, and opens
     * the private preferences used by showFirstRunDialog.
     */
    private void bindViews() {
        this.actionBar.setTitle(getString(R.string.customer_details_title));
        this.customerNameText = (TextView) findViewById(R.id.tvCustomerName);
        this.editNameText = (TextView) findViewById(R.id.txtEdit);
        this.enterAddressManuallyText = (TextView) findViewById(R.id.enterAddressManually);
        this.companyNameErrorText = (TextView) findViewById(R.id.companyNameErrorMsg);
        this.phoneFormatErrorText = (TextView) findViewById(R.id.phoneNumberFormatErrorMsg);
        this.emailFormatErrorText = (TextView) findViewById(R.id.emailFormatErrorMsg);
        this.initialsText = (TextView) findViewById(R.id.initials_textview);
        this.customerDetailsText = (TextView) findViewById(R.id.customer_details_text);
        this.findAddressButton = (Button) findViewById(R.id.btnFindAddress);
        this.addCustomerButton = (Button) findViewById(R.id.btnAddCustomer);
        this.emailInputLayout = (TextInputLayout) findViewById(R.id.tilEmailAddress);
        this.phoneInputLayout = (TextInputLayout) findViewById(R.id.tilPhoneNumber);
        this.companyNameEdit = (EditText) findViewById(R.id.etNameOfCompany);
        this.phoneNumberEdit = (EditText) findViewById(R.id.etPhoneNumber);
        this.emailAddressEdit = (EditText) findViewById(R.id.etEmailAddress);
        this.postcodeEdit = (EditText) findViewById(R.id.etPostcode);
        this.houseNumberEdit = (EditText) findViewById(R.id.etHouseNumber);
        this.addressLine1Edit = (EditText) findViewById(R.id.etAddressLine1);
        this.addressLine2Edit = (EditText) findViewById(R.id.etAddressLine2);
        this.townCityEdit = (EditText) findViewById(R.id.etTownCity);
        this.manualPostcodeEdit = (EditText) findViewById(R.id.etManualPostcode);
        this.manualAddressLayout = (LinearLayout) findViewById(R.id.llManualAddress);
        this.postcodeLayout = (RelativeLayout) findViewById(R.id.rlPostcode);
        this.expandedToolbarLayout = (RelativeLayout) findViewById(R.id.expanded_toolbar_layout);
        this.expandedToolbarLayoutWithSpace = (RelativeLayout) findViewById(R.id.expanded_toolbar_layout_with_space);
        this.companyNameWarningImage = (ImageView) findViewById(R.id.companyNameWarningImage);
        this.companyNameWrongWarningImage = (ImageView) findViewById(R.id.companyNameWrongWarningImage);
        this.phoneNumberWarningImage = (ImageView) findViewById(R.id.phoneNumberWarningImage);
        this.phoneNumberWrongWarningImage = (ImageView) findViewById(R.id.phoneNumberWrongWarningImage);
        this.emailAddressWarningImage = (ImageView) findViewById(R.id.emailAddressWarningImage);
        this.emailAddressWrongWarningImage = (ImageView) findViewById(R.id.emailAddressWrongWarningImage);
        this.houseNameNumWarningImage = (ImageView) findViewById(R.id.HouseNameNumWarningImage);
        this.houseNameNumWrongWarningImage = (ImageView) findViewById(R.id.HouseNameNumWrongWarningImage);
        this.addressLine1WarningImage = (ImageView) findViewById(R.id.addressLine1WarningImage);
        this.addressLine1WrongWarningImage = (ImageView) findViewById(R.id.addressLine1WrongWarningImage);
        this.addressLine2WarningImage = (ImageView) findViewById(R.id.addressLine2WarningImage);
        this.addressLine2WrongWarningImage = (ImageView) findViewById(R.id.addressLine2WrongWarningImage);
        this.townCityWarningImage = (ImageView) findViewById(R.id.townCityWarningImage);
        this.townCityWrongWarningImage = (ImageView) findViewById(R.id.townCityWrongWarningImage);
        this.manualPostcodeWarningImage = (ImageView) findViewById(R.id.manualPostcodeWarningImage);
        this.manualPostcodeWrongWarningImage = (ImageView) findViewById(R.id.manualPostcodeWrongWarningImage);
        this.avatarImage = (ImageView) findViewById(R.id.avatar_image);
        this.avatarFrame = (FrameLayout) findViewById(R.id.fl_avatar);
        // Raises the avatar frame above its overlapping siblings in the parent layout.
        this.avatarFrame.bringToFront();
        SpannableString content = new SpannableString(getString(R.string.manually_enter_address));
        // The underline covers the whole text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.enterAddressManuallyText.setText(content);
        this.avatarHelper = new ContactsManager(this);
        // The preferences name uses two seeds. Each output code is encode(seed + index + decoded
        // code + seed1).
        short seed = (short) (SeedGenerator.seedInt() ^ 0x1f0c);
        short seed1 = (short) (SeedGenerator.seedInt() ^ 0x1337);
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.encode(seed + length + codec.decode(ch) + seed1);
            length++;
        }
        // MODE_PRIVATE limits the preferences file to this app.
        this.preferences = getSharedPreferences(new String(codes, 0, length), Context.MODE_PRIVATE);
    }

    /**
     * Normalises a phone number against two prefixes built by code-point loops. It writes the
     * result back into the phone field with the cursor at the end.
     */
    private void formatPhoneNumber(String phoneNumber) {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x4611);
        short seed1 = (short) (RandomSource2.nextRandomInt() ^ 0x38b);
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.encode(codec.decode(ch) - (seed + length) + seed1);
            length++;
        }
        String prefix = new String(codes, 0, length);
        String formattedPhoneNumber;
        // Keep a leading prefix, drop every other occurrence of it.
        if (phoneNumber.startsWith(prefix)) {
            // substring(1) drops the first character before every other copy of the prefix is
            // stripped, and then the prefix is put back once. For example, with prefix p and input
            // pxpy the result is p plus xy, which is pxy.
            formattedPhoneNumber = prefix + phoneNumber.substring(1, phoneNumber.length()).replace(prefix, "");
        } else {
            formattedPhoneNumber = phoneNumber.replace(prefix, "");
        }
        short seed2 = (short) (SeedGenerator.seedInt() ^ 0x6ea2);
        short seed3 = (short) (SeedGenerator.seedInt() ^ 0x565e);
        int[] codes1 = new int["".length()];
        CodeCursor cursor1 = new CodeCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.of(ch);
            codes1[length1] = codec.encode(seed2 + length1 + codec.decode(ch) - seed3);
            length1++;
        }
        // Remove a zero at index 3 after the other prefix.
        if (formattedPhoneNumber.startsWith(new String(codes1, 0, length1)) && formattedPhoneNumber.charAt(3) == '0') {
            // deleteCharAt shifts every later character left by one, so the old index 4 becomes
            // index 3.
            StringBuilder sb = new StringBuilder(formattedPhoneNumber);
            sb.deleteCharAt(3);
            formattedPhoneNumber = sb.toString();
        }
        // The flag is set before setText because Android calls the text watchers synchronously
        // inside setText.
        this.formattingSuppressed = true;
        this.phoneNumberEdit.setText(formattedPhoneNumber);
        // setText moves the cursor to the start, so the selection is moved to the end of the new
        // text.
        this.phoneNumberEdit.setSelection(formattedPhoneNumber.length());
    }

    /**
     * The one shared watcher goes on all nine fields. This runs before populateFromIntent, so the
     * setText calls made there also reach the watcher.
     */
    private void addTextWatchers() {
        this.emailAddressEdit.addTextChangedListener(this.textWatcher);
        this.phoneNumberEdit.addTextChangedListener(this.textWatcher);
        this.companyNameEdit.addTextChangedListener(this.textWatcher);
        this.houseNumberEdit.addTextChangedListener(this.textWatcher);
        this.postcodeEdit.addTextChangedListener(this.textWatcher);
        this.addressLine1Edit.addTextChangedListener(this.textWatcher);
        this.addressLine2Edit.addTextChangedListener(this.textWatcher);
        this.townCityEdit.addTextChangedListener(this.textWatcher);
        this.manualPostcodeEdit.addTextChangedListener(this.textWatcher);
    }

    private void setKeyListeners() {
        this.companyNameEdit.setKeyListener(this.companyNameKeyListener);
        this.phoneNumberEdit.setKeyListener(this.phoneKeyListener);
        this.houseNumberEdit.setKeyListener(this.houseNumberKeyListener);
        this.postcodeEdit.setKeyListener(this.postcodeKeyListener);
        this.addressLine1Edit.setKeyListener(this.houseNumberKeyListener);
        this.addressLine2Edit.setKeyListener(this.addressKeyListener);
        this.townCityEdit.setKeyListener(this.addressKeyListener);
        this.manualPostcodeEdit.setKeyListener(this.postcodeKeyListener);
    }

    /**
     * Chooses one of three avatars: the contact photo found by phone number, an initial from
     * branch over a drawable made from the number, or the default icon. A blank phone number gives
     * the default icon whatever branch holds.
     */
    private void updateAvatar(String branch, String phoneNumber) {
        if (!AppUtils2.isBlank(phoneNumber)) {
            // The contact id is looked up by phone and its photo is loaded. A null bitmap falls
            // through to the initial or default branch.
            Bitmap bm = this.avatarHelper.getContactPhoto(this.avatarHelper.getContactIdByPhone(phoneNumber));
            if (bm != null) {
                try {
                    // A 35 dp size in pixels. extractThumbnail then scales and centre-crops the
                    // photo to a square of that side.
                    int dimen = AppUtils2.dpToPx(this, 35);
                    Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(bm, dimen, dimen);
                    if (ThumbImage != null) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), ThumbImage);
                        // A radius of half the larger side makes the square thumbnail a circle.
                        // For example, a 70 by 70 thumbnail gets radius 35.0.
                        roundedBitmapDrawable.setCornerRadius(Math.max(ThumbImage.getWidth(), ThumbImage.getHeight()) / 2.0f);
                        this.avatarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        this.avatarImage.setImageDrawable(roundedBitmapDrawable);
                    }
                } catch (Exception ex) {
                    // Any failure while scaling or drawing is reported here, and the avatar stays
                    // as it was.
                    LogUtil.reportException(ex);
                }
            } else if (!AppUtils2.isBlank(branch) && AppUtils2.matchesPattern6(("" + branch.charAt(0)).trim())) {
                this.initialsText.setVisibility(View.VISIBLE);
                this.initialsText.setText(String.valueOf(branch.charAt(0)).toUpperCase());
                this.avatarImage.setImageDrawable(ImageUtils.createDigitAvatar(this, phoneNumber));
            } else {
                // No photo and no usable initial: default icon, blue shadow background, and the
                // initials hidden.
                this.avatarImage.setImageResource(R.drawable.default_avatar_icon);
                this.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                this.initialsText.setVisibility(View.GONE);
            }
        } else {
            this.avatarImage.setImageResource(R.drawable.default_avatar_icon);
            this.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
            this.initialsText.setVisibility(View.GONE);
        }
        // The content description is set after every branch, including the default one.
        this.avatarImage.setContentDescription(getResources().getString(R.string.cdPayAPerson));
    }

    /**
     * Fills the form according to the mode extra. Details mode takes the name, phone and email
     * extras. A create mode shows a blank form with a placeholder title. An edit mode loads the
     * record from params. A manual-fill mode copies individual address extras. A mode matching
     * none of these leaves the fields empty. Every path ends by calling showFirstRunDialog.
     */
    private void populateFromIntent() {
        Intent intent = getIntent();
        short seed = (short) (SeedGenerator2.nextInt() ^ 0xffff95a4);
        short seed1 = (short) (SeedGenerator2.nextInt() ^ 0xffffd4cc);
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.encode(seed + length + codec.decode(ch) - seed1);
            length++;
        }
        String modeKey = new String(codes, 0, length);
        // The mode is dereferenced by equalsIgnoreCase below, so each launch must carry this
        // extra.
        String mode = intent.getStringExtra(modeKey);
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0xffffd2cf);
        int[] codes1 = new int["".length()];
        CodeCursor cursor1 = new CodeCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.of(ch);
            codes1[length1] = codec.encode(codec.decode(ch) - (seed2 + seed2 + seed2 + length1));
            length1++;
        }
        // The comparison text comes from a loop that shifts each code down by three times the seed
        // plus its index.
        boolean isCustomerDetails = mode.equalsIgnoreCase(new String(codes1, 0, length1));
        short seed3 = (short) (SeedGenerator.seedInt() ^ 0x36cc);
        int[] codes2 = new int["".length()];
        CodeCursor cursor2 = new CodeCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[length2] = codec.encode(seed3 + seed3 + seed3 + length2 + codec.decode(ch));
            length2++;
        }
        // The name, email and phone extra keys are read here because both the details and
        // manual-fill branches use them.
        String nameKey = new String(codes2, 0, length2);
        String emailKey = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0x78ae));
        String phoneKey = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffe57c));
        if (isCustomerDetails) {
            setTitle(getString(R.string.customer_details_title));
            String name = intent.getStringExtra(nameKey);
            String phoneNumber = intent.getStringExtra(phoneKey);
            String emailAddress = intent.getStringExtra(emailKey);
            this.customerNameText.setText(name);
            // The name fills both the header and the company field. The company valid marker is
            // then shown without any check on the name.
            this.companyNameEdit.setText(name);
            this.phoneNumberEdit.setText(phoneNumber);
            // Email is optional. A blank one leaves the field and both markers alone. Otherwise
            // matchesPattern decides which of the two markers appears.
            if (!AppUtils2.isBlank(emailAddress)) {
                this.emailAddressEdit.setText(emailAddress);
                if (AppUtils2.matchesPattern(emailAddress)) {
                    this.emailAddressWarningImage.setVisibility(View.VISIBLE);
                } else {
                    this.emailAddressWrongWarningImage.setVisibility(View.VISIBLE);
                }
            }
            this.companyNameWarningImage.setVisibility(View.VISIBLE);
            if (this.phoneNumberEdit.getText().length() > 0) {
                this.phoneNumberWarningImage.setVisibility(View.VISIBLE);
            } else {
                this.phoneNumberWarningImage.setVisibility(View.GONE);
            }
            // The avatar is built from the passed name and phone extras, not from the field
            // contents.
            updateAvatar(name, phoneNumber);
            // Focus goes to the first empty field, email before house number. onCreate requests
            // focus on the company name after this method returns.
            if (AppUtils2.isBlank(this.emailAddressEdit.getText().toString())) {
                focusAndShowKeyboard(this.emailAddressEdit);
            } else if (AppUtils2.isBlank(this.houseNumberEdit.getText().toString())) {
                focusAndShowKeyboard(this.houseNumberEdit);
            }
            this.customerDetailsText.setVisibility(View.GONE);
        } else {
            String callingActivity = intent.getStringExtra(modeKey);
            short seed4 = (short) (RandomSource2.nextRandomInt() ^ 0x74c5);
            int[] codes3 = new int["".length()];
            CodeCursor cursor3 = new CodeCursor("");
            int length3 = 0;
            while (cursor3.hasNext()) {
                int ch = cursor3.next();
                CharCodec codec = CharCodec.of(ch);
                codes3[length3] = codec.encode(codec.decode(ch) - (seed4 + length3));
                length3++;
            }
            // Create mode: a blank form titled for a new customer.
            if (callingActivity.equalsIgnoreCase(new String(codes3, 0, length3))) {
                setTitle(getString(R.string.create_a_new_customer));
                String customerName = getString(R.string.customer_name);
                String placeholder = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x351c));
                short seed5 = (short) (RandomSource2.nextRandomInt() ^ 0x3f3f);
                short seed6 = (short) (RandomSource2.nextRandomInt() ^ 0xb7f);
                int[] codes4 = new int["".length()];
                CodeCursor cursor4 = new CodeCursor("");
                int length4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes4[length4] = codec.encode(codec.decode(ch) - (seed5 + length4) - seed6);
                    length4++;
                }
                // A placeholder in the customer_name string is replaced with a derived text. The
                // edit link, avatar and both expanded toolbars are hidden, and the explanatory
                // text is shown.
                this.customerNameText.setText(customerName.replace(placeholder, new String(codes4, 0, length4)));
                this.editNameText.setVisibility(View.GONE);
                this.avatarFrame.setVisibility(View.GONE);
                this.expandedToolbarLayout.setVisibility(View.GONE);
                this.expandedToolbarLayoutWithSpace.setVisibility(View.GONE);
                this.customerDetailsText.setVisibility(View.VISIBLE);
                // The phone field starts with the optional hint, because no number is filled in.
                this.phoneInputLayout.setHint(getString(R.string.phone_number_optional));
            } else if (intent.getStringExtra(modeKey)
                    .equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0x4694), (short) (SeedGenerator.seedInt() ^ 0x7063)))) {
                // Edit mode: the stored record is looked up in params under the key from
                // decryptMask.
                String customerStoreKey = StringDecryptor.decryptMask("",
                        (short) (SeedGenerator.seedInt() ^ 0x6500), (short) (SeedGenerator.seedInt() ^ 0x1b52));
                // Without a stored record, nothing is filled in.
                if (this.params.get(customerStoreKey) != null) {
                    this.customerStore = (TimestampedRecord) this.params.get(customerStoreKey);
                    // TransferRequest fields are reused as form fields. Branch holds the company
                    // name, reference the phone, iban the email, account and amount the two
                    // address lines, code the town/city, and email the postcode.
                    // saveCustomerDetails writes back the same mapping.
                    this.customer = this.customerStore.getConfig();
                    String branch = this.customer.getBranch();
                    this.customerNameText.setText(branch);
                    this.companyNameEdit.setText(this.customer.getBranch());
                    // Puts the cursor after the loaded company name.
                    this.companyNameEdit.setSelection(this.companyNameEdit.length());
                    this.phoneNumberEdit.setText(this.customer.getReference());
                    if (!AppUtils2.isBlank(this.customer.getIban())) {
                        this.emailAddressEdit.setText(this.customer.getIban());
                    }
                    this.addressLine1Edit.setText(this.customer.getAccount());
                    this.addressLine2Edit.setText(this.customer.getAmount());
                    this.townCityEdit.setText(this.customer.getCode());
                    this.manualPostcodeEdit.setText(this.customer.getEmail());
                    // The manual block is shown because the address fields have just been filled.
                    this.manualAddressLayout.setVisibility(View.VISIBLE);
                    this.postcodeLayout.setVisibility(View.GONE);
                    if (this.phoneNumberEdit.getText().length() > 0) {
                        this.phoneNumberWarningImage.setVisibility(View.VISIBLE);
                    } else {
                        this.phoneNumberWarningImage.setVisibility(View.GONE);
                    }
                    if (!AppUtils2.isBlank(this.customer.getIban())) {
                        this.emailAddressWarningImage.setVisibility(View.VISIBLE);
                    }
                    // The four address markers are shown without checking whether the loaded
                    // values are empty.
                    this.addressLine1WarningImage.setVisibility(View.VISIBLE);
                    this.addressLine2WarningImage.setVisibility(View.VISIBLE);
                    this.townCityWarningImage.setVisibility(View.VISIBLE);
                    this.manualPostcodeWarningImage.setVisibility(View.VISIBLE);
                    updateAvatar(this.customer.getBranch(), this.customer.getReference());
                    this.customerDetailsText.setVisibility(View.GONE);
                    // The hint follows the phone field: the business title when filled, the
                    // optional label when empty.
                    if (this.phoneNumberEdit.getText().length() > 0) {
                        this.phoneInputLayout.setHint(getString(R.string.business_phone_number_title));
                    } else {
                        this.phoneInputLayout.setHint(getString(R.string.phone_number_optional));
                    }
                }
            } else {
                // Manual-fill mode: fields are copied from individual extras.
                String manualFill = intent.getStringExtra(modeKey);
                short seed5 = (short) (RandomSource.nextInt() ^ 0xffffe09a);
                short seed6 = (short) (RandomSource.nextInt() ^ 0xffff9523);
                int[] codes4 = new int["".length()];
                CodeCursor cursor4 = new CodeCursor("");
                int length4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes4[length4] = codec.encode(seed5 + length4 + codec.decode(ch) - seed6);
                    length4++;
                }
                if (manualFill.equalsIgnoreCase(new String(codes4, 0, length4))) {
                    this.manualAddressLayout.setVisibility(View.VISIBLE);
                    this.postcodeLayout.setVisibility(View.GONE);
                    String companyName = intent.getStringExtra(nameKey);
                    this.customerNameText.setText(getString(R.string.customer_name)
                            .replace(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0xfffff5bc)), companyName));
                    this.companyNameEdit.setText(companyName);
                    // Each extra is copied only when present, and only then is its valid marker
                    // shown. The values are not validated here.
                    if (intent.getStringExtra(phoneKey) != null) {
                        this.phoneNumberEdit.setText(intent.getStringExtra(phoneKey));
                        this.phoneNumberWarningImage.setVisibility(View.VISIBLE);
                    }
                    if (intent.getStringExtra(emailKey) != null) {
                        this.emailAddressEdit.setText(intent.getStringExtra(emailKey));
                        this.emailAddressWarningImage.setVisibility(View.VISIBLE);
                    }
                    short seed7 = (short) (RandomSource.nextInt() ^ 0xffff924b);
                    int[] codes5 = new int["".length()];
                    CodeCursor cursor5 = new CodeCursor("");
                    int length5 = 0;
                    while (cursor5.hasNext()) {
                        int ch = cursor5.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes5[length5] = codec.encode(seed7 + seed7 + seed7 + length5 + codec.decode(ch));
                        length5++;
                    }
                    String addressLine1Key = new String(codes5, 0, length5);
                    if (intent.getStringExtra(addressLine1Key) != null) {
                        this.addressLine1Edit.setText(intent.getStringExtra(addressLine1Key));
                        this.addressLine1WarningImage.setVisibility(View.VISIBLE);
                    }
                    String addressLine2Key = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1515));
                    if (intent.getStringExtra(addressLine2Key) != null) {
                        this.addressLine2Edit.setText(intent.getStringExtra(addressLine2Key));
                        this.addressLine2WarningImage.setVisibility(View.VISIBLE);
                    }
                    String townCityKey = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x6660));
                    if (intent.getStringExtra(townCityKey) != null) {
                        this.townCityEdit.setText(intent.getStringExtra(townCityKey));
                        this.townCityWarningImage.setVisibility(View.VISIBLE);
                    }
                    short seed8 = (short) (SeedGenerator.seedInt() ^ 0x4ebb);
                    int[] codes6 = new int["".length()];
                    CodeCursor cursor6 = new CodeCursor("");
                    int length6 = 0;
                    while (cursor6.hasNext()) {
                        int ch = cursor6.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes6[length6] = codec.encode(codec.decode(ch) - (seed8 + length6));
                        length6++;
                    }
                    // The postcode key's codes are shifted down by the seed plus the index.
                    String postcodeKey = new String(codes6, 0, length6);
                    if (intent.getStringExtra(postcodeKey) != null) {
                        this.manualPostcodeEdit.setText(intent.getStringExtra(postcodeKey));
                        this.manualPostcodeWarningImage.setVisibility(View.VISIBLE);
                    }
                    // The avatar uses the name and phone extras, as in details mode.
                    updateAvatar(companyName, intent.getStringExtra(phoneKey));
                    this.customerDetailsText.setVisibility(View.GONE);
                }
            }
        }
        // Runs after every branch, including a mode that matched nothing.
        showFirstRunDialog();
    }

    /**
     * Builds a fresh TransferRequest from the trimmed field values, using the mapping described in
     * populateFromIntent. It attaches that request to the stored record, creating one if none
     * exists, and puts the record back in params. A blank email leaves iban unset instead of
     * empty.
     */
    private void saveCustomerDetails() {
        this.customer = new TransferRequest();
        this.customer.setBranch(this.companyNameEdit.getText().toString().trim());
        this.customer.setReference(this.phoneNumberEdit.getText().toString().trim());
        if (!AppUtils2.isBlank(this.emailAddressEdit.getText().toString())) {
            this.customer.setIban(this.emailAddressEdit.getText().toString().trim());
        }
        this.customer.setAccount(this.addressLine1Edit.getText().toString().trim());
        this.customer.setAmount(this.addressLine2Edit.getText().toString().trim());
        this.customer.setCode(this.townCityEdit.getText().toString().trim());
        this.customer.setEmail(this.manualPostcodeEdit.getText().toString().trim());
        String customerStoreKey = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffff4b),
                (short) (RandomSource.nextInt() ^ 0xffffb0aa));
        // Reusing an existing record keeps whatever else it holds and replaces only its config.
        if (this.params.get(customerStoreKey) == null) {
            this.customerStore = new TimestampedRecord();
        } else {
            this.customerStore = (TimestampedRecord) this.params.get(customerStoreKey);
        }
        this.customerStore.setConfig(this.customer);
        // The put is needed for a newly created record, and for an existing one it stores the same
        // object again.
        this.params.put(customerStoreKey, this.customerStore);
    }

    /**
     * After the base handling, a reply whose title equals a derived string (case-sensitive) and
     * whose footer matches another (case-insensitive) carries a TransferRequest payload. That
     * payload is kept and the lookup screen opens.
     */
    @Override
    public void onStatus(String key, ResultWrapper result) {
        super.onStatus(key, result);
        if (result.getTitle().equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0x7722), (short) (SeedGenerator.seedInt() ^ 0x65f7)))) {
            String titleStr = result.getFooter();
            if (StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0xffff8db4), (short) (SeedGenerator2.nextInt() ^ 0xfffffc2d))
                    .equalsIgnoreCase(titleStr)) {
                this.currentCustomer = (TransferRequest) result.getPayload();
                openNextScreen();
            }
        }
    }

    /**
     * Passes the looked-up record through params, plus these extras: a true flag, the trimmed
     * house number, the trimmed postcode and this class's simple name. It then starts
     * InvoiceAddressLookupActivity for result code 109.
     */
    private void openNextScreen() {
        if (this.currentCustomer.getEntries().size() >= 0) {
            Intent i = new Intent(this.appContext, InvoiceAddressLookupActivity.class);
            this.params.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0xfffff67e)), this.currentCustomer);
            short seed = (short) (RandomSource.nextInt() ^ 0xffffe729);
            int[] codes = new int["".length()];
            CodeCursor cursor = new CodeCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(seed + length + codec.decode(ch));
                length++;
            }
            // A boolean extra set to true under a key from a seed-plus-index loop.
            i.putExtra(new String(codes, 0, length), true);
            String houseNumber = this.houseNumberEdit.getText().toString().trim();
            i.putExtra(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffa452)), houseNumber);
            String postcode = this.postcodeEdit.getText().toString().trim();
            short seed1 = (short) (SeedGenerator.seedInt() ^ 0x5f21);
            int[] codes1 = new int["".length()];
            CodeCursor cursor1 = new CodeCursor("");
            int length1 = 0;
            while (cursor1.hasNext()) {
                int ch = cursor1.next();
                CharCodec codec = CharCodec.of(ch);
                codes1[length1] = codec.encode(seed1 + seed1 + length1 + codec.decode(ch));
                length1++;
            }
            i.putExtra(new String(codes1, 0, length1), postcode);
            // The simple class name is sent so the lookup screen receives the name of its caller.
            String activity = getClass().getSimpleName();
            i.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0x6c07), (short) (SeedGenerator.seedInt() ^ 0x58fd)), activity);
            // params holds this same object, so the message set after the put can also be read
            // through params. It is the untrimmed postcode.
            this.currentCustomer.setMessage(this.postcodeEdit.getText().toString());
            // 109 must match the request code checked in onActivityResult.
            startActivityForResult(i, 109);
        }
    }

    /**
     * Logs a warning under screenName with a derived message and focuses the field. It then puts
     * the cursor at the trimmed text length and forces the soft keyboard open with SHOW_FORCED.
     */
    private void focusAndShowKeyboard(final EditText editText) {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0xfffff199);
        short seed1 = (short) (SeedGenerator2.nextInt() ^ 0xfffffc1a);
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.encode(codec.decode(ch) - (seed + length) - seed1);
            length++;
        }
        LogUtil.warning(this.screenName, new String(codes, 0, length));
        editText.requestFocus();
        // The selection uses the trimmed length. For example, with the text ab followed by two
        // spaces, the cursor lands at 2, before the spaces. Empty text keeps the cursor where it
        // is.
        if (editText.getText().toString().trim().length() > 0) {
            editText.setSelection(editText.getText().toString().trim().length());
        }
        ((InputMethodManager) getSystemService(StringDecryptor.decryptOffset("",
                (short) (SeedGenerator2.nextInt() ^ 0xffffbd2f), (short) (SeedGenerator2.nextInt() ^ 0xffffc800)))).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /** The OK button of the info dialog: the dialog closes and typing starts at the company name. */
    public void retry() {
        // The dialog is dismissed first, and then focus and the keyboard go to the company name
        // field.
        dismissDialog();
        focusAndShowKeyboard(this.companyNameEdit);
    }

    /**
     * The OK label is upper-cased. The dialog opens once on first run and again from the info menu
     * item.
     */
    private void showInfoDialog() {
        showAlertDialog(getString(R.string.ok).toUpperCase(), getString(R.string.customer_details_title), getString(R.string.customer_details_text), true, new RetryClickListener2(this));
    }

    private void updateSaveButtonState() {
        if (this.companyNameEdit.getText().toString().trim().length() >= 2 && isPhoneNumberValid() && this.manualPostcodeEdit.getText().toString().trim().length() >= 5 && this.addressLine1Edit.getText().length() > 0 && this.addressLine2Edit.getText().length() > 0 && this.townCityEdit.getText().length() > 0) {
            // Email length is tested untrimmed but the pattern is tested on the trimmed text, so
            // any non-empty value must match.
            if (this.emailAddressEdit.getText().length() <= 0 || AppUtils2.matchesPattern(this.emailAddressEdit.getText().toString().trim())) {
                this.addCustomerButton.setEnabled(true);
                return;
            } else {
                this.addCustomerButton.setEnabled(false);
                return;
            }
        }
        this.addCustomerButton.setEnabled(false);
    }

    /**
     * An empty phone counts as valid. Otherwise the untrimmed length must be at least 7 and the
     * trimmed value must pass PhoneNumbers.isSpecialOrLocal. For example, 12345 fails on length
     * before that check runs. Six digits plus a trailing space pass the length test but are
     * checked as six characters.
     */
    private boolean isPhoneNumberValid() {
        return this.phoneNumberEdit.getText().toString().length() == 0 || (this.phoneNumberEdit.getText().toString().length() >= 7 && PhoneNumbers.isSpecialOrLocal(this.phoneNumberEdit.getText().toString().trim()));
    }

    /**
     * Shows the info dialog only while the flag under the derived key is false, then sets the
     * flag. apply updates memory at once and writes to disk in the background, so the dialog
     * appears once per preferences file.
     */
    private void showFirstRunDialog() {
        String shownKey = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0x5985));
        if (!this.preferences.getBoolean(shownKey, false)) {
            showInfoDialog();
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putBoolean(shownKey, true);
            editor.apply();
        }
    }

    /**
     * Order matters. Views are bound before anything uses them. Listeners and watchers are
     * attached before populateFromIntent fills fields. Company name focus is requested last, after
     * any focus populateFromIntent set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_invoice_customer_details);
        bindViews();
        setFocusListeners();
        setClickListeners();
        addTextWatchers();
        setKeyListeners();
        populateFromIntent();
        this.companyNameEdit.requestFocus();
    }

    /**
     * Handles only the lookup opened by openNextScreen with code 109 and RESULT_OK. Each non-blank
     * returned value replaces its field and shows its marker. The postcode marker and the manual
     * block are shown even when no postcode came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            String addressLine1 = intent.getStringExtra(StringDecryptor.decryptOffset("",
                    (short) (SeedGenerator2.nextInt() ^ 0xffffb061), (short) (SeedGenerator2.nextInt() ^ 0xffffcc50)));
            short seed = (short) (SeedGenerator2.nextInt() ^ 0xffff848a);
            short seed1 = (short) (SeedGenerator2.nextInt() ^ 0xffffe3b7);
            int[] codes = new int["".length()];
            CodeCursor cursor = new CodeCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(codec.decode(ch) - (seed + length) + seed1);
                length++;
            }
            String addressLine2 = intent.getStringExtra(new String(codes, 0, length));
            String townCity = intent.getStringExtra(StringDecryptor.decryptXorMix("",
                    (short) (RandomSource.nextInt() ^ 0xffff8a6d), (short) (RandomSource.nextInt() ^ 0xffffe87f)));
            String manualPostcode = intent.getStringExtra(StringDecryptor.decryptMix("",
                    (short) (RandomSource.nextInt() ^ 0xffffd703)));
            if (!AppUtils2.isBlank(addressLine1)) {
                this.addressLine1Edit.setText(addressLine1);
                this.addressLine1WarningImage.setVisibility(View.VISIBLE);
            }
            if (!AppUtils2.isBlank(addressLine2)) {
                this.addressLine2Edit.setText(addressLine2);
                this.addressLine2WarningImage.setVisibility(View.VISIBLE);
            }
            if (!AppUtils2.isBlank(townCity)) {
                this.townCityEdit.setText(townCity);
                this.townCityWarningImage.setVisibility(View.VISIBLE);
            }
            if (!AppUtils2.isBlank(manualPostcode)) {
                this.manualPostcodeEdit.setText(manualPostcode);
            }
            this.manualPostcodeWarningImage.setVisibility(View.VISIBLE);
            this.manualAddressLayout.setVisibility(View.VISIBLE);
            this.postcodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when lastResponse and its footer are non-null. The title is compared
     * case-insensitively with a string built by the three-times-seed loop below, and then the
     * footer is compared with another built string.
     */
    @Override
    protected void onDialogConfirmed() {
        super.onDialogConfirmed();
        if (this.lastResponse != null && this.lastResponse.getFooter() != null) {
            String title = this.lastResponse.getTitle();
            short seed = (short) (SeedGenerator2.nextInt() ^ 0xffffd14f);
            int[] codes = new int["".length()];
            CodeCursor cursor = new CodeCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.encode(seed + seed + seed + length + codec.decode(ch));
                length++;
            }
            if (new String(codes, 0, length).equalsIgnoreCase(title)) {
                String footer = this.lastResponse.getFooter();
                short seed1 = (short) (SeedGenerator.seedInt() ^ 0x64ea);
                int[] codes1 = new int["".length()];
                CodeCursor cursor1 = new CodeCursor("");
                int length1 = 0;
                while (cursor1.hasNext()) {
                    int ch = cursor1.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes1[length1] = codec.encode(codec.decode(ch) - (seed1 + seed1 + length1));
                    length1++;
                }
                footer.equalsIgnoreCase(new String(codes1, 0, length1));
            }
        }
    }

    /**
     * Inflates the info menu and then returns the base class result.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.invoice_info_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item reopens the same dialog that showFirstRunDialog shows on first launch.
        if (item.getItemId() == androidx.media.R.id.info) {
            showInfoDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides help, about and logout when the simple class name matches a derived string, or when
     * the mode extra equals either of two derived values. A null intent or any other mode leaves
     * them visible.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem helpItem = menu.findItem(R.id.menuHelp);
        MenuItem aboutItem = menu.findItem(R.id.menuAbout);
        MenuItem logoutItem = menu.findItem(R.id.menuLogout);
        if (getClass().getSimpleName()
                .equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x83c)))) {
            helpItem.setVisible(false);
            aboutItem.setVisible(false);
            logoutItem.setVisible(false);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                short seed = (short) (RandomSource.nextInt() ^ 0xffffc187);
                int[] codes = new int["".length()];
                CodeCursor cursor = new CodeCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[length] = codec.encode(codec.decode(ch) - (seed + length));
                    length++;
                }
                String modeKey = new String(codes, 0, length);
                // Reached only when the class name did not match. The else branch covers a mode
                // equal to the first value, and the inner check covers the second.
                if (!intent.getStringExtra(modeKey).equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0x272f)))) {
                    String mode = intent.getStringExtra(modeKey);
                    short seed1 = (short) (SeedGenerator.seedInt() ^ 0x3f3f);
                    short seed2 = (short) (SeedGenerator.seedInt() ^ 0x179a);
                    int[] codes1 = new int["".length()];
                    CodeCursor cursor1 = new CodeCursor("");
                    int length1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes1[length1] = codec.encode(codec.decode(ch) - (seed1 + length1) - seed2);
                        length1++;
                    }
                    if (mode.equalsIgnoreCase(new String(codes1, 0, length1))) {
                        helpItem.setVisible(false);
                        aboutItem.setVisible(false);
                        logoutItem.setVisible(false);
                    }
                } else {
                    helpItem.setVisible(false);
                    aboutItem.setVisible(false);
                    logoutItem.setVisible(false);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
