/*
 * Runs a payment form where the user gives a recipient's first name, last name and phone number,
 * by typing, by choosing an autocomplete suggestion, or through a separate contact-list screen.
 * onCreate sets up the views, attaches the listeners and checks contact permission; when
 * permission is held, it creates the contact helpers and starts a SaveTask. Both names must pass
 * nameRegex before continue is enabled. On continue, the name and number are copied into the
 * shared profile, and recipientCode chooses between opening the recipient details screen and
 * dispatching an action. onStatus then opens the review screen or falls back to the details
 * screen. Many string constants are built at runtime by per-character arithmetic loops, and static
 * accessors at the end let other objects read and change this activity's private state.
 */
package ut;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.AdapterInitializer;
import app.ui.AutoCompleteTextWatcher;
import app.ui.BaseActivity;
import app.ui.Beneficiary;
import app.ui.CharCodec;
import app.ui.ConfigValues3;
import app.ui.ContactListActivity;
import app.ui.ContactListAdapter3;
import app.ui.ContactLoader;
import app.ui.CountryItem;
import app.ui.FirstNameWatcher;
import app.ui.NameFocusListener;
import app.ui.PaymentDetails3;
import app.ui.PaymentOutcome;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.ReadyCheck;
import app.ui.ResultWrapper;
import app.ui.ReviewPaymentActivity;
import app.ui.SaveTask;
import app.ui.SeedGenerator;
import app.ui.SeedGenerator2;
import app.ui.StringDecryptor;
import app.ui.ActionDispatcher2;
import app.ui.AppUtils2;
import app.ui.CharCursor;
import app.ui.IntlRecipientDetailsActivity;
import app.ui.LastNameWatcher;
import app.ui.ProfileSettings2;
import app.ui.RecordStore;

/**
 * Acts as its own click, item-click and editor-action listener, so the continue and plus buttons
 * and all three inputs report back to the overridden methods below.
 */
@Deprecated
public class ContactsState extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Shared payment profile read from params in bindViews and again in onResume; the amount shown
     * and the names written on continue all go through it.
     */
    private ProfileSettings2 profile;
    /**
     * Both names must match this pattern completely (String.matches) before continue is enabled;
     * getNameRegex also exposes it.
     */
    private String nameRegex;
    /**
     * recipientCode must match this pattern completely for sendPayment to be chosen over
     * openConfirmation; it is also passed to the contact picker as an extra.
     */
    private String phoneRegex;
    private String countryCode;
    /**
     * Assigned only through setRecipientCode; it is sent as the rate on payment details and
     * decides the continue path.
     */
    private String recipientCode;
    private String currency;
    private AutoCompleteEditText firstNameField;
    private AutoCompleteEditText lastNameField;
    private AutoCompleteEditText phoneNumberField;
    /**
     * Id of the field a suggestion was picked for; onItemClick compares it with the phone field's
     * id to choose between overwriting names and filling only empty ones.
     */
    private int pickerFieldId;
    private ImageView plusButton;
    private ImageView phoneNumberFooter;
    private ImageView lastNameFooter;
    private ImageView firstNameFooterView;
    private Button continueButton;
    private TextView firstNameView;
    private TextView firstNameErrorView;
    private TextView lastNameErrorView;
    private TextView phoneNumberErrorView;
    private TextView amountView;
    private TextView euroLabel;
    private TextView lastNameView;
    private TextView phoneNumberView;
    private TextView phoneNumberMsgView;
    private ContactListAdapter3 contactSuggestions;
    private int activeRequest;
    private ContactLoader contactsHelper;
    private List<Beneficiary> contacts;
    /**
     * Dropdown contents: one header item followed by the contacts, rebuilt by populateDropdown.
     */
    private ArrayList<ReadyCheck> dropdownItems;
    private ArrayList<Beneficiary> filteredContacts;
    /**
     * Result of the latest permission check; updated in checkContactsPermission, on plus clicks
     * and in onRequestPermissionsResult.
     */
    private boolean hasContactsPermission;
    private SaveTask contactsTask;
    private RecordStore phoneBookHelper;
    /**
     * Reused across continue clicks; each click overwrites the same two keys before the map is
     * handed to the profile.
     */
    private Map<String, String> requestParams;
    private TextWatcher firstNameWatcher;
    private TextWatcher lastNameWatcher;
    private View.OnFocusChangeListener focusListener;
    private TextWatcher phoneWatcher;
    /**
     * Current name values, set by onItemClick, onActivityResult and the static setters, and read
     * by validation and when the full name is joined.
     */
    private String firstName;
    private String lastName;
    private RelativeLayout lastNameLayout;
    private RelativeLayout phoneNumberLayout;
    private RelativeLayout phoneNumberMsgLayout;
    private RelativeLayout collapsibleLayout;

    /**
     * Sets up the state that needs no views: the three patterns, default values, and the text and
     * focus listeners, each built with this activity. The views are still null here; bindListeners
     * attaches these objects only after bindViews has run.
     */
    public ContactsState() {
        // The obfuscated literals are decoded character by character at runtime.
        short seed = (short) (SeedGenerator.nextInt() ^ 0x21a2);
        short shift = (short) (SeedGenerator.nextInt() ^ 0x1c30);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (seed + count) - shift);
            count++;
        }
        // Only the first count slots are used, which is exactly the number of characters produced.
        this.nameRegex = new String(codes, 0, count);
        short seed2 = (short) (RandomSource.nextInt() ^ 0xffffbaac);
        short shift2 = (short) (RandomSource.nextInt() ^ 0xfffffb1c);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            // This loop adds seed, position and shift to each code, where the first loop subtracts
            // them.
            codes2[count2] = codec.fromCode(seed2 + count2 + codec.toCode(ch) + shift2);
            count2++;
        }
        this.phoneRegex = new String(codes2, 0, count2);
        short seed3 = (short) (RandomSource.nextInt() ^ 0xffff8ab4);
        short shift3 = (short) (RandomSource.nextInt() ^ 0xffff8652);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Here seed and position are subtracted and shift is added.
            codes3[count3] = codec.fromCode(codec.toCode(ch) - (seed3 + count3) + shift3);
            count3++;
        }
        this.countryCode = new String(codes3, 0, count3);
        this.currency = "";
        // -1 equals View.NO_ID, so until setPickerFieldId runs it matches no field id in
        // onItemClick's comparisons.
        this.pickerFieldId = -1;
        this.activeRequest = 0;
        this.contactSuggestions = null;
        this.contacts = new ArrayList<>();
        this.dropdownItems = new ArrayList<>();
        this.filteredContacts = null;
        this.hasContactsPermission = false;
        this.requestParams = new HashMap<>();
        this.firstNameWatcher = new FirstNameWatcher(this);
        this.lastNameWatcher = new LastNameWatcher(this);
        this.focusListener = new NameFocusListener(this);
        this.phoneWatcher = new AutoCompleteTextWatcher(this);
    }

    /**
     * Continue is enabled only when both names are non-blank, at least two characters long and
     * match nameRegex completely. For example, a first name of "A" fails the length test and
     * disables the button even when the last name is valid. The state is re-evaluated on every
     * call, so a later edit can disable the button again.
     */
    private void updateContinueButton() {
        if (!AppUtils2.isBlank(this.firstName) && !AppUtils2.isBlank(this.lastName) && this.firstName.length() >= 2 && this.firstName.matches(this.nameRegex) && this.lastName.length() >= 2 && this.lastName.toString().matches(this.nameRegex)) {
            this.continueButton.setEnabled(true);
        } else {
            this.continueButton.setEnabled(false);
        }
    }

    /**
     * Leaves editing mode first, then closes the soft keyboard with the phone field's window
     * token. getSystemService can return null, so the result is checked before use.
     */
    protected void hideKeyboard() {
        setEditing(false);
        short seed = (short) (SeedGenerator.nextInt() ^ 0x9bc);
        short shift = (short) (SeedGenerator.nextInt() ^ 0x572b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(seed + count + codec.toCode(ch) - shift);
            count++;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(new String(codes, 0, count));
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.phoneNumberField.getWindowToken(), 0);
        }
    }

    /**
     * Toggles the soft keyboard with SHOW_FORCED. Each character of the service name is shifted by
     * three times the seed plus its position.
     */
    private void showKeyboard() {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0xffffc2ec);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + count));
            count++;
        }
        ((InputMethodManager) getSystemService(new String(codes, 0, count))).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Must run after bindViews, because every field used here is a view found there. All three
     * inputs share one focus listener and use this activity as their item-click listener; only the
     * phone field gets the editor-action listener and the phone watcher.
     */
    private void bindListeners() {
        this.firstNameField.addTextChangedListener(this.firstNameWatcher);
        this.firstNameField.setOnFocusChangeListener(this.focusListener);
        this.firstNameField.setOnItemClickListener(this);
        this.lastNameField.addTextChangedListener(this.lastNameWatcher);
        this.lastNameField.setOnFocusChangeListener(this.focusListener);
        this.lastNameField.setOnItemClickListener(this);
        this.phoneNumberField.setOnFocusChangeListener(this.focusListener);
        this.phoneNumberField.addTextChangedListener(this.phoneWatcher);
        this.phoneNumberField.setOnItemClickListener(this);
        this.phoneNumberField.setOnEditorActionListener(this);
        this.plusButton.setOnClickListener(this);
        this.continueButton.setOnClickListener(this);
    }

    /**
     * Puts the header first, so the contact at list index i sits at dropdown position i+1. The
     * adapter is set up 250 ms later by an AdapterInitializer posted on a Handler bound to the
     * calling thread's Looper.
     */
    private void populateDropdown(List<Beneficiary> contacts) {
        this.dropdownItems.clear();
        CountryItem header = new CountryItem();
        header.setCountryName(getString(com.cyterex.apps.pingit.R.string.your_contacts));
        this.dropdownItems.add(header);
        this.dropdownItems.addAll(contacts);
        // new Handler() with no arguments needs a Looper on the calling thread.
        new Handler().postDelayed(new AdapterInitializer(this), 250);
    }

    /**
     * When the permission is missing, it requests it with a rationale and returns; a later grant
     * under the same request code repeats the setup in onRequestPermissionsResult. When the
     * permission is already granted, it creates the loader, the task and the record store, then
     * executes the task with true and false.
     */
    private void checkContactsPermission() {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x57a4);
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x159d);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (seed + count) + shift);
            count++;
        }
        String CONTACTS = new String(codes, 0, count);
        this.hasContactsPermission = ContextCompat.checkSelfPermission(this, CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (!this.hasContactsPermission) {
            AppUtils2.requestPermissionWithRationale(this, CONTACTS, ConfigValues3.CONTACTS_PERMISSION_REQUEST);
            return;
        }
        // getContactsHelper and getContactsReader return null until this point, so these are
        // created before the task starts.
        this.contactsHelper = new ContactLoader(this);
        this.contactsTask = new SaveTask(this, null);
        this.phoneBookHelper = new RecordStore(this);
        this.contactsTask.execute(true, Boolean.valueOf(false));
    }

    /**
     * Starts the contact list screen for a result with request code 69, the code onActivityResult
     * checks for. The extras carry phoneRegex along with fixed string, number and flag values
     * under decoded keys.
     */
    private void startContactPicker() {
        Intent intent = new Intent(this, ContactListActivity.class);
        String firstKey = StringDecryptor.decryptOr("", (short) (SeedGenerator.nextInt() ^ 0x4624), (short) (SeedGenerator.nextInt() ^ 0x2499));
        short seed = (short) (SeedGenerator2.nextInt() ^ 0xffffd727);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + count));
            count++;
        }
        intent.putExtra(firstKey, new String(codes, 0, count));
        intent.putExtra(StringDecryptor.decryptMax("", (short) (SeedGenerator2.nextInt() ^ 0xffffcb33)), 1);
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x1c3e);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[count2] = codec.fromCode(codec.toCode(ch) - (seed2 + seed2 + count2));
            count2++;
        }
        intent.putExtra(new String(codes2, 0, count2), false);
        intent.putExtra(StringDecryptor.decryptXOR("", (short) (SeedGenerator2.nextInt() ^ 0xffffee1b)), 2);
        String phoneRegex = this.phoneRegex;
        short seed3 = (short) (RandomSource.nextInt() ^ 0xffffb763);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes3[count3] = codec.fromCode(codec.toCode(ch) - (seed3 + count3));
            count3++;
        }
        intent.putExtra(new String(codes3, 0, count3), phoneRegex);
        intent.putExtra(StringDecryptor.decryptOXor("", (short) (RandomSource2.nextRandomInt() ^ 0x3923)), true);
        startActivityForResult(intent, 69);
    }

    /**
     * Copies the names into the profile and joins them into its detail with a decoded separator.
     * It then shows a progress dialog and dispatches a named action with the first name, last name
     * and recipientCode in that order.
     */
    private void sendPayment() {
        // hideKeyboard also calls setEditing(false), which restores the collapsible area and
        // toolbar title before the dialog appears.
        hideKeyboard();
        String[] fieldVals = {this.firstName, this.lastName, this.recipientCode};
        this.profile.setFirstName(this.firstName);
        this.profile.setLastName(this.lastName);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x42d0);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(seed + seed + seed + count + codec.toCode(ch));
            count++;
        }
        this.profile.setDetail(this.firstName + new String(codes, 0, count) + this.lastName);
        showProgressDialog("", getString(com.cyterex.apps.pingit.R.string.PleaseWaitMsg), false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0xffff968a);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[count2] = codec.fromCode(codec.toCode(ch) - (seed2 + seed2 + count2));
            count2++;
        }
        dispatcher.dispatch(new String(codes2, 0, count2), this, fieldVals);
    }

    /**
     * Order matters: the layout must be set before views are looked up, the views must exist
     * before listeners are attached, and the permission check comes last because it may create the
     * helpers and start the task.
     */
    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyterex.apps.pingit.R.layout.activity_intl_cba_details);
        bindViews();
        bindListeners();
        checkContactsPermission();
    }

    /**
     * Besides finding the views, it reads the profile and currency from the inherited params map
     * and shows the amount and currency symbol. params must already hold the profile, because
     * getAmount is called on it without a check.
     */
    private void bindViews() {
        this.firstNameField = findViewById(com.cyterex.apps.pingit.R.id.etFirstName);
        this.lastNameField = findViewById(com.cyterex.apps.pingit.R.id.etLastName);
        this.phoneNumberField = findViewById(com.cyterex.apps.pingit.R.id.etPhoneNumber);
        this.firstNameView = findViewById(com.cyterex.apps.pingit.R.id.tvFirstName);
        this.lastNameView = findViewById(com.cyterex.apps.pingit.R.id.tvLastName);
        this.phoneNumberView = findViewById(com.cyterex.apps.pingit.R.id.tvPhoneNumber);
        this.firstNameErrorView = findViewById(com.cyterex.apps.pingit.R.id.tvFirstNameInvalidMsg);
        this.lastNameErrorView = findViewById(com.cyterex.apps.pingit.R.id.tvLastNameInvalidMsg);
        this.phoneNumberErrorView = findViewById(com.cyterex.apps.pingit.R.id.tvPhoneNumberInvalidMsg);
        this.amountView = findViewById(com.cyterex.apps.pingit.R.id.tv_amount);
        this.euroLabel = findViewById(com.cyterex.apps.pingit.R.id.tvEuro);
        this.phoneNumberMsgView = findViewById(com.cyterex.apps.pingit.R.id.tvPhoneNumberMsg2);
        this.firstNameFooterView = findViewById(com.cyterex.apps.pingit.R.id.firstNameFooter);
        this.lastNameFooter = findViewById(com.cyterex.apps.pingit.R.id.lastNameFooter);
        this.phoneNumberFooter = findViewById(com.cyterex.apps.pingit.R.id.phoneNumberFooter);
        this.plusButton = findViewById(com.cyterex.apps.pingit.R.id.imgPlus);
        this.lastNameLayout = findViewById(com.cyterex.apps.pingit.R.id.rlLastName);
        this.phoneNumberLayout = findViewById(com.cyterex.apps.pingit.R.id.rlPhoneNumber);
        this.phoneNumberMsgLayout = findViewById(com.cyterex.apps.pingit.R.id.rlPhoneNumberMsg);
        this.collapsibleLayout = findViewById(com.cyterex.apps.pingit.R.id.collapsible_layout);
        this.continueButton = findViewById(com.cyterex.apps.pingit.R.id.btnContinue);
        // The message string is read as HTML, so its markup is rendered as styled text.
        this.phoneNumberMsgView.setText(Html.fromHtml(getString(com.cyterex.apps.pingit.R.string.cba_phone_number_msg2)));
        HashMap<Object, Object> map = this.params;
        short seed = (short) (SeedGenerator.nextInt() ^ 0x2f);
        short shift = (short) (SeedGenerator.nextInt() ^ 0xc15);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (seed + count) - shift);
            count++;
        }
        this.profile = (ProfileSettings2) map.get(new String(codes, 0, count));
        this.currency = (String) this.params.get(StringDecryptor.decryptPC("", (short) (RandomSource2.nextRandomInt() ^ 0x13f4), (short) (RandomSource2.nextRandomInt() ^ 0x5ce9)));
        this.amountView.setText(String.valueOf(this.profile.getAmount()));
        this.euroLabel.setText(AppUtils2.currencySymbol(this.currency));
    }

    /**
     * Builds new payment details holding the joined name and recipientCode, attaches them to the
     * profile and opens the recipient details screen; it does not wait for a result.
     */
    private void openConfirmation() {
        PaymentDetails3 profileSettings = new PaymentDetails3();
        short seed = (short) (RandomSource.nextInt() ^ 0xfffffd8a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(seed + count + codec.toCode(ch));
            count++;
        }
        // The name is joined with a string decoded here, separately from the separators used in
        // sendPayment and onStatus.
        profileSettings.setAccessToken(this.firstName + new String(codes, 0, count) + this.lastName);
        profileSettings.setRate(this.recipientCode);
        this.profile.setSettingsRef(profileSettings);
        Intent intent = new Intent(this, IntlRecipientDetailsActivity.class);
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x7727);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[count2] = codec.fromCode(codec.toCode(ch) - (seed2 + count2));
            count2++;
        }
        intent.putExtra(new String(codes2, 0, count2), StringDecryptor.decryptOXor("", (short) (SeedGenerator.nextInt() ^ 0x6e9c)));
        startActivity(intent);
    }

    /**
     * Handles only the continue and plus buttons; any other view id reaches the return and does
     * nothing. The plus button rechecks contact permission at click time and opens the picker only
     * when it is granted; otherwise it requests permission under the picker's own request code.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != com.cyterex.apps.pingit.R.id.btnContinue) {
            if (id == com.cyterex.apps.pingit.R.id.imgPlus) {
                short seed = (short) (SeedGenerator2.nextInt() ^ 0xfffff9b6);
                short shift = (short) (SeedGenerator2.nextInt() ^ 0xffffb37c);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[count] = codec.fromCode(seed + count + codec.toCode(ch) - shift);
                    count++;
                }
                String permission = new String(codes, 0, count);
                this.hasContactsPermission = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
                if (!this.hasContactsPermission) {
                    AppUtils2.requestPermissionWithRationale(this, permission, ConfigValues3.CONTACT_PICKER_PERMISSION_REQUEST);
                } else {
                    hideKeyboard3();
                    // Focus is cleared so no input keeps focus while the picker screen is shown.
                    getCurrentFocus().clearFocus();
                    startContactPicker();
                }
            }
            return;
        }
        // Continue path: stores the joined full name and the trimmed text of phoneNumberView in
        // requestParams, hands the map to the profile, then chooses the next step.
        short seed = (short) (RandomSource.nextInt() ^ 0xffff8df6);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + count));
            count++;
        }
        String fullName = this.firstName + new String(codes, 0, count) + this.lastName;
        this.requestParams.put(StringDecryptor.decryptMax("", (short) (RandomSource2.nextRandomInt() ^ 0x3570)), fullName);
        String phoneNumber = this.phoneNumberView.getText().toString().trim();
        short seed2 = (short) (RandomSource.nextInt() ^ 0xffffd124);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes2[count2] = codec.fromCode(codec.toCode(ch) - (seed2 + seed2 + count2));
            count2++;
        }
        this.requestParams.put(new String(codes2, 0, count2), phoneNumber);
        this.profile.setRequestParams(this.requestParams);
        // A recipientCode that is blank or does not fully match phoneRegex opens the recipient
        // details screen; only a matching code triggers sendPayment.
        if (AppUtils2.isBlank(this.recipientCode) || !this.recipientCode.matches(this.phoneRegex)) {
            openConfirmation();
        } else {
            sendPayment();
        }
    }

    /**
     * Fills the name fields from the chosen suggestion and the phone field from its account
     * number. The name is split on a decoded separator, and String.split treats that separator as
     * a regex. The first part becomes the first name and the last part the last name, so with
     * three parts the middle one is dropped.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The keyboard is hidden first; hideKeyboard already leaves editing mode, and the call at
        // the end repeats that after the fields change.
        hideKeyboard();
        Beneficiary contactSuggestion = (Beneficiary) adapterView.getItemAtPosition(position);
        String name = contactSuggestion.getName();
        String phoneNumber = contactSuggestion.getAccountNumber();
        this.contactsHelper.loadPhoto(contactSuggestion.getType());
        short seed = (short) (RandomSource.nextInt() ^ 0xffffe5e2);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(seed + count + codec.toCode(ch));
            count++;
        }
        String whiteSpace = new String(codes, 0, count);
        if (name.contains(whiteSpace)) {
            String[] names = name.split(whiteSpace);
            if (names != null) {
                // When the pick came from the phone field, only name fields that are still empty
                // are filled, so names the user already typed are kept.
                if (this.pickerFieldId == com.cyterex.apps.pingit.R.id.etPhoneNumber) {
                    if (this.firstNameField.getText().toString().equalsIgnoreCase("")) {
                        this.firstNameField.setText(names[0]);
                        this.firstName = names[0];
                    }
                    if (this.lastNameField.getText().toString().equalsIgnoreCase("")) {
                        this.lastNameField.setText(names[names.length - 1]);
                        this.lastName = names[names.length - 1];
                    }
                } else {
                    this.firstNameField.setText(names[0]);
                    this.firstName = names[0];
                    this.lastNameField.setText(names[names.length - 1]);
                    this.lastName = names[names.length - 1];
                }
            }
        } else if (this.pickerFieldId != com.cyterex.apps.pingit.R.id.etPhoneNumber) {
            this.firstNameField.setText(name);
            this.firstName = name;
            this.lastNameField.setText("");
            this.lastName = "";
        }
        // A null account number leaves the phone field as it was.
        if (phoneNumber != null) {
            this.phoneNumberField.setText(phoneNumber);
        }
        setEditing(false);
    }

    /**
     * Request code 69 matches startContactPicker. On RESULT_OK the phone field is always replaced
     * by the returned number, while names fill only fields that are still empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            Bundle contactSelectionResult = intent.getExtras();
            this.phoneNumberField.setText(contactSelectionResult.getString(StringDecryptor.decryptExtMax("", (short) (RandomSource.nextInt() ^ 0xfffff661), (short) (RandomSource.nextInt() ^ 0xffffb469))));
            String contactName = contactSelectionResult.getString(StringDecryptor.decryptPC("", (short) (SeedGenerator2.nextInt() ^ 0xffff812f), (short) (SeedGenerator2.nextInt() ^ 0xffffb043)));
            short seed = (short) (SeedGenerator.nextInt() ^ 0xebe);
            short shift = (short) (SeedGenerator.nextInt() ^ 0x3c5a);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[count] = codec.fromCode(codec.toCode(ch) - (seed + count) + shift);
                count++;
            }
            String delimiter = new String(codes, 0, count);
            // Splitting a name that lacks the delimiter returns one element holding the whole
            // name.
            String[] names = contactName.split(delimiter);
            if (this.firstNameField.getText().toString().equalsIgnoreCase("") && names != null) {
                this.firstNameField.setText(names[0]);
                this.firstName = names[0];
            }
            // The contains check stops a one-part name from also being copied into the last name,
            // since names[0] and names[names.length - 1] would be the same element.
            if (this.lastNameField.getText().toString().equalsIgnoreCase("") && contactName.contains(delimiter) && names != null) {
                this.lastNameField.setText(names[names.length - 1]);
                this.lastName = names[names.length - 1];
            }
        }
        // Runs for every result, cancelled ones included, and moves focus off the inputs onto the
        // plus button.
        this.firstNameField.clearFocus();
        this.phoneNumberField.clearFocus();
        this.plusButton.requestFocus();
    }

    /**
     * Only the request code used by checkContactsPermission triggers loading, so a grant under the
     * picker's request code does not open the picker here. A grant result of 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ConfigValues3.CONTACTS_PERMISSION_REQUEST && grantResults[0] == 0) {
            this.hasContactsPermission = true;
            this.contactsHelper = new ContactLoader(this);
            this.contactsTask = new SaveTask(this, null);
            this.phoneBookHelper = new RecordStore(this);
            this.contactsTask.execute(true, Boolean.valueOf(false));
        }
    }

    /**
     * true hides the collapsible area and shows the currency symbol plus the amount as the toolbar
     * title; INVISIBLE keeps the area's space in the layout. false shows the area again and
     * restores the default title.
     */
    public void setEditing(boolean value) {
        if (value) {
            this.collapsibleLayout.setVisibility(View.INVISIBLE);
            super.toolbar.setTitle(AppUtils2.currencySymbol(this.currency) + this.profile.getAmount());
            return;
        }
        this.collapsibleLayout.setVisibility(View.VISIBLE);
        super.toolbar.setTitle(getString(com.cyterex.apps.pingit.R.string.pay_someone_new));
    }

    /**
     * Re-reads the profile from params on every resume, before super.onResume, and refreshes the
     * amount. A profile replaced in params while another screen was in front is therefore picked
     * up.
     */
    @Override
    protected
    void onResume() {
        this.profile = (ProfileSettings2) this.params.get(StringDecryptor.decryptModule("", (short) (SeedGenerator.nextInt() ^ 0x3b7c), (short) (SeedGenerator.nextInt() ^ 0x580e)));
        this.amountView.setText(String.valueOf(this.profile.getAmount()));
        super.onResume();
    }

    /**
     * Reacts to only one decoded request type. A result on the outcome is stored in params and
     * reused; otherwise new details are created. In both cases the joined name and recipientCode
     * are written to the details and the profile. A successful outcome opens the review screen, an
     * unsuccessful one that has a result does too, and an unsuccessful one with no result opens
     * the recipient details screen.
     */
    @Override
    public void onStatus(String requestType, ResultWrapper result) {
        PaymentDetails3 paymentDetails;
        super.onStatus(requestType, result);
        short seed = (short) (RandomSource.nextInt() ^ 0xffffc153);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (seed + count));
            count++;
        }
        if (requestType.equalsIgnoreCase(new String(codes, 0, count))) {
            // onLoading runs before the payload is read.
            onLoading();
            PaymentOutcome paymentResult = (PaymentOutcome) result.getPayload();
            if (paymentResult.getResult() != null) {
                HashMap<Object, Object> map = this.params;
                PaymentDetails3 resultDetails = paymentResult.getResult();
                short seed2 = (short) (SeedGenerator2.nextInt() ^ 0xffffa04f);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes2[count2] = codec.fromCode(seed2 + seed2 + count2 + codec.toCode(ch));
                    count2++;
                }
                map.put(new String(codes2, 0, count2), resultDetails);
                paymentDetails = paymentResult.getResult();
            } else {
                paymentDetails = new PaymentDetails3();
            }
            String separator = StringDecryptor.decryptExtMax("", (short) (RandomSource.nextInt() ^ 0xffffc3b2), (short) (RandomSource.nextInt() ^ 0xffffb8b4));
            this.profile.setDetail(this.firstName + separator + this.lastName);
            paymentDetails.setAccessToken(this.firstName + separator + this.lastName);
            paymentDetails.setRate(this.recipientCode);
            this.profile.setSettingsRef(paymentDetails);
            String key = StringDecryptor.decryptPC("", (short) (SeedGenerator2.nextInt() ^ 0xffffd16c), (short) (SeedGenerator2.nextInt() ^ 0xffffdcc5));
            if (paymentResult.isSuccessful()) {
                // The phone field text is stored in params under a decoded key before the review
                // screen starts.
                this.params.put(key, this.phoneNumberField.getText().toString());
                startActivity(new Intent(this, ReviewPaymentActivity.class));
            } else if (paymentResult.isSuccessful() || paymentResult.getResult() != null) {
                if (!paymentResult.isSuccessful() && paymentResult.getResult() != null) {
                    this.params.put(key, this.phoneNumberField.getText().toString());
                    startActivity(new Intent(this, ReviewPaymentActivity.class));
                }
            } else {
                openConfirmation();
            }
        }
    }

    /**
     * NEXT leaves editing mode but keeps the keyboard; DONE also hides it. Both return true to
     * consume the action, and any other action returns false so the default handling applies.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_NEXT) {
            setEditing(false);
            return true;
        } else if (i != EditorInfo.IME_ACTION_DONE) {
            return false;
        } else {
            hideKeyboard();
            setEditing(false);
            return true;
        }
    }

    /**
     * From here on, static accessors take the instance explicitly and read or write private fields
     * or call private methods; each setter returns the value it stored.
     */
    public static String getLastName(ContactsState cs) { return cs.lastName; }

    public static ImageView getFirstNameFooterView(ContactsState cs) { return cs.firstNameFooterView; }

    public static ArrayList getDropdownItems(ContactsState cs) { return cs.dropdownItems; }

    /**
     * The only way recipientCode gets a value, which onClick uses to choose the next step.
     */
    public static String setRecipientCode(ContactsState cs, String v) { cs.recipientCode = v; return v; }

    public static TextView getFirstNameErrorView(ContactsState cs) { return cs.firstNameErrorView; }

    public static ImageView getPhoneNumberFooter(ContactsState cs) { return cs.phoneNumberFooter; }

    public static AutoCompleteEditText getLastNameField(ContactsState cs) { return cs.lastNameField; }

    /**
     * filteredContacts stays null until it is set here.
     */
    public static ArrayList setFilteredContacts(ContactsState cs, ArrayList v) { cs.filteredContacts = v; return v; }

    public static String getPhoneRegex(ContactsState cs) { return cs.phoneRegex; }

    public static int getPickerFieldId(ContactsState cs) { return cs.pickerFieldId; }

    public static ContactListAdapter3 getContactSuggestions(ContactsState cs) { return cs.contactSuggestions; }

    /**
     * Returns null until the contact helpers are created after a permission grant.
     */
    public static ContactLoader getContactsHelper(ContactsState cs) { return cs.contactsHelper; }

    public static TextView getPhoneNumberView(ContactsState cs) { return cs.phoneNumberView; }

    public static int getActiveRequest(ContactsState cs) { return cs.activeRequest; }

    public static ArrayList getFilteredContacts(ContactsState cs) { return cs.filteredContacts; }

    public static List getContacts(ContactsState cs) { return cs.contacts; }

    public static TextView getLastNameView(ContactsState cs) { return cs.lastNameView; }

    public static String getCountryCode(ContactsState cs) { return cs.countryCode; }

    /**
     * Lets outside code rerun name validation after changing names through the setters.
     */
    public static void revalidate(ContactsState cs) { cs.updateContinueButton(); }

    /**
     * Uses Double.parseDouble, so inputs such as " 12 ", "1e3", "NaN" and "Infinity" count as
     * numeric while "12a" does not. Callers must not pass null, because only NumberFormatException
     * is caught.
     */
    public static boolean isDouble(String str) { return isNumeric(str); }

    private static boolean isNumeric(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String setLastName(ContactsState cs, String v) { cs.lastName = v; return v; }

    public static ContactListAdapter3 setContactSuggestions(ContactsState cs, ContactListAdapter3 v) { cs.contactSuggestions = v; return v; }

    public static String getRecipientCode(ContactsState cs) { return cs.recipientCode; }

    public static AutoCompleteEditText getPhoneNumberField(ContactsState cs) { return cs.phoneNumberField; }

    public static String getNameRegex(ContactsState cs) { return cs.nameRegex; }

    public static String getFirstName(ContactsState cs) { return cs.firstName; }

    public static ImageView getLastNameFooter(ContactsState cs) { return cs.lastNameFooter; }

    /**
     * Returns the RecordStore kept in phoneBookHelper; it is null until the permission setup has
     * run.
     */
    public static RecordStore getContactsReader(ContactsState cs) { return cs.phoneBookHelper; }

    public static AutoCompleteEditText getFirstNameField(ContactsState cs) { return cs.firstNameField; }

    public static TextView getLastNameErrorView(ContactsState cs) { return cs.lastNameErrorView; }

    /**
     * The id set here is compared with the phone field's id in onItemClick.
     */
    public static int setPickerFieldId(ContactsState cs, int v) { cs.pickerFieldId = v; return v; }

    /**
     * Stores the value only; call revalidate afterwards to update the continue button.
     */
    public static String setFirstName(ContactsState cs, String v) { cs.firstName = v; return v; }

    public static TextView getFirstNameView(ContactsState cs) { return cs.firstNameView; }

    /**
     * Public entry point for rebuilding the dropdown with the given contacts.
     */
    public static void showContactsFor(ContactsState cs, List x) { cs.populateDropdown(x); }

    public static int setActiveRequest(ContactsState cs, int v) { cs.activeRequest = v; return v; }

}
