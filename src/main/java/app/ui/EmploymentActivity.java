/*
 * Activity that collects employment status, annual income and employer name, forwarding each user
 * action to a PlayerListener2 presenter. It implements the view calls the presenter drives: field
 * errors, loading states, option pickers and navigation. onCreate builds an EmploymentPresenter
 * with the session singletons, and setPresenter stores the listener and starts it at once.
 * initViews looks up the widgets and then binds listeners that call the presenter. Each navigation
 * method starts its target with FLAG_ACTIVITY_NEW_TASK and then finishes this task's activities.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class EmploymentActivity extends BaseActivity implements ViewContract5 {

    /**
     * Enforced by the LengthFilter set up in initViews.
     */
    private static final int MAX_NAME_LENGTH = 30;

    private LabeledInputLayout employerNameField;
    private ConfigurableTextField employmentStatusField;
    private ProgressButton nextButton;
    private NumberPickerDialog pickerDialog;
    private PlayerListener2 presenter;

    private ConfigurableTextField incomeField;

    /**
     * Created when the field is initialised, but attached to the employer name field only in
     * initViews.
     */
    private final TextWatcher textWatcher = new EmployerNameWatcher(this);

    /**
     * Dismisses any current picker before creating a new one, so only one dialog is referenced at
     * a time. The option the user picks goes to behavior.
     */
    private void showPicker(List<CampaignOption> items, String title, EventListener behavior) {
        dismissPicker();
        pickerDialog = new NumberPickerDialog(this, title, items, behavior);
    }

    /**
     * Static accessor for the presenter. It returns null until setPresenter has run.
     */
    public static PlayerListener2 getPresenter(EmploymentActivity activity) {
        return activity.presenter;
    }

    /**
     * The reference is kept after dismissing, so a later call dismisses the same dialog again.
     */
    private void dismissPicker() {
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
    }

    private void setupToolbar() {
        setToolbar((CustomToolbar) findViewById(R.id.dkycCddInfoToolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
    }

    /**
     * Every field read here must already be set by initViews, which calls this method last.
     */
    private void bindListeners() {
        employmentStatusField.getEditor().setOnClickListener(v -> presenter.onIdle());
        employerNameField.getEditor().setOnFocusChangeListener((v, hasFocus) -> presenter.onLoadingChanged(hasFocus));
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after the presenter sees the text.
        employerNameField.getEditor().setOnEditorActionListener((v, actionId, event) -> {
            presenter.onSubtitle(employerNameField.getEditorText());
            return false;
        });
        incomeField.getEditor().setOnClickListener(v -> presenter.onPaused());
        nextButton.setOnClickListener(v -> presenter.onEnded());
    }

    private void setupScrollView() {
        setScrollView((ScrollView) findViewById(R.id.dkycCddInfoScrollview));
    }

    @Override
    public void clearEmployerName() {
        employerNameField.getEditor().getText().clear();
    }

    @Override
    public void setNextLoading(boolean loading) {
        nextButton.setEnabled(!loading);
        nextButton.setLoading(loading, loading ? "" : getString(R.string.next_button));
    }

    public void showFieldError(LabeledInputLayout field, int resId) {
        // Only sets the text. Whether the helper is shown is controlled by setFieldError.
        field.setHelperText(getString(resId));
    }

    @Override
    public void showIncomePicker(List<CampaignOption> items) {
        // The chosen income option is routed to onTrackChanged.
        showPicker(items, getString(R.string.cdd_gross_annual_income_picker_header), option -> presenter.onTrackChanged(option));
    }

    @Override
    public void showInvalidDocument() {
        Intent intent = new Intent(this, InvalidDocumentActivity.class);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffe56f);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffb002);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[n] = codec.fromCode(seed + n + codec.toCode(c) + offset);
            n++;
        }
        intent.putExtra(new String(codes, 0, n), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @Override
    public void showInvalidDocumentAlt() {
        Intent intent = new Intent(this, InvalidDocumentActivity.class);
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff9572), (short) (SeedGenerator.seedInt() ^ 0xffffc3e6)), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @Override
    public void setEmploymentStatus(String typeCode) {
        employmentStatusField.setEditorText(typeCode);
    }

    public void setFieldError(LabeledInputLayout field, boolean error) {
        // -1 is passed as the editor style when there is no error.
        field.setHelperVisible(error);
        field.setEditorStyle(error ? R.drawable.error_24_red : -1);
    }

    @Override
    public void setFieldVisible(boolean visible) {
        employerNameField.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Only hiding the field notifies the presenter. Showing it does not.
        if (!visible) {
            presenter.onSeekComplete();
        }
    }

    @Override
    public void initViews() {
        setupToolbar();
        setupScrollView();
        employmentStatusField = findViewById(R.id.pcEdtEmploymentStatus);
        incomeField = findViewById(R.id.pcEdtAnnualIncome);
        employerNameField = findViewById(R.id.pcEdtEmployerName);
        employerNameField.addTextWatcher(textWatcher);
        // Employer name input passes the matching filter first and is then capped at
        // MAX_NAME_LENGTH characters.
        InputFilter[] filters = {InputFilters2.matchingFilter(),
                new InputFilter.LengthFilter(MAX_NAME_LENGTH)};
        employerNameField.setEditorFilters(filters);
        nextButton = findViewById(R.id.cddNextBtn);
        bindListeners();
    }

    @Override
    public void showLoading() {
        showProgressDialog("", getResources().getString(R.string.please_wait), false);
    }

    @Override
    public void navigateToSuccess(Boolean isSuccess, boolean isOrgNumberAvailable) {

        Intent i = new Intent(this, LiteSuccessActivity.class);
        short seed = (short) (RandomSource.nextInt() ^ 0xffff9e07);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[n] = codec.fromCode(codec.toCode(c) - (seed + seed + seed + n));
            n++;
        }
        i.putExtra(new String(codes, 0, n), isSuccess);

        short flagSeed = (short) (SeedGenerator2.nextInt() ^ 0x7728);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int m = 0;
        while (flagReader.hasNext()) {
            int c = flagReader.next();
            CharCodec codec = CharCodec.forChar(c);
            flagCodes[m] = codec.fromCode(flagSeed + flagSeed + flagSeed + m + codec.toCode(c));
            m++;
        }
        i.putExtra(new String(flagCodes, 0, m), isOrgNumberAvailable);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finishAffinity();
        finish();
    }

    @Override
    public void clearFocusAndDismiss() {
        employerNameField.getEditor().clearFocus();
        hideKeyboard();
    }

    @Override
    public void setPresenter(PlayerListener2 listener) {
        // The presenter is stored before start runs, so any callback made during start reaches it.
        presenter = listener;
        listener.start();
    }

    @Override
    public void handleResult(boolean isSecondEntry, boolean isSetup, boolean determined, String emailParams,FlowType flowType, ParsedResponse resp) {
        // Forwards every argument to Router.dispatch, with the constant 1 inserted as the fifth
        // argument.
        Router.dispatch(this, isSecondEntry, isSetup, determined, 1,
                emailParams, flowType, resp);
    }

    @Override
    public void clearEmployerError() {
        setFieldError(employerNameField, false);
    }

    @Override
    public void showDocumentError() {
        Intent intent = new Intent(this, InvalidDocumentActivity.class);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x523d);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x6be6);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[n] = codec.fromCode(codec.toCode(c) - (seed + n) + offset);
            n++;
        }
        intent.putExtra(new String(codes, 0, n), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
        finish();
    }

    @Override
    public void showEmployerNameError() {
        showFieldError(employerNameField,
                R.string.cdd_employer_name_error_msg);
        setFieldError(employerNameField, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkyc_cddinfo_capture_layout);

        // The presenter is not kept here. The activity holds it only through setPresenter.
        new EmploymentPresenter(SessionParams.getInstance(), Session.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items are added.
        return true;
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void setIncome(String typeCode) {
        incomeField.setEditorText(typeCode);
    }

    @Override
    public void navigateHome() {
        AppUtils2.startHomeActivity(this, false);
    }

    @Override
    public void showEmploymentPicker(List<CampaignOption> items) {
        // The chosen employment option is routed to onTrackStarted.
        showPicker(items, getString(R.string.cdd_employment_status_picker_header), option -> presenter.onTrackStarted(option));
    }
}
