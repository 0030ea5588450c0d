/*
 * Edits an existing tax-residency entry or adds a new one, in a list kept in the shared params
 * map. onCreate loads the ConfigState list, bindViews finds the views and the MerchantConfig,
 * bindListeners attaches the helper listener objects, and populateFields fills the form from the
 * launching Intent. The listener classes call back through the static accessors at the end to
 * switch between the tax identification number and the reason, open the country or reason picker,
 * and start a save or delete. onActivityResult applies a picked reason (result code 1) or country
 * (result code 55) and then rechecks the save button. saveResidency writes the form into the list
 * and stores it in params, and deleteResidency removes the entry at residencyIndex; both then
 * finish with RESULT_OK.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class TaxResidencyActivity3 extends BaseActivity {
    private RelativeLayout countryLayout;
    private TextView countryNameView;
    /**
     * Set from the launching Intent in populateFields. When true, saveResidency appends a new
     * Options; when false, it overwrites the entry at residencyIndex.
     */
    private Boolean isAddMode;
    private ImageView residenceWarningImage;
    /**
     * Label of the residency being edited or picked. validateTin uses it as the key into
     * countryRepository.getSettings(), and saveResidency returns it in the result Intent.
     */
    private String countryCode;
    /**
     * Filled in onCreate from the store, then replaced again by findResidencyIndex with the
     * store's items read from params.
     */
    private ArrayList<Options> residencies;
    /**
     * Position of the edited entry in residencies; findResidencyIndex yields -1 when no label
     * matches.
     */
    private int residencyIndex = 0;
    /**
     * Position in countryRepository.getPendingMerchants() of the chosen reason. -1 means none is
     * chosen: saveResidency then writes an empty region and openReasonPicker sends no
     * preselection.
     */
    private int reasonIndex= -1;

    private ConfigState residencyStore;
    private MerchantConfig countryRepository;
    private RelativeLayout taxIdLayout;
    /**
     * True means the reason path, where the number row is hidden and a reason must be given. False
     * means the number path; refreshSaveButton only takes the reason branch when this is true.
     */
    private Boolean tinEnabled;
    private EditText tinInput;
    private EditText customReasonInput;
    private Button saveButton;
    private AccessibleSwitch tinSwitch;
    private LinearLayout reasonSelectLayout;
    private LinearLayout customReasonLayout;
    private TextView selectedReasonView;
    private LinearLayout deleteCountryLayout;
    private ImageView tinWarningImage;
    private ImageView tinWrongWarningImage;
    private ImageView reasonDropDownArrow;


    /**
     * Built at construction with a reference to this activity. They are attached in bindListeners,
     * so they must exist before onCreate runs.
     */
    private View.OnClickListener clickListener = new FormClickListener2(this);
      private TextWatcher customReasonWatcher = new CustomReasonWatcher(this);
    private TextWatcher tinTextWatcher = new SearchTextWatcher10(this);

    private View.OnFocusChangeListener tinFocusListener = new FocusListener3(this);
    private View.OnTouchListener switchTouchListener = new SwitchTouchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tax_residency_country);
        // The list store comes from the shared params map under a computed key. If no store is
        // there, an empty list is used.
        residencyStore = (ConfigState) params.get(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffdd0a)));
        if (residencyStore != null){
            residencies = residencyStore.getItems();
        }else{
            residencies = new ArrayList<>();
        }
        // bindViews must run before bindListeners, because the listeners are attached to the views
        // it finds. Because the watchers are attached before populateFields, its setText calls
        // also reach the text watchers.
        bindViews();
        bindListeners();
        // Takes the switch's default state first; in edit mode populateFields may then set both
        // the switch and this flag.
        tinEnabled = tinSwitch.isChecked();
        populateFields();
    }

    private void bindViews() {
        tinWarningImage = (ImageView) findViewById(R.id.ivTinWarningImage);
        tinWrongWarningImage = (ImageView) findViewById(R.id.ivTinWrongWarningImage);
        countryNameView = (TextView) findViewById(R.id.tvTaxResidencyCountry);
        tinInput = (EditText) findViewById(R.id.etTaxIndentificationNumber);
        saveButton = (Button) findViewById(R.id.btnSaveDetails);
        tinSwitch = (AccessibleSwitch) findViewById(R.id.switchTIN);
        customReasonInput = (EditText) findViewById(R.id.etYourReason);
        residenceWarningImage = (ImageView) findViewById(R.id.ivTaxResidenceCountryWarningImage);
        countryLayout = (RelativeLayout) findViewById(R.id.rlTaxResidencyCountry);
        taxIdLayout = (RelativeLayout) findViewById(R.id.rlTaxIdentificationNumber);
        reasonSelectLayout = (LinearLayout) findViewById(R.id.llSelectReason);
        customReasonLayout = (LinearLayout) findViewById(R.id.llCustomReason);
        selectedReasonView = (TextView) findViewById(R.id.tvSelectedReason);
        deleteCountryLayout = (LinearLayout) findViewById(R.id.llDeleteCountry);
        reasonDropDownArrow = (ImageView) findViewById(R.id.reasonDropDownArrow);
        // Builds the params key for the MerchantConfig. Each code unit read from the literal is
        // mapped through its CodeUnitType cipherKey, shifted back by twice the seed plus its
        // position, and decoded. Only the first count slots are used for the string.
        short seed = (short) (RandomSource.nextInt() ^ 0xffffb420);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int next = reader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            codes[count] = unitType.decodeChar(unitType.cipherKey(next) - (seed + seed + count));
            count++;
        }
        // countryRepository supplies the reason list, the country names and the per-country number
        // patterns used later.
        countryRepository = (MerchantConfig) params.get(new String(codes, 0, count));
    }

    private void bindListeners(){
        tinSwitch.setOnTouchListener(switchTouchListener);
        countryLayout.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        reasonSelectLayout.setOnClickListener(clickListener);
        tinInput.addTextChangedListener(tinTextWatcher);
        tinInput.setOnFocusChangeListener(tinFocusListener);
        customReasonInput.addTextChangedListener(customReasonWatcher);
        deleteCountryLayout.setOnClickListener(clickListener);
    }

    private void populateFields() {
        Intent i = getIntent();
        // Builds the extra name for the add-mode flag with the same per-unit transform, here
        // adding three times the seed plus the position.
        short addSeed = (short) (SeedGenerator2.nextInt() ^ 0x4cf3);
        int[] addCodes = new int["".length()];
        CharReader addReader = new CharReader("");
        int addCount = 0;
        while (addReader.hasNext()) {
            int next = addReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            addCodes[addCount] = unitType.decodeChar(addSeed + addSeed + addSeed + addCount + unitType.cipherKey(next));
            addCount++;
        }
        // A missing extra defaults to false, so the screen opens in edit mode.
        isAddMode = i.getBooleanExtra(new String(addCodes, 0, addCount), false);
        // Looks up the entry whose label matches the string extra. This also reloads residencies
        // from params.
        residencyIndex = findResidencyIndex(i.getStringExtra(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x431c))));

        // In edit mode the entry's label becomes countryCode, which validateTin needs to find the
        // pattern. In add mode it stays unset until the country picker returns.
        if (residencyIndex != residencies.size() && !isAddMode){
            countryCode = residencies.get(residencyIndex).getLabel();
        }

        boolean addMode = isAddMode;
        String logTag = StringDecryptor.decryptXorShift("", (short) (RandomSource.nextInt() ^ 0xffffe851));
        // Add mode only sets the title. The country row stays clickable so the picker can be
        // opened.
        if (addMode) {
            LogUtil.verbose(logTag, StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffab5d)));
            setTitle(R.string.title_add_a_country);
        } else {
            short editSeed = (short) (SeedGenerator2.nextInt() ^ 0x7ad3);
            int[] editCodes = new int["".length()];
            CharReader editReader = new CharReader("");
            int editCount = 0;
            while (editReader.hasNext()) {
                int next = editReader.next();
                CodeUnitType unitType = CodeUnitType.forCodePoint(next);
                editCodes[editCount] = unitType.decodeChar(editSeed + editSeed + editCount + unitType.cipherKey(next));
                editCount++;
            }
            LogUtil.verbose(logTag, new String(editCodes, 0, editCount));
            // Edit mode shows the delete row and the country name from the entry's token. It also
            // shows the residence warning image, which refreshSaveButton requires to be VISIBLE
            // before it enables save. The country row is locked so the country can't change.
            deleteCountryLayout.setVisibility(View.VISIBLE);
            countryNameView.setText(residencies.get(residencyIndex).getToken());
            residenceWarningImage.setVisibility(View.VISIBLE);
            countryLayout.setClickable(false);

            // A stored number (host) takes priority. It selects the number path: switch off,
            // tinEnabled false and number row shown.
            if (!AppUtils2.isBlank(residencies.get(residencyIndex).getHost())) {

                tinInput.setText(residencies.get(residencyIndex).getHost());
                tinEnabled = false;
                tinSwitch.setChecked(false);
                taxIdLayout.setVisibility(View.VISIBLE);
            } else {
                // Without a number, a stored reason text (user) selects the reason path. The
                // number row is hidden and the reason row is shown with that text.
                if (!AppUtils2.isBlank(residencies.get(residencyIndex).getUser())) {
                    tinEnabled = true;
                    tinSwitch.setChecked(true);
                    taxIdLayout.setVisibility(View.GONE);
                    reasonSelectLayout.setVisibility(View.VISIBLE);
                    selectedReasonView.setText(residencies.get(residencyIndex).getUser());

                    // Recovers reasonIndex by comparing the entry's region with each pending
                    // item's label, ignoring case. The last match wins, and the value stays -1 if
                    // none match. For example, region "B" against labels A, B, b gives 2.
                    for (int j = 0; j < countryRepository.getPendingMerchants().size(); j++){
                        if (residencies.get(residencyIndex).getRegion().equalsIgnoreCase(countryRepository.getPendingMerchants().get(j).getLabel()))
                         reasonIndex = j;
                    }
                    // A stored key is the custom reason text, so its row is shown only when that
                    // text exists.
                    if (!AppUtils2.isBlank(residencies.get(residencyIndex).getKey())) {
                        customReasonLayout.setVisibility(View.VISIBLE);
                        customReasonInput.setText(residencies.get(residencyIndex).getKey());
                    }
                }
            }
        }
        // Save starts disabled until a listener or onActivityResult calls refreshSaveButton.
        saveButton.setEnabled(false);

    }

    private static void hideKeyboard(Activity activity, View view) {
        // Builds the system service name with the per-unit transform. It then hides the soft input
        // for the view's application window token.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x88b);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int next = reader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            codes[count] = unitType.decodeChar(seed + seed + seed + count + unitType.cipherKey(next));
            count++;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(codes, 0, count));
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * Copies the form into the list, stores the list, and returns countryCode to the caller.
     */
    private void saveResidency() {
        Intent i = getIntent();
        if (!isAddMode) {
            residencies.get(residencyIndex).setToken(countryNameView.getText().toString());
            residencies.get(residencyIndex).setHost(tinInput.getText().toString());
            // The selected reason text is saved as user even on the number path.
            residencies.get(residencyIndex).setUser(selectedReasonView.getText().toString());

            // A region is written only when a reason was picked and the number row is GONE, which
            // is the reason path. Otherwise it is cleared to an empty string, so switching back to
            // a number drops the old region.
            if (reasonIndex != -1 && taxIdLayout.getVisibility() == View.GONE) {
                residencies.get(residencyIndex).setRegion(countryRepository.getPendingMerchants().get(reasonIndex).getLabel());
            } else {
                residencies.get(residencyIndex).setRegion("");
            }
            // The entry is active only when the trimmed number is non-empty and its row is
            // VISIBLE. For example, "  " trims to "" and gives false.
            if (tinInput.getText().toString().trim().equalsIgnoreCase("") || taxIdLayout.getVisibility() != View.VISIBLE) {
                residencies.get(residencyIndex).setActive(false);
            } else {
                residencies.get(residencyIndex).setActive(true);
            }
            // The custom reason is saved every time. updateCustomReasonVisibility clears it
            // whenever a new reason is picked, so an old text is not carried over.
            residencies.get(residencyIndex).setKey(customReasonInput.getText().toString());
        } else {
            // A new entry takes its label from countryCode, set by the country picker result, and
            // is appended at the end of the list.
            Options residency = new Options();
            residency.setLabel(countryCode);
            residency.setToken(countryNameView.getText().toString());
            residency.setHost(tinInput.getText().toString());
            residency.setUser(selectedReasonView.getText().toString());
            if (reasonIndex != -1 && taxIdLayout.getVisibility() == View.GONE) {
                residency.setRegion(countryRepository.getPendingMerchants().get(reasonIndex).getLabel());
            } else {
                residency.setRegion("");
            }
            if (tinInput.getText().toString().trim().equalsIgnoreCase("") || taxIdLayout.getVisibility() != View.VISIBLE) {
                residency.setActive(false);
            } else {
                residency.setActive(true);
            }
            residency.setKey(customReasonInput.getText().toString());
            residencies.add(residency);
        }
        // The updated list goes back into the store, and the store is put back into params under a
        // computed key for the calling screen.
        residencyStore.setItems(residencies);
        short storeSeed = (short) (SeedGenerator2.nextInt() ^ 0x6c54);
        int[] storeCodes = new int["".length()];
        CharReader storeReader = new CharReader("");
        int storeCount = 0;
        while (storeReader.hasNext()) {
            int next = storeReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            storeCodes[storeCount] = unitType.decodeChar(storeSeed + storeCount + unitType.cipherKey(next));
            storeCount++;
        }
        params.put(new String(storeCodes, 0, storeCount), residencyStore);
        short resultSeed = (short) (RandomSource.nextInt() ^ 0xffffef78);
        int[] resultCodes = new int["".length()];
        CharReader resultReader = new CharReader("");
        int resultCount = 0;
        while (resultReader.hasNext()) {
            int next = resultReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            resultCodes[resultCount] = unitType.decodeChar(unitType.cipherKey(next) - (resultSeed + resultCount));
            resultCount++;
        }
        // countryCode is returned under a computed extra name before RESULT_OK and finish.
        i.putExtra(new String(resultCodes, 0, resultCount), countryCode);
        setResult(RESULT_OK, i);
        finish();

    }

    /**
     * Reloads residencies from the store in params and logs the label being looked for. It then
     * scans every entry and compares labels ignoring case. The last match wins, and -1 is returned
     * when the list is null or nothing matches. For example, labels GB, FR, gb searched with "GB"
     * give 2.
     */
    private int findResidencyIndex(String defaultCountry) {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x11a5);
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x2895);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int next = reader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            codes[count] = unitType.decodeChar(unitType.cipherKey(next) - (seed + count) - shift);
            count++;
        }
        residencies = ((ConfigState) params.get(new String(codes, 0, count))).getItems();
        String message = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x66f0), (short) (RandomSource2.nextRandomInt() ^ 0x7a36)) + defaultCountry;
        String logTag = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe8a8), (short) (SeedGenerator.seedInt() ^ 0xffffd723));
        LogUtil.warning(logTag, message);
        int i = -1;
        if (residencies != null) {
            for (int j = 0; j < residencies.size(); j++) {
                LogUtil.warning(logTag, StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff9f82), (short) (SeedGenerator.seedInt() ^ 0xffff9329)) + residencies.get(j).getLabel());
                if (defaultCountry.equalsIgnoreCase(residencies.get(j).getLabel())) {
                    i = j;
                }
            }
        }
        // Logs the chosen index with a computed prefix before returning it.
        StringBuilder builder = new StringBuilder();
        short resultSeed = (short) (SeedGenerator2.nextInt() ^ 0x436d);
        int[] resultCodes = new int["".length()];
        CharReader resultReader = new CharReader("");
        int resultCount = 0;
        while (resultReader.hasNext()) {
            int next = resultReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            resultCodes[resultCount] = unitType.decodeChar(unitType.cipherKey(next) - (resultSeed + resultSeed + resultSeed + resultCount));
            resultCount++;
        }
        LogUtil.warning(logTag, builder.append(new String(resultCodes, 0, resultCount)).append(i).toString());
        return i;
    }

    private void openCountryPicker() {
        // The country names are handed to CountrySelectActivity through params, under a computed
        // key, instead of through the Intent.
        ArrayList<String> names = countryRepository.getMerchantNames();
        short namesSeed = (short) (SeedGenerator2.nextInt() ^ 0x66e8);
        int[] namesCodes = new int["".length()];
        CharReader namesReader = new CharReader("");
        int namesCount = 0;
        while (namesReader.hasNext()) {
            int next = namesReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            namesCodes[namesCount] = unitType.decodeChar(unitType.cipherKey(next) - (namesSeed + namesCount));
            namesCount++;
        }
        params.put(new String(namesCodes, 0, namesCount), names);
        Intent intent = new Intent(activityContext, CountrySelectActivity.class);
        short requestSeed = (short) (SeedGenerator2.nextInt() ^ 0x3068);
        int[] requestCodes = new int["".length()];
        CharReader requestReader = new CharReader("");
        int requestCount = 0;
        while (requestReader.hasNext()) {
            int next = requestReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            requestCodes[requestCount] = unitType.decodeChar(requestSeed + requestSeed + requestCount + unitType.cipherKey(next));
            requestCount++;
        }
        // The int extra carries 55 and a second extra carries true. onActivityResult recognises
        // the country reply by result code 55, not by the request code.
        intent.putExtra(new String(requestCodes, 0, requestCount), 55);
        String decryptSubtract = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x404f), (short) (RandomSource2.nextRandomInt() ^ 0x1fc2));
        intent.putExtra(decryptSubtract, true);
        startActivityForResult(intent, 55);
    }

    private void deleteResidency() {
        // Logs with a computed tag and message before deleting.
        short tagSeed = (short) (RandomSource.nextInt() ^ 0xffffcfdc);
        short tagShift = (short) (RandomSource.nextInt() ^ 0xffffd4df);
        int[] tagCodes = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagCount = 0;
        while (tagReader.hasNext()) {
            int next = tagReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            tagCodes[tagCount] = unitType.decodeChar(tagSeed + tagCount + unitType.cipherKey(next) + tagShift);
            tagCount++;
        }
        LogUtil.verbose(new String(tagCodes, 0, tagCount), StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x17e6), (short) (SeedGenerator2.nextInt() ^ 0x6b43)));
        Intent i = getIntent();
        // The store is fetched fresh from params, and the entry at residencyIndex, found in
        // populateFields, is removed from its list. The store is then put back under the same key.
        short storeSeed = (short) (SeedGenerator2.nextInt() ^ 0x69fd);
        short storeShift = (short) (SeedGenerator2.nextInt() ^ 0x121b);
        int[] storeCodes = new int["".length()];
        CharReader storeReader = new CharReader("");
        int storeCount = 0;
        while (storeReader.hasNext()) {
            int next = storeReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            storeCodes[storeCount] = unitType.decodeChar(storeSeed + storeCount + unitType.cipherKey(next) - storeShift);
            storeCount++;
        }
        String storeKey = new String(storeCodes, 0, storeCount);
        ConfigState store = (ConfigState)params.get(storeKey);
        store.getItems().remove(residencyIndex);
        params.put(storeKey,store);
        short deletedSeed = (short) (SeedGenerator.seedInt() ^ 0xffffcf18);
        int[] deletedCodes = new int["".length()];
        CharReader deletedReader = new CharReader("");
        int deletedCount = 0;
        while (deletedReader.hasNext()) {
            int next = deletedReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            deletedCodes[deletedCount] = unitType.decodeChar(unitType.cipherKey(next) - (deletedSeed + deletedSeed + deletedSeed + deletedCount));
            deletedCount++;
        }
        // Marks the deletion on the launching Intent with a boolean extra, shows a spinner dialog,
        // and finishes with RESULT_OK.
        i.putExtra(new String(deletedCodes, 0, deletedCount),true);
        String decryptXor = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffc701));
        short spinnerSeed = (short) (SeedGenerator.seedInt() ^ 0xffffd940);
        int[] spinnerCodes = new int["".length()];
        CharReader spinnerReader = new CharReader("");
        int spinnerCount = 0;
        while (spinnerReader.hasNext()) {
            int next = spinnerReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            spinnerCodes[spinnerCount] = unitType.decodeChar(unitType.cipherKey(next) - (spinnerSeed + spinnerSeed + spinnerCount));
            spinnerCount++;
        }
        showSpinnerDialog(decryptXor,new String(spinnerCodes, 0, spinnerCount), false);
        setResult(Activity.RESULT_OK,i);
        finish();

    }

    public static void hideKeyboardFrom(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    /**
     * Clears the custom text first so a reason typed for an earlier choice is not saved. The
     * custom row and arrow show only when the choice equals the localized "none of the above"
     * string, ignoring case.
     */
    private void updateCustomReasonVisibility(String x) {
        customReasonInput.setText("");
        if (x.equalsIgnoreCase(getString(R.string.reason_none_of_the_above))) {
            customReasonLayout.setVisibility(View.VISIBLE);
            reasonDropDownArrow.setVisibility(View.VISIBLE);
        } else {

            customReasonLayout.setVisibility(View.GONE);
            reasonDropDownArrow.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStatus(String dialogTag, ResultWrapper result) {
        super.onStatus(dialogTag, result);
        // The save runs only when the status tag equals one computed tag. Other tags go only to
        // the base handler.
        if (StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x69a)).equals(dialogTag)) {
            saveResidency();
        }
    }

    private void showUsCitizenDialog() {
        // Shows a confirm dialog with OK and learn-more buttons. Both listener objects keep a
        // reference to this activity.
        showConfirmDialog(getString(R.string.ok), getString(R.string.learn_more), getString(R.string.us_citizens), getString(R.string.us_country_remove_dialog_msg), true, new DismissClickListener13(this), new TaxResidencyDialogListener(this));
    }

    /**
     * Save needs the residence warning image to be visible, which means a country is set. Then
     * either the number path passes (row visible, text non-blank and validateTin true) or the
     * reason path does (tinEnabled and a non-blank reason). "None of the above" also needs a
     * non-blank custom reason. Because && stops early, validateTin and its icon updates run only
     * when the number row is visible and its text is non-blank.
     */
    private void refreshSaveButton(){
        if(residenceWarningImage.getVisibility() == View.VISIBLE) {
            if (taxIdLayout.getVisibility() == View.VISIBLE && !AppUtils2.isBlank(tinInput.getText().toString()) && validateTin("" + tinInput.getText().toString())) {
                saveButton.setEnabled(true);
            } else if (tinEnabled && !AppUtils2.isBlank(selectedReasonView.getText().toString())) {
                if (!selectedReasonView.getText().toString().equalsIgnoreCase(getString(R.string.reason_none_of_the_above))) {
                    saveButton.setEnabled(true);
                } else {
                    if (!AppUtils2.isBlank(customReasonInput.getText().toString())) {
                        saveButton.setEnabled(true);
                    } else {
                        saveButton.setEnabled(false);
                    }
                }
            } else {
                saveButton.setEnabled(false);
            }
        }else
        {
            saveButton.setEnabled(false);
        }
    }

    /**
     * Checks the number against the pattern stored for countryCode and shows the matching icon.
     * Empty input ends at the wrong icon and returns false.
     */
    private Boolean validateTin(String x) {
        int i = x.length();
        String message = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x4b36), (short) (RandomSource2.nextRandomInt() ^ 0x136e)) + x;
        short tagSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc763);
        short tagShift = (short) (SeedGenerator.seedInt() ^ 0xffffec5c);
        int[] tagCodes = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagCount = 0;
        while (tagReader.hasNext()) {
            int next = tagReader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            tagCodes[tagCount] = unitType.decodeChar(tagSeed + tagCount + unitType.cipherKey(next) + tagShift);
            tagCount++;
        }
        String logTag = new String(tagCodes, 0, tagCount);
        LogUtil.warning(logTag, message);
        Boolean tinvalid = true;
        // Pattern.matches must match the whole input; for example, with pattern [0-9]{10},
        // "1234567890" passes and "12345" fails. If countryCode has no settings entry, the
        // concatenation gives the regex null, which matches only that literal text; the later
        // check covers that case.
        if (i > 0 && Pattern.matches("" + countryRepository.getSettings().get(countryCode), x)) {
            String pattern = countryRepository.getSettings().get(countryCode);
            short patternSeed = (short) (SeedGenerator2.nextInt() ^ 0x20a);
            short patternShift = (short) (SeedGenerator2.nextInt() ^ 0xe71);
            int[] patternCodes = new int["".length()];
            CharReader patternReader = new CharReader("");
            int patternCount = 0;
            while (patternReader.hasNext()) {
                int next = patternReader.next();
                CodeUnitType unitType = CodeUnitType.forCodePoint(next);
                patternCodes[patternCount] = unitType.decodeChar(unitType.cipherKey(next) - (patternSeed + patternCount) + patternShift);
                patternCount++;
            }
            // When the stored pattern differs from a computed string, ignoring case, the keyboard
            // is hidden after logging.
            if (!pattern.equalsIgnoreCase(new String(patternCodes, 0, patternCount))) {
                short hideSeed = (short) (SeedGenerator2.nextInt() ^ 0x259a);
                short hideShift = (short) (SeedGenerator2.nextInt() ^ 0x266e);
                int[] hideCodes = new int["".length()];
                CharReader hideReader = new CharReader("");
                int hideCount = 0;
                while (hideReader.hasNext()) {
                    int next = hideReader.next();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(next);
                    hideCodes[hideCount] = unitType.decodeChar(hideSeed + hideCount + unitType.cipherKey(next) - hideShift);
                    hideCount++;
                }
                LogUtil.verbose(logTag, new String(hideCodes, 0, hideCount));
                hideSoftKeyboard(tinInput);
            }
            this.tinWarningImage.setVisibility(View.VISIBLE);
            this.tinWrongWarningImage.setVisibility(View.GONE);
            return tinvalid;
        }
        // A country with no pattern entry accepts any non-empty number.
        if (i > 0 && !countryRepository.getSettings().containsKey(countryCode)) {
            this.tinWarningImage.setVisibility(View.VISIBLE);
            this.tinWrongWarningImage.setVisibility(View.GONE);
            return tinvalid;
        }
        this.tinWarningImage.setVisibility(View.GONE);
        this.tinWrongWarningImage.setVisibility(View.VISIBLE);
        return false;
    }

    private void hideSoftKeyboard(EditText text) {
        // Builds the service name with the per-unit transform. The manager is null-checked before
        // the keyboard is hidden for this field's window token.
        short seed = (short) (RandomSource.nextInt() ^ 0xffff8f0e);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int next = reader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            codes[count] = unitType.decodeChar(unitType.cipherKey(next) - (seed + seed + seed + count));
            count++;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(new String(codes, 0, count));
        if (imm != null) {
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String mask;
        // Dispatches on the result code, not the request code. 1 is the reason picker and 55 is
        // the country picker.
        switch (resultCode){
            case 1:
                mask = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffbbb2), (short) (RandomSource.nextInt() ^ 0xffff8d93));
                if (data.hasExtra(mask)) {
                    selectedReasonView.setVisibility(View.VISIBLE);
                    // The reason arrives as an index into getPendingMerchants(); the displayed
                    // text is that item's value.
                    reasonIndex = data.getExtras().getInt(mask);
                    selectedReasonView.setText("" + countryRepository.getPendingMerchants().get(reasonIndex).getValue());
                    String reasonText = selectedReasonView.getText().toString();
                    String separator = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffdcdf));
                    // The content description adds a computed separator and "reason selected". It
                    // is also announced, but only when accessibility is enabled and the view has
                    // focus.
                    selectedReasonView.setContentDescription(reasonText + separator + getString(R.string.reason_selected));

                    if (viewState.isAccessibilityEnabled() && selectedReasonView.hasFocus()) {
                        AccessibilityHelper.announce(TaxResidencyActivity3.this, selectedReasonView.getText().toString() + separator + getString(R.string.reason_selected));
                    }
                    // Also clears the custom reason and sets whether its row is shown.
                    updateCustomReasonVisibility("" + countryRepository.getPendingMerchants().get(reasonIndex).getValue());
                }
                break;

            case 55:

                short countrySeed = (short) (SeedGenerator.seedInt() ^ 0xffffb7f9);
                short countryShift = (short) (SeedGenerator.seedInt() ^ 0xffffea57);
                int[] countryCodes = new int["".length()];
                CharReader countryReader = new CharReader("");
                int countryCount = 0;
                while (countryReader.hasNext()) {
                    int next = countryReader.next();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(next);
                    countryCodes[countryCount] = unitType.decodeChar(unitType.cipherKey(next) - (countrySeed + countryCount) - countryShift);
                    countryCount++;
                }
                mask = new String(countryCodes, 0, countryCount);

                if (data.hasExtra(mask)) {
                    // Only a non-null name that is non-blank after trim is taken. It sets the
                    // displayed name, shows the residence warning that gates save, and maps the
                    // name to countryCode through MerchantConfig.findMerchantName.
                    if (data.getExtras().getString(mask) != null && data.getExtras().getString(mask).trim().length() > 0) {
                        countryNameView.setText(data.getExtras().getString(mask));
                        residenceWarningImage.setVisibility(View.VISIBLE);
                        countryCode = MerchantConfig.findMerchantName("" + data.getExtras().getString(mask));
                        StringBuilder builder = new StringBuilder();
                        short logSeed = (short) (RandomSource.nextInt() ^ 0xffffd65e);
                        short logShift = (short) (RandomSource.nextInt() ^ 0xffffa2fd);
                        int[] logCodes = new int["".length()];
                        CharReader logReader = new CharReader("");
                        int logCount = 0;
                        while (logReader.hasNext()) {
                            int next = logReader.next();
                            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
                            logCodes[logCount] = unitType.decodeChar(logSeed + logCount + unitType.cipherKey(next) + logShift);
                            logCount++;
                        }
                        String message = builder.append(new String(logCodes, 0, logCount)).append(countryCode).toString();
                        LogUtil.warning(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff9e86), (short) (RandomSource.nextInt() ^ 0xffffaf79)), message);
                    }

                }
                break;

            default:
                break;
        }

        // Runs for every result code, so save state reflects the latest picker reply.
        refreshSaveButton();
    }

    private void goToResultScreen(int index) {
        Intent intent = new Intent(this, RemoveTaxResidencyActivity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT hands RemoveTaxResidencyActivity's result to this
        // activity's caller, which is why this screen can finish at once.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x5773);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int next = reader.next();
            CodeUnitType unitType = CodeUnitType.forCodePoint(next);
            codes[count] = unitType.decodeChar(seed + count + unitType.cipherKey(next));
            count++;
        }
        intent.putExtra(new String(codes, 0, count), index);
        startActivity(intent);
        finish();
    }

    private void openReasonPicker() {
        Intent intent = new Intent(this, ReasonSelectActivity.class);
        // The current reason is sent as a preselection only once one has been chosen; the reply
        // comes back with result code 1.
        int index = reasonIndex;
        if (index != -1) {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x1b4a);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int next = reader.next();
                CodeUnitType unitType = CodeUnitType.forCodePoint(next);
                codes[count] = unitType.decodeChar(seed + seed + count + unitType.cipherKey(next));
                count++;
            }
            intent.putExtra(new String(codes, 0, count), index);
        }
        startActivityForResult(intent, 1);
    }

    // Accessors for the listener classes of this screen.
    public static ImageView getTinWarningImage(TaxResidencyActivity3 activity) {
        return activity.tinWarningImage;
    }

    public static TextView getCountryNameView(TaxResidencyActivity3 activity) {
        return activity.countryNameView;
    }

    public static void showResultScreen(TaxResidencyActivity3 activity, int index) {
        activity.goToResultScreen(index);
    }

    public static ImageView getTinWrongWarningImage(TaxResidencyActivity3 activity) {
        return activity.tinWrongWarningImage;
    }

    /**
     * Returns the stored value so a listener can assign and use it in one expression.
     */
    public static Boolean setTinEnabled(TaxResidencyActivity3 activity, Boolean value) {
        activity.tinEnabled = value;
        return value;
    }

    public static RelativeLayout getTaxIdLayout(TaxResidencyActivity3 activity) {
        return activity.taxIdLayout;
    }

    public static int getResidencyIndex(TaxResidencyActivity3 activity) {
        return activity.residencyIndex;
    }

    /**
     * Passes straight through to the base class info dialog.
     */
    public static void showDialogWithView(TaxResidencyActivity3 activity, String title, View view, boolean cancelable, DialogInterface.OnClickListener listener) {
        activity.showInfoDialog(title, view, cancelable, listener);
    }

    // The custom reason goes to the server first; the processing dialog covers the wait.
    public void prepareSave() {
        showProcessingDialog("", getString(R.string.ProcessingMsg), false);
    }

    /**
     * Saves directly, without the processing dialog that prepareSave shows.
     */
    public static void requestSave(TaxResidencyActivity3 activity) {
        activity.saveResidency();
    }

    public static LinearLayout getCustomReasonLayout(TaxResidencyActivity3 activity) {
        return activity.customReasonLayout;
    }

    /**
     * Hands out the shared params map itself, not a copy.
     */
    public static HashMap getParams(TaxResidencyActivity3 activity) {
        return activity.params;
    }

    public static void refreshSaveButtonFrom(TaxResidencyActivity3 activity) {
        activity.refreshSaveButton();
    }

    /**
     * Removes the entry at residencyIndex and finishes the screen.
     */
    public static void requestDelete(TaxResidencyActivity3 activity) {
        activity.deleteResidency();
    }

    public static Boolean isTinEnabled(TaxResidencyActivity3 activity) {
        return activity.tinEnabled;
    }

    public static void showReasonPicker(TaxResidencyActivity3 activity) {
        activity.openReasonPicker();
    }

    public static AccessibleSwitch getTinSwitch(TaxResidencyActivity3 activity) {
        return activity.tinSwitch;
    }

    public static void showUsCitizenWarning(TaxResidencyActivity3 activity) {
        activity.showUsCitizenDialog();
    }

    public static EditText getCustomReasonInput(TaxResidencyActivity3 activity) {
        return activity.customReasonInput;
    }

    public static void showCountryPicker(TaxResidencyActivity3 activity) {
        activity.openCountryPicker();
    }

    public static LinearLayout getReasonSelectLayout(TaxResidencyActivity3 activity) {
        return activity.reasonSelectLayout;
    }

    /**
     * Returns the stored index so a listener can assign and use it in one expression.
     */
    public static int setReasonIndex(TaxResidencyActivity3 activity, int index) {
        activity.reasonIndex = index;
        return index;
    }

    public static TextView getSelectedReasonView(TaxResidencyActivity3 activity) {
        return activity.selectedReasonView;
    }

    public static EditText getTinInput(TaxResidencyActivity3 activity) {
        return activity.tinInput;
    }
}
