/*
 * Collects a home address (house name or number, postcode and country of residence) as the view
 * side of a presenter. onCreate reads three boolean extras and passes the activity to a new
 * AddressSearchPresenter, but the presenter field is only assigned in setPresenter, so every
 * presenter call assumes that has already happened. showDialog looks up all views and wires their
 * listeners, and most fields stay null until it runs. Callbacks such as showTitle, showRetry and
 * resetForm then switch between the form layout and the found-address layout. onResume pushes the
 * pending-result flags and the trimmed field values back to the presenter.
 */
package app.ui;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class AddressLookupActivity2 extends BaseTransitionActivity implements View.OnClickListener, ScreenView6, PickerCallback {

    /**
     * Read from an intent extra in onCreate and used only in onBackPressed while editing, where
     * true opens the home summary instead of cancelling.
     */
    private boolean returnToSummary;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shows and enables Help and hides About and Logout, so the inflated menu must contain all
        // three ids, because findItem returns null for a missing one.
        MenuItem item = menu.findItem(R.id.menuHelp);
        item.setVisible(true);
        item.setEnabled(true);
        item = menu.findItem(R.id.menuAbout);
        item.setVisible(false);
        item = menu.findItem(R.id.menuLogout);
        item.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    private View registrationStatusView;
    
    private CustomToolbar toolbar;
    
    private ProgressButton searchButton = null;

    private RelativeLayout foundLayout = null;
    
    private RelativeLayout formLayout = null;
    
    private TextView addressText = null;

    private TextView messageText = null;
    
    private LabeledInputLayout houseNameField = null;

    private LabeledInputLayout postCodeField = null;

    private ConfigurableTextField countryField = null;

    private SessionListener12 presenter;

    /**
     * Set to true just before a child activity is launched for result with request code 77, in
     * clearSelection and enableInput, and handed to the presenter in onResume.
     */
    private Boolean resultPending = false;

    /**
     * Index of the chosen country, starting at 0. It lets the picker reopen on the current choice
     * and is mirrored to the presenter in bindItem.
     */
    private int countryIndex = 0;

    /**
     * Taken from an intent extra. When true, the registration progress fragment is hidden and the
     * back button cancels or returns to the summary instead of simply finishing.
     */
    private boolean isEditing = false;
    
    /**
     * Caps the house name at 30 characters. It runs after allowedCharsFilter because of the order
     * of the filter array in showDialog.
     */
    private final InputFilter lengthFilter = new InputFilter.LengthFilter(30);

    /**
     * Keeps an insertion only when the whole inserted text matches a pattern built at runtime, or
     * when the text is empty. Returning "" drops the insertion, so a pasted chunk with any
     * disallowed character is rejected as a whole.
     */
    private final InputFilter allowedCharsFilter = (source, start, end, dest, dstart, dend) -> {
        String text = source.toString();
        // Decode the obfuscated pattern
        short key = (short) (RandomSource.nextInt() ^ 0xffff890c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each character's codec index is shifted down by three times the key plus its
            // position, so the pattern depends on the value RandomSource returns.
            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + key + length));
            length++;
        }
        String pattern = new String(codes, 0, length);
        // String.matches needs the whole inserted chunk to match. An empty source, as produced by
        // deletions, is let through unchanged.
        return text.matches(pattern) || source.equals("") ? source : "";
    };
    
    private final TextWatcher textWatcher = new AddressTextWatcher(this);
  
    private final NumberKeyListener houseKeyListener = new HouseNameKeyListener(this);

    private final NumberKeyListener postCodeKeyListener = new PostcodeKeyListener(this);

    /**
     * Static accessors give code outside the class the private fields. They return null until
     * showDialog or setPresenter has assigned them.
     */
    public static LabeledInputLayout getHouseNameField(AddressLookupActivity2 activity) {
        return activity.houseNameField;
    }

    public static LabeledInputLayout getPostCodeField(AddressLookupActivity2 activity) {
        return activity.postCodeField;
    }

    /**
     * Moves input focus and accessibility focus to the same view, so keyboard and screen-reader
     * users end up on the same field. It is used when Done is pressed in the postcode field.
     */
    private void focusField(View field) {
        field.requestFocus();
        requestAccessibilityFocus(field);
    }

    public static SessionListener12 getPresenter(AddressLookupActivity2 activity) {
        return activity.presenter;
    }

    @Override
    public void onClick(View view) {
        // The country editor, search button and edit button all register this listener, so the
        // presenter chooses the action from the view id alone.
        presenter.setDelay(view.getId());
    }
    
    @Override
    public void finishScreen() {
        searchButton.setLoading(false, getString(R.string.cdNext));
    }
    
    @Override
    public void showSpinner() {
        // Ends the screen with RESULT_OK and an empty result intent.
        setResult(RESULT_OK, new Intent());
        finish();   
    }
    
    /**
     * Switches to the found-address state. The content description is set as well as the text so
     * screen readers announce the found header.
     */
    @Override
    public void showTitle(String title) {
        presenter.refresh();
        searchButton.setEnabled(true);
        foundLayout.setVisibility(View.VISIBLE);
        messageText.setText(R.string.home_address_sub_header_found);
        messageText.setContentDescription(getString(R.string.home_address_sub_header_found));
        formLayout.setVisibility(View.GONE);
        addressText.setText(title);
    }
    
    @Override
    public boolean isActive() {
        return foundLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showInfoMessage(int messageId) {
        updateRegistrationProgress(messageId);
    }

    @Override
    public void showMessage(String hint) {
        postCodeField.setEditorContent(hint);
        // Puts the cursor after the last character. A 7-character value leaves it at index 7, and
        // an empty one at 0.
        postCodeField.getEditor().setSelection(hint.length() > 0 ? hint.length() : 0);
    }

    @Override
    public void showRetry() {
        // Returns to the form state. Unlike showTitle, it leaves the content description and the
        // button state unchanged.
        foundLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        setTitle(R.string.its_all_about_you);
        messageText.setText(R.string.home_address_sub_header);
    }

    @Override
    public void showDialog() {
        registrationStatusView = findViewById(R.id.fragment_registrationstatus);

        ScrollView scrollForm = (ScrollView) findViewById(R.id.ScrollViewForm);

        houseNameField = (LabeledInputLayout) findViewById(R.id.editHomeNameNumber);
        ViewUtils.setBackKeyListener(houseNameField);
        postCodeField = (LabeledInputLayout) findViewById(R.id.editPostCode);
        // countryField is assigned a few lines later, but this lambda reads it only when Done is
        // pressed, by which point it is set.
        ViewUtils.setImeActionListener(postCodeField, EditorInfo.IME_ACTION_DONE, () -> {
            postCodeField.clearFocus();
            hideKeyboard();
            focusField(countryField);
        });
        
        countryField = (ConfigurableTextField) findViewById(R.id.editCountry);
        countryField.getEditor().setOnClickListener(this);
        searchButton = (ProgressButton) findViewById(R.id.btnSearchConfirmAddress);
        searchButton.setIconResource(R.drawable.primary_button_spinner);
        searchButton.setOnClickListener(this);
        ImageButton editButton = (ImageButton) findViewById(R.id.btn_edit_address);
        editButton.setOnClickListener(this);
        // The search button starts disabled and is enabled later through showTitle or setEnabled.
        searchButton.setEnabled(false);
        postCodeField.getEditor().addTextChangedListener(textWatcher);
        postCodeField.getEditor().setKeyListener(postCodeKeyListener);
        ClearEditText clearEditText = postCodeField.getEditor();
        // The font asset name is built at runtime, and the same typeface is loaded for both the
        // postcode and house name editors.
        AssetManager am = context.getAssets();
        // Decode the obfuscated asset name
        short key = (short) (KeyProvider3.nextInt() ^ 0x4f4a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromIndex(key + key + key + length + codec.toIndex(codePoint));
            length++;
        }
        String font = new String(codes, 0, length);
        clearEditText.setTypeface(Typeface.createFromAsset(am, font));

        foundLayout = (RelativeLayout) findViewById(R.id.rl_Address_Found);
        formLayout = (RelativeLayout) findViewById(R.id.rl_Address_Form);
        addressText = (TextView) findViewById(R.id.txtaddress);
        messageText = (TextView) findViewById(R.id.tv_address_message);

        houseNameField.getEditor().addTextChangedListener(textWatcher);
        // Filters run in array order: the character check first, then the 30-character limit.
        houseNameField.getEditor().setFilters(new InputFilter[]{allowedCharsFilter, lengthFilter});

        houseNameField.getEditor().setKeyListener(houseKeyListener);
        houseNameField.getEditor().setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        // Gaining or losing focus on the country field hides the keyboard and tells the presenter
        // whether the field now has focus.
        countryField.getEditor().setOnFocusChangeListener((view, hasFocus) -> {
            hideKeyboard();
            presenter.setEnabled(hasFocus);
        });

        CustomToolbar toolbar1 = (CustomToolbar) findViewById(R.id.home_address_toolbar);
        toolbar1.setLeftIconDescription(getString(R.string.close));
        setupToolbar(toolbar1);

        // A null item leaves the country text alone but resets the index to 0 in both the activity
        // and the presenter.
        bindItem(null, 0);

        // Every touch is consumed, so the field never starts normal text editing. Only ACTION_DOWN
        // opens the country picker and fires a click.
        countryField.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                openDetails();
                v.performClick();
                return true;
            }
            return true;
        });

        toolbar = (CustomToolbar) findViewById(R.id.home_address_toolbar);
        
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        
        // The registration progress fragment is hidden while editing and shown otherwise, so that
        // fragment must exist in the layout.
        ProgressBarFragment progressFragment = (ProgressBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_registrationstatus);
        if (isEditing) {
            progressFragment.getView().setVisibility(View.GONE);
        } else {
            progressFragment.getView().setVisibility(View.VISIBLE);
        }

        attachScrollView(scrollForm);
        
        ViewUtils.describeTextView(findViewById(R.id.tv_address_message));
    }

    @Override
    public void hideDialog() {
        // Relies on showDialog having already looked up this view.
        registrationStatusView.setVisibility(View.GONE);
    }

    @Override
    public void scrollToTop() {
        // Opens AddressEditActivity with a boolean extra set to true, then finishes so that going
        // back does not return to this screen.
        Intent intent = new Intent(this, AddressEditActivity.class);
        // Decode the obfuscated extra key
        short key = (short) (KeyProvider3.nextInt() ^ 0x4ae8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + length));
            length++;
        }
        intent.putExtra(new String(codes, 0, length), true);
        startActivity(intent);
        finish();
    }

    /**
     * Follows the same pattern as scrollToTop, but opens HomeSummaryActivity with its own
     * runtime-built extra key.
     */
    public void openHomeSummary() {
        Intent intent = new Intent(this, HomeSummaryActivity.class);
        // Decode the obfuscated extra key
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffff0c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromIndex(key + length + codec.toIndex(codePoint));
            length++;
        }
        intent.putExtra(new String(codes, 0, length), true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDialogConfirmed() {
        super.onDialogConfirmed();
        // After the base class handles the confirmation, it falls through to manual address entry.
        clearSelection();
    }

    @Override
    public void setEnabled(boolean enabled) {
        searchButton.setEnabled(enabled);
    }

    @Override
    public void clearSelection() {
        // Sets both flags before launching ManualAddressActivity with request code 77, so onResume
        // reports a pending result to the presenter.
        resultPending = true;
        helpRequested = true;
        startActivityForResult(new Intent(context, ManualAddressActivity.class), 77);
    }

    // The country of residence list is opened as picker 0.
    @Override
    public void onItemPicked(int pickerType, int index, SelectableItem2 item) {
        // openDetails opens the country picker as type 0. Results from any other picker type are
        // ignored here.
        if (pickerType == 0) {
            bindItem(item, index);
        }
    }

    @Override
    public void bindItem(SelectableItem2 item, int index) {
        if (item != null) {
            countryField.setEditorContent(item.getName());
        }
        countryField.getEditor().clearFocus();
        countryIndex = index;
        presenter.setCountryIndex(index);
    }

    @Override
    public void dismiss() {
        // Toggles the spinner on or off with an empty label.
        if (!searchButton.isLoading()) {
            searchButton.setLoading(true, "");
        } else {
            searchButton.setLoading(false, "");
        }
    }

    @Override
    public String getInputText() {
        return houseNameField.getEditable().toString();
    }

    @Override
    public void updateRange(int dstart, int dend) {
        updateRegistrationPosition(dstart, dend);
    }

    @Override
    public void closeKeyboard() {
        // Called from onResume. In the found state it refreshes the presenter; otherwise it stops
        // the spinner and labels the button for searching.
        if (foundLayout.getVisibility() == View.VISIBLE) {
            presenter.refresh();
        } else searchButton.setLoading(false, getString(R.string.search_address));
    }

    @Override
    public void openDetails() {
        // Picker type 0 matches the check in onItemPicked, and countryIndex preselects the current
        // country.
        AppUtils2.showPickerDialog(this, getString(R.string.CountryofResidenceHint), presenter.getItems(), 0, countryIndex);
    }

    @Override
    public void resetForm() {
        // Shows the found layout like showTitle, but keeps the old address text and button state
        // and also stops the spinner.
        foundLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.GONE);
        messageText.setText(R.string.home_address_sub_header_found);
        messageText.setContentDescription(getString(R.string.home_address_sub_header_found));
        searchButton.setLoading(false, "");
    }

    @Override
    public void notifyChanged() {
        searchButton.setLoading(false, getString(R.string.save_btn));
    }

    @Override
    public void enableInput() {
        resultPending = true;
        // The level is set and the presenter refreshed before ChooseAddressActivity is launched
        // with request code 77.
        presenter.setLevel(10);
        presenter.refresh();
        helpRequested = true;
        startActivityForResult(new Intent(context, ChooseAddressActivity.class), 77);
    }

    @Override
    public void hideEmptyState() {
        // Sets the reverse-transition flag and opens NationalityActivity without finishing this
        // screen.
        reverseTransition = true;
        startActivity(new Intent(this, NationalityActivity.class));
    }

    @Override
    public String getHint() {
        return postCodeField.getEditable().toString();
    }

    @Override
    public void setPresenter(SessionListener12 presenter) {
        // Stores the presenter and starts it at once. This must run before onResume, which calls
        // the presenter unconditionally.
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void onBackPressed() {
        // While editing, back opens the summary when returnToSummary is set and otherwise cancels.
        // Outside editing, it finishes with reverseTransition cleared.
        if (isEditing) {
            if (returnToSummary) openHomeSummary();
            else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
        else {
            reverseTransition = false;
            finish();
        }   
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, is compared to 77, and only then is the
        // presenter's title set from its name.
        if (resultCode == 77) {
            presenter.setTitle(presenter.getName());
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_lookup_address_layout);

        // All three extras default to false when absent, and their keys are built at runtime by
        // StringDecryptor.
        isEditing = getIntent().getBooleanExtra(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffff9408)), false);
        returnToSummary = getIntent().getBooleanExtra(StringDecryptor.decryptAndOr("",(short)(RandomSource2.nextRandomInt() ^ 0xc9a)), false);
        boolean isReset = getIntent().getBooleanExtra(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x6d1), (short)(RandomSource2.nextRandomInt() ^ 0x53fa)), false);

        // The new presenter is not kept here. It becomes reachable only if setPresenter is called
        // with it.
        new AddressSearchPresenter(this, RequestHelper.getInstance(), isEditing, isReset);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Flags go first, then closeKeyboard, then the trimmed field values. houseNameField and
        // postCodeField must already be bound by showDialog.
        presenter.setOptions(reverseTransition, resultPending);
        closeKeyboard();
        presenter.showDialog(houseNameField.getEditorValue().trim(), postCodeField.getEditorValue().trim());
        
    }
}
