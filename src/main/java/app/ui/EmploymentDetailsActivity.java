/*
 * Screen for editing employment status, salary range and employer name, acting as the CardsView
 * driven by a presenter. onCreate only sets the layout and constructs a DonationPresenter with
 * this activity; the presenter field is filled by setPresenter, which also starts it. The view
 * fields are looked up in navigateBack rather than onCreate, so every method that touches them
 * depends on that call having run first. The interface's generic method names carry form meanings
 * here: showTitle and showSubtitle fill the two dropdowns, addCards and showCards open pickers,
 * setRefreshing toggles the employer field and showMessage returns the result.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class EmploymentDetailsActivity extends BaseActivity implements CardsView {
    /**
     * Upper bound on the employer name length, applied as an InputFilter.LengthFilter in
     * navigateBack.
     */
    private static final int MAX_SIZE = 30;
    private ProgressButton submitButton;
    /**
     * Null until setPresenter runs; every listener and view callback below forwards to it without
     * a null check.
     */
    private CardData2 presenter;
    private ConfigurableTextField employmentStatusDropdown;
    private ConfigurableTextField salaryRangeDropdown;
    private LabeledInputLayout employerNameInput;
    /**
     * The most recently opened picker; showPicker closes it before opening a new one, so at most
     * one is shown at a time.
     */
    private NumberPickerDialog picker;

    /**
     * Created with this activity at construction, but attached to the employer field only when
     * navigateBack runs.
     */
    private final TextWatcher onEmployerNameChangedListener = new EmployerNameWatcher(this);

    /**
     * Static accessor that gives code holding the activity, such as the watcher above, access to
     * the private presenter; it returns null before setPresenter.
     */
    public static CardData2 getPresenter(final EmploymentDetailsActivity activity) {
        return activity.presenter;
    }

    public static LabeledInputLayout getEmployerNameInput(final EmploymentDetailsActivity activity) {
        return activity.employerNameInput;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employment_details_update);
        initializeSession();
    }

    private void initializeSession() {
        // The new instance is not stored; this activity receives a presenter only through
        // setPresenter.
        new DonationPresenter(SessionParams.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returns true without inflating a menu, so no options items appear; the home button is
        // still handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up button, shown with a close icon, takes the same path as the hardware
        // back button.
        if (item.getItemId() == android.R.id.home) {
            presenter.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showDialog(final String title, final String message) {
        // Reuses the two dropdowns for a title and message and hides the employer field.
        showTitle(title);
        employerNameInput.setVisibility(View.GONE);
        showSubtitle(message);
    }

    @Override
    public void showConfirmation(final String responseAppType, final String responseEmployerName, final String responseSalaryRange, final boolean isEmployed) {
        showTitle(responseAppType);
        // The employer field is shown only when employed; when it is hidden the presenter is told,
        // and when it is shown it is prefilled with the returned name.
        employerNameInput.setVisibility(isEmployed ? View.VISIBLE : View.GONE);
        if (!isEmployed) {
            presenter.onEmployerNameHidden();
        } else {
            employerNameInput.getEditField().setText(responseEmployerName);
        }
        showSubtitle(responseSalaryRange);
    }

    @Override
    public void hideProgress() {
        // Closes the screen rather than hiding any indicator.
        finish();
    }

    @Override
    public void showCards(final List<CampaignOption> salaryRanges) {
        // Opens the salary range picker and forwards the chosen option to the presenter.
        showPicker(salaryRanges, getString(R.string.cdd_gross_annual_income_picker_header), option -> presenter.onSalaryRangeSelected(option));

    }


    private void showPicker(final List<CampaignOption> campaignOptionsList, final String title, final EventListener listener) {
        // Closes the previous picker first; the reference is then overwritten, not cleared.
        dismissPicker();
        picker = new NumberPickerDialog(this, title, campaignOptionsList, listener);
    }


    private void dismissPicker() {
        if (picker != null) {
            picker.close();
        }
    }

    @Override
    public void clearCards() {
        // Empties the employer name text in place instead of replacing the text object.
        employerNameInput.getEditField().getText().clear();
    }

    @Override
    public void addCards(final List<CampaignOption> response) {
        showPicker(response, getString(R.string.cdd_employment_status_picker_header), option -> presenter.onEmploymentStatusSelected(option));

    }

    @Override
    public void setPresenter(final CardData2 paymentPresenter) {
        // The field is assigned before start() so that any view callbacks made during start can
        // already reach the presenter.
        presenter = paymentPresenter;
        paymentPresenter.start();
    }

    @Override
    public void setRefreshing(final boolean activate) {
        // Toggles the employer field; hiding it also notifies the presenter, matching
        // showConfirmation.
        employerNameInput.setVisibility(activate ? View.VISIBLE : View.GONE);
        if (!activate) {
            presenter.onEmployerNameHidden();
        }
    }

    @Override
    public void showEmptyState() {
        // Shows a progress dialog with an empty title and the please-wait text.
        showProgressDialog("", getResources().getString(R.string.please_wait), false);
    }

    @Override
    public void setLoading(final boolean loading) {
        submitButton.setEnabled(!loading);
        // While loading, the button is disabled and its label is blank; when loading ends, it is
        // re-enabled and the save label returns.
        submitButton.setLoading(loading, loading ? "" : getString(R.string.save_btn));
    }

    @Override
    public void finishScreen() {
        // Only a positive action is supplied, which forwards to onPopupConfirmed; the second
        // listener is null.
        showConfirmDialog(getString(R.string.srr_employment_details_popup_title), getString(R.string.srr_employment_details_popup_msg), false, (dialogInterface, i) -> presenter.onPopupConfirmed(), null);
    }

    @Override
    public void showMessage(final String employmentStatus, final String employerName, final String incomeRange) {
        // Each extra key is built at runtime by the loop or StringCipher call just before it, and
        // the values are the three arguments; the intent becomes the RESULT_OK result before the
        // activity finishes.
        final Intent returnIntent = new Intent();
        short statusKey = (short) (SeedGenerator2.nextInt() ^ 0x2240);
        int[] statusChars = new int["".length()];
        CodePointIterator statusIterator = new CodePointIterator("");
        int statusLength = 0;
        while (statusIterator.hasNext()) {
            int codePoint = statusIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            statusChars[statusLength] = codec.encode(codec.decode(codePoint) - (statusKey + statusLength));
            statusLength++;
        }
        returnIntent.putExtra(new String(statusChars, 0, statusLength), employmentStatus);
        returnIntent.putExtra(StringCipher.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7ffc)), employerName);
        short incomeKey = (short) (RandomSource.nextInt() ^ 0xffffe620);
        short incomeOffset = (short) (RandomSource.nextInt() ^ 0xffffa6d0);
        int[] incomeChars = new int["".length()];
        CodePointIterator incomeIterator = new CodePointIterator("");
        int incomeLength = 0;
        while (incomeIterator.hasNext()) {
            int codePoint = incomeIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            incomeChars[incomeLength] = codec.encode(codec.decode(codePoint) - (incomeKey + incomeLength) - incomeOffset);
            incomeLength++;
        }
        returnIntent.putExtra(new String(incomeChars, 0, incomeLength), incomeRange);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void setButtonEnabled(final boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void showTitle(final String title) {
        // The status dropdown's editor shows the given text.
        employmentStatusDropdown.setEditorContent(title);
    }

    @Override
    public void hideEmptyState() {
        // Clears focus from the employer field before hiding the soft keyboard.
        employerNameInput.getEditField().clearFocus();
        hideKeyboard();
    }

    @Override
    public void showRetry() {
       // Clears the error state and status icon on the employer field.
       setFieldError(employerNameInput, false);
    }

    @Override
    public void showSubtitle(final String subtitle) {
        // The salary range dropdown's editor shows the given text.
        salaryRangeDropdown.setEditorContent(subtitle);
    }

    @Override
    public void navigateBack() {
        // All view lookup happens here, so methods such as showTitle or setLoading must not run
        // before it; the toolbar and scroll view are set up first.
        initToolbar();
        initScrollView();
        employmentStatusDropdown = findViewById(R.id.cdd_employment_status_dropdown);
        salaryRangeDropdown = findViewById(R.id.cdd_salary_range_dropdown);
        employerNameInput = findViewById(R.id.cdd_employer_name_input);
        employerNameInput.addTextWatcher(onEmployerNameChangedListener);
        // Two filters run on each edit: InputFilters2.matchingFilter() and a cap of MAX_SIZE (30)
        // characters.
        employerNameInput.setEditorFilters(new InputFilter[]{InputFilters2.matchingFilter(), new InputFilter.LengthFilter(MAX_SIZE)});
        submitButton = findViewById(R.id.cdd_submit_btn);
        // Listeners are bound last because they dereference the fields assigned just above.
        bindListeners();
    }

    @Override
    public void dismissKeyboard() {
        // Sets the error message text first, then switches the field into its error state with the
        // red icon.
        setEmployerError(employerNameInput, R.string.cdd_employer_name_error_msg);
        setFieldError(employerNameInput, true);
    }

    private void setEmployerError(final LabeledInputLayout field, final int stringId) {
        field.setErrorMessage(getString(stringId));
    }

    private void initScrollView() {
        setupScrollView((ScrollView) findViewById(R.id.cdd_content_scrollview));
    }

    public void initToolbar() {
        CustomToolbar customToolbar = findViewById(R.id.cdd_toolbar);
        setupToolbar(customToolbar);
        // The up indicator uses a close icon, and pressing it goes to presenter.onBackPressed.
        actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);
        // The help icon opens HelpActivity2 with a boolean extra set to true and the personal
        // help-centre string, both under keys built at runtime.
        customToolbar.setRightSecondIcon(R.drawable.help_circle_24_blue, view -> {
            Intent i = new Intent(EmploymentDetailsActivity.this, HelpActivity2.class);
            short flagKey = (short) (RandomSource.nextInt() ^ 0xffffd9e5);
            int[] flagChars = new int["".length()];
            CodePointIterator flagIterator = new CodePointIterator("");
            int flagLength = 0;
            while (flagIterator.hasNext()) {
                int codePoint = flagIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                flagChars[flagLength] = codec.encode(codec.decode(codePoint) - (flagKey + flagKey + flagLength));
                flagLength++;
            }
            i.putExtra(new String(flagChars, 0, flagLength), true);
            String helpCentre = getString(R.string.help_centre_personal);
            short pageKey = (short) (RandomSource2.nextRandomInt() ^ 0x1ff6);
            int[] pageChars = new int["".length()];
            CodePointIterator pageIterator = new CodePointIterator("");
            int pageLength = 0;
            while (pageIterator.hasNext()) {
                int codePoint = pageIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                pageChars[pageLength] = codec.encode(pageKey + pageLength + codec.decode(codePoint));
                pageLength++;
            }
            i.putExtra(new String(pageChars, 0, pageLength), helpCentre);
            startActivity(i);
        });
    }


    private void setFieldError(final LabeledInputLayout field, final boolean error) {
        field.setErrorState(error);
        // When the error is cleared, -1 is passed instead of a drawable id.
        field.setStatusIcon(error ? R.drawable.error_24_red : -1);

    }

    private void bindListeners() {
        employmentStatusDropdown.getEditor().setOnClickListener(view -> presenter.onEmploymentStatusClicked());
        salaryRangeDropdown.getEditor().setOnClickListener(view -> presenter.onSalaryRangeClicked());
        submitButton.setOnClickListener(view -> presenter.onSubmitClicked());
        // Focus changes on the employer field are forwarded to the presenter.
        employerNameInput.getEditField().setOnFocusChangeListener((v, hasFocus) -> presenter.onEmployerNameFocusChanged(hasFocus));
        employerNameInput.getEditField().setOnEditorActionListener((v, actionId, event) -> {
            // Sends the current text on an IME action; returning false leaves the event
            // unconsumed, so the default action handling still runs.
            presenter.onEmployerNameSubmitted(employerNameInput.getInputText());
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through presenter-driven
        // calls such as hideProgress or showMessage.
        presenter.onBackPressed();
    }
}
