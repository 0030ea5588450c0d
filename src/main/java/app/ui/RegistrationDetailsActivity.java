/*
 * Runs the personal-details step of registration: a title radio group, first name, surname and
 * mobile fields, a terms checkbox and a continue button. The activity acts as a passive view.
 * onCreate hands this activity to a new DetailsFormPresenter. setPresenter stores a presenter and
 * starts it. Every listener callback (click, focus, text change, radio and checkbox change, back)
 * only forwards an id or event to that presenter, which calls the RegistrationView2 methods here
 * to read fields, mark errors, move focus and open other screens. The public static accessors
 * expose private fields and actions to code outside the class.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public class RegistrationDetailsActivity extends BaseTransitionActivity implements RegistrationView2, View.OnClickListener, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private RadioGroup titlesGroup;
    private AccessibleTextView termsText;
    private CheckBox termsCheckBox;
    private ClearEditText firstNameField;
    private ClearEditText surnameField;
    private LinearLayout scrollContent;
    private ClearEditText mobileField;
    private PaymentCallbacks presenter;
    private LabeledInputLayout mobileLayout;
    private ProgressButton continueButton;
    private LabeledInputLayout firstNameLayout;
    private ScrollView scrollView;
    private LabeledInputLayout surnameLayout;
    // Set while the terms screen is open for its answer.
    private boolean awaitingResult;
    // Set once the details were sent, so that coming back to the screen resumes from there.
    private boolean termsAccepted;
    /**
     * Vets each edit to the mobile field: when the inserted text does not match the pattern built
     * below, returning "" drops the insertion; otherwise source is kept unchanged. The pattern is
     * built one code point at a time, each shifted by the key plus its index and mapped back
     * through the CharMapper for that character.
     */
    private InputFilter mobileFilter = (source, start, end, dest, dstart, dend) -> {
        String source0 = source.toString();
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x12cb);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[count] = mapper.fromCode(key + count + mapper.toCode(ch));
            count++;
        }
        return !source0.matches(new String(codes, 0, count)) ? "" : source;
    };
    private TextWatcher fieldWatcher = new InputTextWatcher2(this);

    /**
     * Static accessors give objects created with this activity, such as fieldWatcher, a way to
     * reach private fields.
     */
    public static LabeledInputLayout getMobileLayout(RegistrationDetailsActivity activity) {
        return activity.mobileLayout;
    }

    public static ClearEditText getSurnameField(RegistrationDetailsActivity activity) {
        return activity.surnameField;
    }

    public static CheckBox getTermsCheckBox(RegistrationDetailsActivity activity) {
        return activity.termsCheckBox;
    }

    /**
     * Runs the same focus step as the next action after the mobile number.
     */
    public static void requestContinue(RegistrationDetailsActivity activity) {
        activity.handleNextAction();
    }

    public static ClearEditText getFirstNameField(RegistrationDetailsActivity activity) {
        return activity.firstNameField;
    }

    public static void handleClick(RegistrationDetailsActivity activity, View view) {
        activity.focusOnView(view);
    }

    public static PaymentCallbacks getPresenter(RegistrationDetailsActivity activity) {
        return activity.presenter;
    }

    // After the mobile number, the next stop is the terms box until it is ticked, then the continue button.
    private void handleNextAction() {
        focusOnView(termsCheckBox.isChecked() ? continueButton : termsCheckBox);
    }

    /**
     * The scroll is posted, so getTop() is read later on the UI thread rather than now. getTop is
     * relative to the view's parent, so it lines up with the scroll offset only for views placed
     * directly in the scrolled content. The accessibility event makes screen readers announce the
     * new focus.
     */
    private void focusOnView(View view) {
        scrollView.post(() -> scrollView.smoothScrollTo(0, view.getTop()));
        view.requestFocus();
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Characters 13 to 32 of the sentence become a LinkSpan. The offsets are fixed, so the
     * resource text must be at least 33 characters long or setSpan throws, and reworded or
     * translated text needs new offsets.
     */
    private SpannableString buildTermsSpan() {
        String S = getResources().getString(R.string.dda_accept_terms_and_conditions);
        SpannableString spannable = new SpannableString(S);
        spannable.setSpan(new LinkSpan(this), 13, 33, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * One activity instance listens to every field, and the callbacks forward view ids, so the
     * presenter tells the fields apart by id.
     */
    @Override // app.ui.RegistrationView2
    public void bindListeners() {
        continueButton.setOnClickListener(this);
        titlesGroup.setOnCheckedChangeListener(this);
        firstNameLayout.getEditor().addTextChangedListener(fieldWatcher);
        surnameLayout.getEditor().addTextChangedListener(fieldWatcher);
        mobileLayout.getEditor().addTextChangedListener(fieldWatcher);
        // LengthFilter caps the number at 11 characters and comes first, so mobileFilter only sees
        // edits that already fit.
        mobileLayout.setEditorFilters(new InputFilter[]{new InputFilter.LengthFilter(11), mobileFilter});
        firstNameLayout.getEditor().setOnFocusChangeListener(this);
        surnameLayout.getEditor().setOnFocusChangeListener(this);
        mobileLayout.getEditor().setOnFocusChangeListener(this);
        termsCheckBox.setOnCheckedChangeListener(this);
        registerScrollView(scrollView);
    }

    @Override // app.ui.RegistrationView2
    public void bindViews() {
        setupToolbar(findViewById(R.id.phoneToolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        titlesGroup = findViewById(R.id.rgTitles);
        firstNameLayout = findViewById(R.id.etvg_first_name);
        AccessibilityHelper.setBackKeyListener(firstNameLayout);
        surnameLayout = findViewById(R.id.etvg_surname);
        AccessibilityHelper.setBackKeyListener(surnameLayout);
        mobileLayout = findViewById(R.id.etvg_uk_mobile_number);
        AccessibilityHelper.setImeActionListener(mobileLayout, 5, new ClearFocusAction(this));
        firstNameField = findViewById(R.id.et_first_name);
        surnameField = findViewById(R.id.et_surname);
        mobileField = findViewById(R.id.et_uk_mobile_number);
        termsCheckBox = findViewById(R.id.cb_accepted_ts_and_cs);
        termsText = findViewById(R.id.tv_accepted_ts_and_cs);
        termsText.setText(buildTermsSpan());
        // Without LinkMovementMethod, taps on the LinkSpan in termsText would not reach the span.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        scrollContent = findViewById(R.id.scrollViewLayout);
        scrollView = findViewById(R.id.scrollView);
        continueButton = findViewById(R.id.btn_continue);
        continueButton.setIconResource(R.drawable.primary_button_spinner);
        AccessibilityHelper.describeTextView(findViewById(R.id.tvTellUsAboutYourself));
    }

    @Override // app.ui.RegistrationView2
    public void setPresenter(PaymentCallbacks presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override // app.ui.RegistrationView2
    public void clearFieldError(LabeledInputLayout LabeledInputLayout) {
        LabeledInputLayout.setEditorStyle(-1);
        LabeledInputLayout.setHelperVisible(false);
    }

    @Override // app.ui.RegistrationView2
    public void clearFocusById(int arg2) {
        findViewById(arg2).clearFocus();
    }

    @Override // app.ui.RegistrationView2
    public void fillField(String arg1, ClearEditText ClearEditText) {
        ClearEditText.setText(arg1);
    }

    @Override // app.ui.RegistrationView2
    public RadioGroup getRadioGroup() {
        return titlesGroup;
    }

    @Override // app.ui.RegistrationView2
    public int getMobileFieldId() {
        return mobileField.getId();
    }

    @Override // app.ui.RegistrationView2
    public LabeledInputLayout getFirstNameLayout() {
        return firstNameLayout;
    }

    @Override // app.ui.RegistrationView2
    public LabeledInputLayout getMobileInputLayout() {
        return mobileLayout;
    }

    @Override // app.ui.RegistrationView2
    public LabeledInputLayout getSurnameLayout() {
        return surnameLayout;
    }

    @Override // app.ui.RegistrationView2
    public String getRadioLabel(int arg2) {
        return ((RadioButton) getRadioGroup().getChildAt(arg2)).getText().toString().toLowerCase();
    }

    @Override // app.ui.RegistrationView2
    public void focusTermsCheckBox() {
        focusOnView(termsCheckBox);
    }

    @Override // app.ui.RegistrationView2
    public void focusContinueButton() {
        focusOnView(continueButton);
    }

    @Override // app.ui.RegistrationView2
    public boolean isTermsChecked() {
        return termsCheckBox.isChecked();
    }

    @Override // app.ui.RegistrationView2
    public void highlightRadio(int arg3, int arg4) {
        updateRegistrationPosition(arg3, arg4);
    }

    @Override // app.ui.RegistrationView2
    public void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager)getSystemService(StringDecryptor.decodeShifted("", (short) (RandomSource.nextInt() ^ 0xffffd21e)));
        View view = this.getCurrentFocus();
        if(view == null) {
            view = new View(this);
        }
        try {
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        catch(NullPointerException e) {
            LogUtil.reportException(e);
        }
    }

    @Override // app.ui.RegistrationView2
    public void openLoginScreen() {
        // Starts ConfirmSingleAccountActivity with one boolean extra set to false and leaves this
        // screen on the back stack.
        Intent intent = new Intent(this, ConfirmSingleAccountActivity.class);
        intent.putExtra(StringDecryptor.decodeIndexed("", (short) (SeedGenerator.seedInt() ^ 39282)), false);
        this.startActivity(intent);
    }

    @Override // app.ui.RegistrationView2
    public void openTermsScreen() {
        this.awaitingResult = true;
        Intent intent = new Intent(this, TermsActivity.class);
        intent.putExtra(StringDecryptor.decodeDual("", (short) (RandomSource.nextInt() ^ 56504), (short) (RandomSource.nextInt() ^ 42825)), true);
        this.startActivityForResult(intent, 88);
    }

    @Override // app.ui.RegistrationView2
    public void selectRadio(int arg2) {
        ((RadioButton) getRadioGroup().getChildAt(arg2)).setChecked(true);
    }

    @Override // app.ui.RegistrationView2
    public void setContinueEnabled(boolean arg2) {
        continueButton.setEnabled(arg2);
    }

    @Override // app.ui.RegistrationView2
    public void setContinueLoading(boolean isLoading) {
        if (isLoading) {
            continueButton.setLoading(true, "");
        } else {
            continueButton.setLoading(false, getString(R.string.cdNext));
        }
    }

    @Override // app.ui.RegistrationView2
    public void setTermsAccepted(boolean arg1) {
        this.termsAccepted = arg1;
    }

    @Override // app.ui.RegistrationView2
    public void setTermsChecked(boolean isChecked) {
        termsCheckBox.setChecked(isChecked);
    }

    @Override // app.ui.RegistrationView2
    public void showChooseTitleDialog() {
        AccessibilityHelper.announce(this, getResources().getString(R.string.dda_choose_title));
    }

    @Override // app.ui.RegistrationView2
    public void showFieldError(LabeledInputLayout LabeledInputLayout) {
        LabeledInputLayout.setEditorStyle(R.drawable.error_24_red);
        LabeledInputLayout.setHelperVisible(true);
    }

    @Override // app.ui.RegistrationView2
    public int getRadioCount() {
        return getRadioGroup().getChildCount();
    }

    @Override // app.ui.RegistrationView2
    public String getFirstName() {
        return firstNameField.getText().toString();
    }

    @Override // app.ui.RegistrationView2
    public String getSurname() {
        return surnameField.getText().toString();
    }

    @Override // app.ui.RegistrationView2
    public String getMobileNumber() {
        return mobileField.getText().toString();
    }

    @Override
    public void onBackPressed() {
        this.presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.presenter.onTermsCheckedChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.presenter.onTitleSelected(group.getCheckedRadioButtonId());
    }

    @Override
    public void onClick(View view) {
        this.presenter.onViewClicked(view.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 88 && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x3cc1);
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x373f);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[count] = mapper.fromCode(key + count + mapper.toCode(ch) + shift);
                count++;
            }
            this.termsCheckBox.setChecked(extras.getBoolean(new String(codes, 0, count)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_details);
        SettingsStore7 settings = SettingsStore7.getInstance();
        new DetailsFormPresenter(settings,SessionStore.getInstance(),this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.presenter.onFieldFocusChanged(view.getId(), hasFocus);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
        setContinueLoading(false);
        this.presenter.onResumed(this.termsAccepted);
    }
}
