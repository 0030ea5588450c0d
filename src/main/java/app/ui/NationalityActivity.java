/*
 * Collects the nationality, country of birth, US citizenship and UK tax residency answers as the
 * view side of a presenter. onCreate builds a TaxResidencyPresenter with the session store and
 * this view; the presenter is stored, and started, only through setPresenter. Taps, touches and
 * focus changes on the two picker fields go to the presenter, picker choices return through
 * onItemPicked, and each choice, like each resume, sends every current answer through
 * submitNationality. Choosing US citizen hides and clears the tax options; choosing non-US citizen
 * shows them.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class NationalityActivity extends BaseTransitionActivity implements NationalityView, PickerCallback {
    private PaymentListener presenter;
    private ConfigurableTextField nationalityField;
    private ConfigurableTextField countryField;
    private Button continueButton;
    private RadioButton usCitizenOption;
    private RadioButton nonUsCitizenOption;
    private RadioButton taxUkOption;
    private RadioButton nonTaxUkOption;
    private RadioGroup citizenGroup;
    private RadioGroup taxGroup;
    /**
     * Positions last chosen in each picker, given back as the preselection when a picker reopens.
     */
    private int nationalityIndex;
    private int countryIndex;
    private View.OnClickListener nationalityClickListener;
    private TextView taxingTitle = null;
    private RadioGroup.OnCheckedChangeListener citizenChangeListener;
    private RadioGroup.OnCheckedChangeListener taxChangeListener;

    /**
     * Each listener is created once with this activity and reused by setListeners.
     */
    public NationalityActivity() {
        this.nationalityField = null;
        this.countryField = null;
        this.continueButton = null;
        this.usCitizenOption = null;
        this.nonUsCitizenOption = null;
        this.taxUkOption = null;
        this.nonTaxUkOption = null;
        this.citizenGroup = null;
        this.taxGroup = null;
        this.nationalityIndex = 0;
        this.countryIndex = 0;
        this.nationalityClickListener = new PresenterClickListener5(this);
        this.citizenChangeListener = new CitizenChangeHandler(this);
        this.taxChangeListener = new RadioCheckListener(this);
    }

    /**
     * Replaces every occurrence of a run-time placeholder with a run-time string, then parses the
     * result as HTML.
     */
    private Spanned toSpanned(String text) {
        String placeholder = StringDecryptor.decodeValue("", (short) (RandomSource.value() ^ 0xffffe3a3));
        short shift = (short) (SeedGenerator2.nextSeed() ^ 20388);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.fromValue(shift + shift + length + codec.toValue(codePoint));
            length++;
        }
        return Html.fromHtml(text.replace(placeholder, new String(chars, 0, length)));
    }

    public static PaymentListener getPresenter(NationalityActivity activity) {
        return activity.presenter;
    }

    @Override
    public void showNationalityList(ArrayList<SelectableItem2> items) {
        // Opens picker type 2, the country of birth list, preselected at countryIndex.
        AppUtils2.showPickerDialog(this, this.getString(R.string.review_details_countryofbirth), items, 2, this.countryIndex);
    }

    @Override
    public void hideTaxOptions() {
        this.taxGroup.setVisibility(View.GONE);
        this.taxingTitle.setVisibility(View.GONE);
        // Clears both tax answers so a later submit reports neither as checked.
        this.taxGroup.clearCheck();
    }

    @Override
    public void submitNationality() {
        // Sends both field texts and all four radio states to the presenter for validation.
        this.presenter.onFormValidated(this.nationalityField.getEditorValue(), this.countryField.getEditorValue(), this.usCitizenOption.isChecked(), this.nonUsCitizenOption.isChecked(), this.taxUkOption.isChecked(), this.nonTaxUkOption.isChecked());
    }

    @Override
    public void setPresenter(PaymentListener presenter) {
        this.presenter = presenter;
        // start runs as soon as the presenter is set, before any of its other calls.
        presenter.start();
    }

    @Override
    public void adjustInputMode() {
        // Keeps the soft keyboard hidden; both fields are pickers and take no typed input.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void selectTaxUk() {
        this.taxUkOption.setChecked(true);
        this.nonTaxUkOption.setChecked(false);
    }

    @Override
    public void showCountryList(ArrayList<SelectableItem2> items) {
        // Opens picker type 1, the nationality list, preselected at nationalityIndex.
        AppUtils2.showPickerDialog(this, this.getString(R.string.review_details_lblnationality), items, 1, this.nationalityIndex);
    }

    @Override
    public void onLoading() {
        super.onLoading();
    }

    @Override
    public void disableContinue() {
        this.continueButton.setEnabled(false);
    }

    /**
     * Shows the group again without restoring any answer that hideTaxOptions cleared.
     */
    public void showTaxOptions() {
        this.taxGroup.setVisibility(View.VISIBLE);
        this.taxingTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNationalityText(String text) {
        this.nationalityField.setEditorContent(text);
        // The content description is the text, then a suffix built at run time, then a resource
        // label, so screen readers hear the chosen value first.
        StringBuilder builder = new StringBuilder().append(text);
        short shift = (short) (RandomSource2.nextValue() ^ 0x572f);
        short offset = (short) (RandomSource2.nextValue() ^ 0x65d2);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.fromValue(codec.toValue(codePoint) - (shift + length) + offset);
            length++;
        }
        this.nationalityField.setContentDescription(builder
                .append(new String(chars, 0, length))
                .append(this.getString(R.string.nationality_selection))
                .toString());
    }

    @Override
    public void setListeners() {
        // One click listener serves the continue button and both field editors.
        this.continueButton.setOnClickListener(this.nationalityClickListener);
        this.citizenGroup.setOnCheckedChangeListener(this.citizenChangeListener);
        this.taxGroup.setOnCheckedChangeListener(this.taxChangeListener);
        this.nationalityField.getEditor().setOnClickListener(this.nationalityClickListener);
        this.countryField.getEditor().setOnClickListener(this.nationalityClickListener);
        this.nationalityField.getEditor().setOnFocusChangeListener((view, hasFocus) -> {
            this.presenter.onNationalityToggle(hasFocus);
        });
        this.countryField.getEditor().setOnFocusChangeListener((view, hasFocus) -> {
            this.presenter.onCountryToggle(hasFocus);
        });
        // Consumes every touch; on ACTION_DOWN it tells the presenter and then calls performClick
        // so the click listener still fires.
        this.countryField.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.presenter.onCountryPicked(event.getAction(), 0);
                view.performClick();
            }

            return true;
        });
        this.nationalityField.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.presenter.onNationalityPicked(event.getAction(), 0);
                view.performClick();
            }

            return true;
        });
    }

    @Override
    public void bindViews() {
        this.setupToolbar((CustomToolbar)this.findViewById(R.id.crs_header_toolbar));
        this.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        this.nationalityField = (ConfigurableTextField)this.findViewById(R.id.editNationality);
        this.countryField = (ConfigurableTextField)this.findViewById(R.id.editCountry);
        this.continueButton = (Button)this.findViewById(R.id.continueButton);
        this.usCitizenOption = (RadioButton)this.findViewById(R.id.rbUsCitizen);
        this.nonUsCitizenOption = (RadioButton)this.findViewById(R.id.rbNoUsCitizen);
        this.nonTaxUkOption = (RadioButton)this.findViewById(R.id.rbNoTaxUk);
        this.taxUkOption = (RadioButton)this.findViewById(R.id.rbTaxUk);
        this.citizenGroup = (RadioGroup)this.findViewById(R.id.rgCitizen);
        this.taxGroup = (RadioGroup)this.findViewById(R.id.rgTax);
        this.taxingTitle = (TextView)this.findViewById(R.id.taxingTitle);
        String nationality = this.getResources().getString(R.string.taxing_countries);
        this.taxingTitle.setText(Html.fromHtml(nationality));
        // Input type 0 stops both editors from taking typed text, so they behave as tap-to-pick
        // fields.
        this.countryField.getEditor().setInputType(0);
        this.nationalityField.getEditor().setInputType(0);
    }

    @Override
    public void selectNonUsCitizen() {
        this.usCitizenOption.setChecked(false);
        this.nonUsCitizenOption.setChecked(true);
        // A non-US citizen must also answer the tax question, so its options are shown.
        this.showTaxOptions();
    }

    @Override
    public void openNationalityPicker() {
        // Marks the next resume as a return from another screen before starting
        // PhoneNumberActivity.
        this.reverseTransition = true;
        this.startActivity(new Intent(this.context, PhoneNumberActivity.class));
    }

    @Override
    public void setCountryText(String text) {
        this.countryField.setEditorContent(text);
        StringBuilder builder = new StringBuilder().append(text);
        short shift = (short) (RandomSource2.nextValue() ^ 0x86e);
        short offset = (short) (RandomSource2.nextValue() ^ 0x327);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.fromValue(shift + length + codec.toValue(codePoint) + offset);
            length++;
        }
        this.countryField.setContentDescription(builder
                .append(new String(chars, 0, length))
                .append(this.getString(R.string.birth_country_selection))
                .toString());
    }

    @Override
    public void openCountryPicker(String value) {
        this.reverseTransition = true;
        Intent intent = new Intent(this.context, PhoneNumberActivity.class);
        short shift = (short) (RandomSource2.nextValue() ^ 0x74ae);
        short offset = (short) (RandomSource2.nextValue() ^ 0x1598);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.fromValue(codec.toValue(codePoint) - (shift + length) - offset);
            length++;
        }
        // Passes the given value to PhoneNumberActivity under an extra key built at run time.
        intent.putExtra(new String(chars, 0, length), value);
        this.startActivity(intent);
    }

    @Override
    public void selectNonTaxUk() {
        this.taxUkOption.setChecked(false);
        this.nonTaxUkOption.setChecked(true);
    }

    // The nationality list is opened as picker 1, the country of birth list as picker 2.
    @Override
    public void onItemPicked(int pickerType, int index, SelectableItem2 item) {
        if (pickerType == 1) {
            onNationalitySelected(index, item);
        } else if (pickerType == 2) {
            onCountrySelected(index, item);
        }
    }

    /**
     * Shows the chosen name, reports it with its label to the presenter, drops focus, resubmits
     * the form and saves the position for the next nationality picker.
     */
    public void onNationalitySelected(int index, SelectableItem2 item) {
        this.nationalityField.setEditorContent(item.getName());
        this.presenter.onAddressChanged(item.getName(), item.getLabel());
        this.nationalityField.getEditor().clearFocus();
        this.submitNationality();
        this.nationalityIndex = index;
    }

    @Override
    public void showTaxDeclaration(String text) {
        Spanned spanned = this.toSpanned(text);
        // The dialog shows only the plain text of the parsed HTML; its button shows loading and
        // asks the presenter to refresh.
        this.showDialog(this.getString(R.string.yes_i_agree), this.getString(R.string.tax_residency_declaration_title), spanned.toString(), false, (dialogInterface, i) -> {
            onLoading();
            presenter.onRefresh();
        });
    }

    public void showMessage() {
        this.showAlert("", this.getResources().getString(R.string.just_a_mo), false);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_crs_nationality_layout);
        // The presenter is not kept here; the field is assigned only when setPresenter is called.
        new TaxResidencyPresenter(SessionStore2.getInstance(), this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only help stays in the menu; about and logout are hidden.
        MenuItem helpItem = menu.findItem(R.id.menuHelp);
        helpItem.setVisible(true);
        helpItem.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter learns whether the screen is returning from another one, then gets the
        // current answers again.
        this.presenter.onDisplayReady(this.reverseTransition);
        this.submitNationality();
    }

    /**
     * Mirrors onNationalitySelected for the country of birth field but reports through
     * onNameChanged and saves countryIndex.
     */
    public void onCountrySelected(int index, SelectableItem2 item) {
        this.countryField.setEditorContent(item.getName());
        this.presenter.onNameChanged(item.getName(), item.getLabel());
        this.countryField.getEditor().clearFocus();
        this.submitNationality();
        this.countryIndex = index;
    }

    @Override
    public void enableContinue() {
        this.continueButton.setEnabled(true);
    }

    @Override
    public void onActivityResultCode(int requestCode, int resultCode) {
        // Hands the activity result codes to updateRegistrationPosition.
        this.updateRegistrationPosition(requestCode, resultCode);
    }

    @Override
    public void selectUsCitizen() {
        this.usCitizenOption.setChecked(true);
        this.nonUsCitizenOption.setChecked(false);
        // A US citizen skips the tax question, so its options are hidden and cleared.
        this.hideTaxOptions();
    }
}
