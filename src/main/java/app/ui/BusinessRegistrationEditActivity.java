/*
 * Edit screen for a business registration. onCreate binds views, wires filters, watchers and
 * listeners, reads an edit-mode flag from the intent and dispatches an action through
 * ActionDispatcher2. When onStatus receives a ServerSettings payload under its matching key, it
 * builds the category list, and populateFields fills the views from that payload. The phone field
 * is checked on focus loss, and helper classes reach private state through the static accessors at
 * the end. The review path copies the selection and stored registration values into an intent for
 * BusinessReviewActivity, and a result code of 99 from a child screen closes this one.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class BusinessRegistrationEditActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Spinner labels: a placeholder entry at index 0 followed by one name per business, so spinner
     * position p corresponds to businesses index p - 1.
     */
    private ArrayList categoryNames;

    /**
     * Copy of the registration's tags list, in the same order as categoryNames after its
     * placeholder; null until onStatus handles a matching result.
     */
    private ArrayList businesses;
    /**
     * Payload from the matching onStatus call; populateFields and the review intent both read from
     * it, so both need onStatus to have run first.
     */
    private ServerSettings registration;
    /**
     * Name of the business whose token matches registration.getThumb(); outside code can replace
     * it through setSelectedCategory.
     */
    private String selectedCategory;
    /**
     * Address lines joined by populateFields; it starts empty so the first appended line has
     * nothing before it.
     */
    private String addressText = "";
    private TextView businessNameView = null;
    private TextView addressView = null;
    private TextView shortAddressView;
    private TextView categoryView;
    private EditText phoneInput = null;
    private EditText websiteInput;
    private Spinner categorySpinner;
    private CheckBox shortAddressCheck;
    private ImageView deletePhoneButton;
    private ImageView deleteWebsiteButton;
    private Button reviewButton;
    private ImageView contactInfoButton;
    private StringListAdapter spinnerAdapter;
    private final int websiteMaxLength = 150;
    /**
     * phoneLengthFilter uses this value to cap the phone input at 11 characters; the website cap
     * of 150 is applied in setListeners.
     */
    private final int phoneMaxLength = 11;
    private InputFilter phoneLengthFilter = new InputFilter.LengthFilter(phoneMaxLength);
    private boolean editMode2;

	/**
	 * Read from the launching intent's extras in onCreate and reported by isForResult; stays false
	 * when the extra is absent.
	 */
	private boolean editMode = false;

    /**
     * Must run before setListeners and populateFields, which dereference these fields.
     */
    private void bindViews() {
        businessNameView = (TextView) findViewById(R.id.tvBusinessName);
        addressView  = (TextView) findViewById(R.id.tvBusinessAddress);
        shortAddressView = (TextView) findViewById(R.id.tvShortAddress);
        categoryView = (TextView) findViewById(R.id.tvBusinessCategory);
        phoneInput = (EditText) findViewById(R.id.etBusinessPhoneNumber);
        websiteInput = (EditText) findViewById(R.id.etBusinessWebsite);
        categorySpinner  = (Spinner) findViewById(R.id.spnBusinessCategories);
        shortAddressCheck= (CheckBox) findViewById(R.id.cbShortAddress);
        reviewButton     = (Button)   findViewById(R.id.btReviewBusinessDetails);
        deletePhoneButton= (ImageView) findViewById(R.id.ivDeleteBusinessPhone);
        deleteWebsiteButton= (ImageView) findViewById(R.id.ivDeleteBusinessWebsite);
        contactInfoButton= (ImageView) findViewById(R.id.ivContactInfo);
    }

    /**
     * setFilters replaces any existing filters. The phone field ends with the digit filter
     * followed by the 11-character limit, and the website field with the URL filter followed by
     * the 150-character limit. Focus changes on the three inputs come back to onFocusChange and
     * the two delete icons to onClick, while the info and review buttons get their own listener
     * objects.
     */
    private void setListeners() {
        phoneInput.addTextChangedListener(phoneWatcher);
        websiteInput.addTextChangedListener(websiteWatcher);
        phoneInput.setFilters(new InputFilter[]{phoneFilter,phoneLengthFilter});
        phoneInput.setOnFocusChangeListener(this);
        websiteInput.setOnFocusChangeListener(this);
        categorySpinner.setOnFocusChangeListener(this);
        deletePhoneButton.setOnClickListener(this);
        deleteWebsiteButton.setOnClickListener(this);
        contactInfoButton.setOnClickListener(new InfoButtonListener(this));
        reviewButton.setOnClickListener(new LaunchClickListener2(this));
        websiteInput.setFilters(new InputFilter[]{websiteFilter, new InputFilter.LengthFilter(websiteMaxLength)});
    }



    private void setLongClickListeners() {
        phoneInput.setOnLongClickListener(new ClearTextOnLongClickListener(this));
        websiteInput.setOnLongClickListener(new ClearTextOnLongClick(this));
    }
    
    /**
     * These are field initializers, so they exist before onCreate calls setListeners even though
     * they are declared below it; each is constructed with this activity.
     */
    private InputFilter websiteFilter = new UrlInputFilter(this);
    private TextWatcher websiteWatcher = new InputWatcher(this);
    private InputFilter phoneFilter = new DigitsOnlyFilter3(this);
    private TextWatcher phoneWatcher = new ButtonEnablingWatcher(this);

    /**
     * Returns true when the phone text is empty, or when PhoneNumbers.hasExcludedPrefix or
     * PhoneNumbers.isDialable accepts it; the checks short-circuit in that order.
     */
    private boolean hasInvalidPhone() {
        String phone = phoneInput.getText().toString();
        return phone.equalsIgnoreCase("") || PhoneNumbers.hasExcludedPrefix(phone) || PhoneNumbers.isDialable(phone);

    }

    /**
     * Returns true when the website text is empty or PhoneNumbers.isWebAddress accepts it,
     * otherwise false.
     */
    private boolean hasInvalidWebsite() {
        boolean bool = false;
        if (websiteInput.getText().toString().equalsIgnoreCase("")|| PhoneNumbers.isWebAddress(websiteInput.getText().toString()) ) {
            bool = true;
        }
        return bool;

    }

    /**
     * Returns false only when selectedCategory equals the string StringDecryptor.decryptXorMix
     * returns for the seed-derived key, and true otherwise; that reference string is rebuilt on
     * each call.
     */
    private boolean hasCategory(){
        String empty = StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffffe6eb));
        if(selectedCategory.equals(empty))
            return false;
        else
            return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_registration_edit_layout);

        // getExtras() is null when the intent carries no extras; in that case editMode keeps its
        // false default.
        Bundle extras = getIntent().getExtras();
        if (extras != null ) {

            // The extra key is built code point by code point. CharTransform.of picks a transform
            // for each one, and the code point is decoded, lowered by twice the seed-derived value
            // plus its position, then encoded back.
            short copyFromHolder = (short)(SeedGenerator.seedInt() ^ 0xffffc97c);
            int[] keyCodes = new int["".length()];
            CodePointCursor keyCursor = new CodePointCursor("");
            int keyIndex = 0;
            while (keyCursor.hasNext()) {
                int codePoint = keyCursor.next();
                CharTransform transform = CharTransform.of(codePoint);
                keyCodes[keyIndex] = transform.encode(transform.decode(codePoint) - (copyFromHolder + copyFromHolder + keyIndex));
                keyIndex++;
            }

            String keyCopy = new String(keyCodes, 0, keyIndex);
            // The containsKey guard means editMode is only overwritten when the extra is really
            // present.
            if (extras.containsKey(keyCopy)){
                editMode = extras.getBoolean(keyCopy);
            }

        }

        // Views must be bound before listeners are attached, and initToolbar follows once the
        // layout is set.
        bindViews();
        setListeners();
        setLongClickListeners();

		initToolbar();
        // The action string is built with the same per-code-point loop, this time adding the
        // seed-derived value and the position, and it is dispatched with failed set to false.
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        Boolean failed = false;

        short actionKey = (short)(SeedGenerator2.nextInt() ^ 0x4cf4);
        int[] actionCodes = new int["".length()];
        CodePointCursor actionCursor = new CodePointCursor("");
        int actionIndex = 0;
        while (actionCursor.hasNext()) {
            int codePoint = actionCursor.next();
            CharTransform transform = CharTransform.of(codePoint);
            actionCodes[actionIndex] = transform.encode(actionKey + actionIndex + transform.decode(codePoint));
            actionIndex++;
        }
        String action = new String(actionCodes, 0, actionIndex);
		dispatcher.dispatch(action, this, failed);
    }

    /**
     * Runs the base handling first, then acts only when serviceUrl equals the key derived from
     * StringDecryptor.decryptShiftSub; results for any other service are ignored here.
     */
    @Override
    public void onStatus(String serviceUrl, ResultWrapper result) {
        super.onStatus(serviceUrl, result);

        String serviceKey = StringDecryptor.decryptShiftSub("", 
								(short)(RandomSource2.nextRandomInt() ^ 0x5f99));
		
        if(serviceUrl.equals(serviceKey)) {
            // The payload is cast without a check, so a matching key with a payload of another
            // type throws ClassCastException.
            this.registration = (ServerSettings) result.getPayload();

            ArrayList items = this.registration.getTags();
            this.businesses = new ArrayList(items);

            // The entry added first gives the spinner a placeholder at position 0 and shifts every
            // business down by one.
            this.categoryNames= new ArrayList();
			
			String decrypted = StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x73a7));
			this.categoryNames.add(decrypted);

            // Names are appended in order, and when several tokens match getThumb() ignoring case,
            // the last one wins. For tags A (token t1) and B (token t2) with thumb T2,
            // categoryNames becomes placeholder, A, B and selectedCategory becomes B.
            for(int i = 0; i < items.size(); i++){
                SessionInfo business = (SessionInfo)items.get(i);
                this.categoryNames.add(business.getName());
                if(business.getToken().equalsIgnoreCase(this.registration.getThumb()))
                    this.selectedCategory = business.getName();
            }
            // Fields are filled only after both lists and selectedCategory are ready, because
            // populateFields searches categoryNames for the selection.
            populateFields();
        }

    }

    /**
     * Copies registration into the views: the name, the category, the phone from getAuthor, the
     * website from getId, the short-address flag from isSelected and the short-address text from
     * getIcon.
     */
    private void populateFields() {
        businessNameView.setText(registration.getName());
        categoryView.setText(selectedCategory);
        phoneInput.setText(registration.getAuthor());
        websiteInput.setText(registration.getId());
        shortAddressCheck.setChecked(registration.isSelected());
        shortAddressView.setText(registration.getIcon());

        // Each address item's toString is followed by a seed-derived separator string and appended
        // to addressText, which is later sent as an extra and exposed through getSecondaryValue.
        ArrayList address = registration.getItems();
        for (int i = 0; i < address.size() ; i++) {
            String addressLine = address.get(i).toString();
            addressLine+= StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ 0xffff8fca));
            addressText+=addressLine;
            addressText.trim();
        }

        addressView.setText(addressText);

        // Linear search for selectedCategory in categoryNames, ignoring case; with placeholder, A,
        // B and selectedCategory B it stops at 2, which is B's spinner position.
        int categoryCount = 0;

        while(categoryCount < categoryNames.size() && !selectedCategory.equalsIgnoreCase(categoryNames.get(categoryCount).toString()))
            categoryCount++;

        // The adapter wraps categoryNames, so the placeholder appears first in the spinner.
        spinnerAdapter = new StringListAdapter(this,this, android.R.layout.simple_spinner_item, categoryNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(spinnerAdapter);
        categorySpinner.setSelection(categoryCount);

        // The selection listener is attached after setSelection, once the adapter and the initial
        // position are in place.
        categorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener6(this));

        // Delete icons are made visible only for non-empty stored values; an empty phone or
        // website leaves its icon as the layout set it.
        if(!registration.getAuthor().equalsIgnoreCase("")) {
            deletePhoneButton.setVisibility(View.VISIBLE);
            phoneInput.setText(registration.getAuthor());
        }
        if(!registration.getId().equalsIgnoreCase("")) {
            deleteWebsiteButton.setVisibility(View.VISIBLE);
            websiteInput.setText(registration.getId());
        }
    }

    /**
     * Result code 99 from a child screen is passed up unchanged with its data, and this screen
     * finishes; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99) {
            setResult(99, data);
            finish();
        }
    }


    /**
     * Only the phone field reacts, so website and spinner focus changes fall through. Gaining
     * focus sets gray text. Losing focus turns the text red unless the number starts with one of
     * eight prefixes, each built from its own seed-derived key or StringDecryptor call.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v.getId() == R.id.etBusinessPhoneNumber) {
            if (hasFocus) {
                phoneInput.setTextColor(getResources().getColor(R.color.gray));
            } else {
                String cellNumber = phoneInput.getText().toString();
                // Prefixes are tested in sequence, and the first match skips straight to the gray
                // colour below; for example, text that matches the first prefix never reaches the
                // other seven.
                short firstKey = (short)(RandomSource2.nextRandomInt() ^ 0x5860);
                int[] firstCodes = new int["".length()];
                CodePointCursor firstCursor = new CodePointCursor("");
                int firstIndex = 0;
                while (firstCursor.hasNext()) {
                    int codePoint = firstCursor.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    firstCodes[firstIndex] = transform.encode(transform.decode(codePoint) - (firstKey + firstIndex));
                    firstIndex++;
                }
                if (!cellNumber.startsWith(new String(firstCodes, 0, firstIndex))) {
                    short secondKey = (short)(RandomSource.nextInt() ^ 0xffff99ba);
                    int[] secondCodes = new int["".length()];
                    CodePointCursor secondCursor = new CodePointCursor("");
                    int secondIndex = 0;
                    while (secondCursor.hasNext()) {
                        int codePoint = secondCursor.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        secondCodes[secondIndex] = transform.encode(secondKey + secondKey + secondIndex + transform.decode(codePoint));
                        secondIndex++;
                    }
                    if (!cellNumber.startsWith(new String(secondCodes, 0, secondIndex))
                            && !cellNumber.startsWith(StringDecryptor.decryptSubtract("",
                                    (short)(RandomSource.nextInt() ^ 0xffff964a), (short)(RandomSource.nextInt() ^ 0xffffc86d)))
                            && !cellNumber.startsWith(StringDecryptor.decryptOffset("",
                                    (short)(RandomSource2.nextRandomInt() ^ 0x460b), (short)(RandomSource2.nextRandomInt() ^ 0x7a45)))) {
                        short thirdKey = (short)(RandomSource.nextInt() ^ 0xffff96c9);
                        short thirdOffset = (short)(RandomSource.nextInt() ^ 0xffff8470);
                        int[] thirdCodes = new int["".length()];
                        CodePointCursor thirdCursor = new CodePointCursor("");
                        int thirdIndex = 0;
                        while (thirdCursor.hasNext()) {
                            int codePoint = thirdCursor.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            thirdCodes[thirdIndex] = transform.encode(transform.decode(codePoint) - (thirdKey + thirdIndex) + thirdOffset);
                            thirdIndex++;
                        }
                        if (!cellNumber.startsWith(new String(thirdCodes, 0, thirdIndex))) {
                            short fourthKey = (short)(RandomSource2.nextRandomInt() ^ 0x356c);
                            short fourthOffset = (short)(RandomSource2.nextRandomInt() ^ 0x2c4d);
                            int[] fourthCodes = new int["".length()];
                            CodePointCursor fourthCursor = new CodePointCursor("");
                            int fourthIndex = 0;
                            while (fourthCursor.hasNext()) {
                                int codePoint = fourthCursor.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                fourthCodes[fourthIndex] = transform.encode(fourthKey + fourthIndex + transform.decode(codePoint) - fourthOffset);
                                fourthIndex++;
                            }
                            if (!cellNumber.startsWith(new String(fourthCodes, 0, fourthIndex))) {
                                short fifthKey = (short)(RandomSource.nextInt() ^ 0xffffebf3);
                                int[] fifthCodes = new int["".length()];
                                CodePointCursor fifthCursor = new CodePointCursor("");
                                int fifthIndex = 0;
                                while (fifthCursor.hasNext()) {
                                    int codePoint = fifthCursor.next();
                                    CharTransform transform = CharTransform.of(codePoint);
                                    fifthCodes[fifthIndex] = transform.encode(transform.decode(codePoint) - (fifthKey + fifthKey + fifthKey + fifthIndex));
                                    fifthIndex++;
                                }
                                if (!cellNumber.startsWith(new String(fifthCodes, 0, fifthIndex))
                                        && !cellNumber.startsWith(StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0x5216)))) {
                                    // Reached only when none of the eight prefixes matched; the
                                    // early return stops the gray assignment below from
                                    // overwriting red.
                                    phoneInput.setTextColor(getResources().getColor(R.color.red_text));
                                    return;
                                }
                            }
                        }
                    }
                }
                // Every matched prefix lands here.
                phoneInput.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }

    /**
     * The delete icons clear their field and hide themselves; the review case builds an intent for
     * BusinessReviewActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.ivDeleteBusinessPhone:
                phoneInput.setText("");
                deletePhoneButton.setVisibility(View.GONE);
                break;
            case R.id.ivDeleteBusinessWebsite:
                websiteInput.setText("");
                deleteWebsiteButton.setVisibility(View.GONE);
                break;

            case R.id.btReviewBusinessDetails:
                SessionInfo selectedBusiness = null;
                // Position 0 is the placeholder, so selectedBusiness stays null and the token
                // extra below becomes an empty string; position 2 maps to businesses index 1.
                if (categorySpinner.getSelectedItemPosition() != 0)
                    selectedBusiness = (SessionInfo) businesses.get(categorySpinner.getSelectedItemPosition() - 1);
                intent = new Intent(this, BusinessReviewActivity.class);
                // Extra keys and one fixed value come from StringDecryptor calls or the
                // per-code-point loop, each with its own seed-derived key.
                String extra =StringDecryptor.decryptXor("", 
														(short)(RandomSource.nextInt() ^ 0xffffdbcb));
			
                String value =StringDecryptor.decryptShift("", 
														(short)(SeedGenerator.seedInt() ^ 0xfffffcb4));
														
                intent.putExtra(extra, value);

                String value2 = selectedCategory;
                short s2 = (short)(SeedGenerator2.nextInt() ^ 0x3ae1);
                int[] codes2 = new int["".length()];
                CodePointCursor cursor2 = new CodePointCursor("");
                int index2 = 0;
                while (cursor2.hasNext()) {
                    int codePoint = cursor2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes2[index2] = transform.encode(s2 + s2 + index2 + transform.decode(codePoint));
                    index2++;
                }
                String extra2 = new String(codes2, 0, index2);
                intent.putExtra(extra2, value2);

                String value3 = selectedBusiness == null ? "" : selectedBusiness.getToken();
                String extra3 =StringDecryptor.decryptSubtract("", 
														(short)(RandomSource.nextInt() ^ 0xfffff57e), (short)(RandomSource.nextInt() ^ 0xffffe945));
                intent.putExtra(extra3, value3);

                // Name, phone and website are read from registration as it stands at click time,
                // not from the current text of the inputs.
                String value4 = registration.getName();
                short s4 = (short)(RandomSource.nextInt() ^ 0xffffdbbd);
                short s4b = (short)(RandomSource.nextInt() ^ 0xffffc48f);
                int[] codes4 = new int["".length()];
                CodePointCursor cursor4 = new CodePointCursor("");
                int index4 = 0;
                while (cursor4.hasNext()) {
                    int codePoint = cursor4.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes4[index4] = transform.encode(s4 + index4 + transform.decode(codePoint) + s4b);
                    index4++;
                }
                String extra4 = new String(codes4, 0, index4);
                intent.putExtra(extra4, value4);

                String value5 = registration.getAuthor();
                short s5 = (short)(RandomSource2.nextRandomInt() ^ 0x5109);
                short s5b = (short)(RandomSource2.nextRandomInt() ^ 0x1ae5);
                int[] codes5 = new int["".length()];
                CodePointCursor cursor5 = new CodePointCursor("");
                int index5 = 0;
                while (cursor5.hasNext()) {
                    int codePoint = cursor5.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes5[index5] = transform.encode(transform.decode(codePoint) - (s5 + index5) + s5b);
                    index5++;
                }
                String extra5 = new String(codes5, 0, index5);
                intent.putExtra(extra5, value5);

                String value6 = registration.getId();
                short s6 = (short)(SeedGenerator.seedInt() ^ 0xffffa272);
                short s6b = (short)(SeedGenerator.seedInt() ^ 0xffffdca6);
                int[] codes6 = new int["".length()];
                CodePointCursor cursor6 = new CodePointCursor("");
                int index6 = 0;
                while (cursor6.hasNext()) {
                    int codePoint = cursor6.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes6[index6] = transform.encode(s6 + index6 + transform.decode(codePoint) - s6b);
                    index6++;
                }
                String extra6 = new String(codes6, 0, index6);
                intent.putExtra(extra6, value6);

                // The checkbox state is sent as a boolean extra, and addressText carries the
                // address lines joined by populateFields.
                boolean value7 = shortAddressCheck.isChecked();
                String extra7 =StringDecryptor.decryptMix("", 
														(short)(SeedGenerator.seedInt() ^ 0xffffe126));
                intent.putExtra(extra7, value7);

                String value8 = addressText;
                short s8 = (short)(RandomSource2.nextRandomInt() ^ 0x58ce);
                int[] codes8 = new int["".length()];
                CodePointCursor cursor8 = new CodePointCursor("");
                int index8 = 0;
                while (cursor8.hasNext()) {
                    int codePoint = cursor8.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes8[index8] = transform.encode(s8 + s8 + s8 + index8 + transform.decode(codePoint));
                    index8++;
                }
                String extra8 = new String(codes8, 0, index8);
                intent.putExtra(extra8, value8);

                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Static accessors expose private fields and checks to code outside this class; each one reads
     * or writes only the instance passed in.
     */
    public static Button getReviewButton(BusinessRegistrationEditActivity a) {
        return a.reviewButton;
    }

    public static ImageView getDeletePhoneButton(BusinessRegistrationEditActivity a) {
        return a.deletePhoneButton;
    }

    public static EditText getPhoneInput(BusinessRegistrationEditActivity a) {
        return a.phoneInput;
    }

    /**
     * Returns the same phone field as getPhoneInput.
     */
    public static EditText getPrimaryInput(BusinessRegistrationEditActivity a) {
        return a.phoneInput;
    }

    /**
     * Returns the same website field as getWebsiteInput.
     */
    public static EditText getSecondaryInput(BusinessRegistrationEditActivity a) {
        return a.websiteInput;
    }

    public static EditText getWebsiteInput(BusinessRegistrationEditActivity a) {
        return a.websiteInput;
    }

    public static CheckBox getCheckBox(BusinessRegistrationEditActivity a) {
        return a.shortAddressCheck;
    }

    public static Spinner getSpinner(BusinessRegistrationEditActivity a) {
        return a.categorySpinner;
    }

    public static ServerSettings getDetails(BusinessRegistrationEditActivity a) {
        return a.registration;
    }

    /**
     * Returns selectedCategory; getSecondaryValue below returns the joined addressText.
     */
    public static String getPrimaryValue(BusinessRegistrationEditActivity a) {
        return a.selectedCategory;
    }

    public static String getSecondaryValue(BusinessRegistrationEditActivity a) {
        return a.addressText;
    }

    public static StringListAdapter getAdapter(BusinessRegistrationEditActivity a) {
        return a.spinnerAdapter;
    }

    public static ImageView getClearButton(BusinessRegistrationEditActivity a) {
        return a.deleteWebsiteButton;
    }

    /**
     * Stores b as the selected category and returns it unchanged, so a caller can assign and use
     * it in one expression.
     */
    public static String setSelectedCategory(BusinessRegistrationEditActivity a, String b){
        a.selectedCategory = b;
        return b;
    }

    public static ArrayList getSessionList(BusinessRegistrationEditActivity a) {
        return a.businesses;
    }

    public static boolean hasSelectedCategory(BusinessRegistrationEditActivity a) {
        return a.hasCategory();
    }

    public static boolean checkPhoneInvalid(BusinessRegistrationEditActivity a) {
        return a.hasInvalidPhone();
    }

    public static boolean checkWebsiteInvalid(BusinessRegistrationEditActivity a) {
        return a.hasInvalidWebsite();
    }

    /**
     * Reports editMode, the flag read from the launching intent.
     */
    public static boolean isForResult(BusinessRegistrationEditActivity a) {
        return a.editMode;
    }
}
