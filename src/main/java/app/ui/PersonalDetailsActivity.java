/*
 * Shows a personal-details sign-up form (title, gender, names, date of birth, email, terms box)
 * and acts as the view for a FormView presenter. onCreate sets the layout and builds a
 * SignUpDetailsPresenter with this activity and the session store. setPresenter stores the
 * presenter and starts it. Widget events go to the presenter, and the presenter calls back through
 * ViewContract2 methods to mark or clear field errors, fill fields, tick the terms box and open
 * the next screens. The fields stay null until initViews looks them up, so setupListeners, the
 * date picker and the error helpers all depend on it having run first.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.ViewCompat;

import com.cyterex.apps.pingit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Clicks on the terms box, the date-of-birth field and the Next button all arrive in onClick,
 * which passes only the view id to the presenter.
 */
public class PersonalDetailsActivity extends BaseTransitionActivity implements View.OnClickListener, ViewContract2
{
    private ScrollView scrollView;
    /**
     * The date-of-birth field is passed to markError and clearError, so it must be a
     * LabeledInputLayout subtype that uses the same helper-and-icon error style.
     */
    private ConfigurableTextField dobInput;
    private LabeledInputLayout firstNameInput;
    private LabeledInputLayout middleNameInput;
    private LabeledInputLayout surnameInput;
    private LabeledInputLayout emailInput;
    private TextView termsText;
    private RadioGroup titleGroup;
    private RadioGroup genderGroup;
    private Button nextButton;
    private AppCompatCheckBox termsCheckBox;
    /**
     * Created in initViews with the default time zone; after Done in the picker it holds the
     * picked day, and later picker openings start from it.
     */
    private Calendar calendar;
    /**
     * Null until the first showDatePicker call, and that null is how the first opening is told
     * apart; each opening then replaces it with the picker from a freshly inflated layout.
     */
    private DatePicker datePicker;
    /**
     * Starts as the same Date instance as today; it is replaced by a picker choice or by
     * parseDate, and getStartDate returns it to the presenter.
     */
    private Date dateOfBirth;
    private FormView presenter;
    // Set by the presenter once the details went on to the next step; read again on resume.
    private boolean flagValue;
    /**
     * Day, month and year digits without zero padding, joined by the separator built in the Done
     * handler; for example, day 5 with month index 2 gives "5" and "3" before the year.
     */
    private String dobString;
    /**
     * The moment initViews ran; nothing reassigns it afterwards.
     */
    private Date today;

    /**
     * Static accessor so that other classes holding this activity can reach its presenter.
     */
    public static FormView getPresenter(final PersonalDetailsActivity activity) {
        return activity.presenter;
    }

    /**
     * Error state is the visible helper text plus the red error drawable; clearError undoes both,
     * passing -1 instead of a drawable id.
     */
    private void markError(final LabeledInputLayout vgViewGroup) {
        vgViewGroup.setHelperVisible(true);
        vgViewGroup.setEditorStyle(R.drawable.error_24_red);
    }

    private void clearError(final LabeledInputLayout vgViewGroup) {
        vgViewGroup.setHelperVisible(false);
        vgViewGroup.setEditorStyle(-1);
    }

    private ViewGroup getGenderGroup() {
        return this.genderGroup;
    }

    /**
     * Makes two ranges of the identity_check string clickable: characters 13 to 32 and 93 to 107,
     * because the end offsets are exclusive. The offsets are fixed, so the string in every
     * language must be at least 108 characters long, or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString buildTermsText() {
        final String string = this.getResources().getString(R.string.identity_check);
        final SpannableString spannableString = new SpannableString((CharSequence)string);
        final LinkSpan6 span = new LinkSpan6(this);
        spannableString.setSpan(span, 13, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final LinkSpan3 span2 = new LinkSpan3(this);
        spannableString.setSpan(span2, 93, 108, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The Done handler reads the picker, stores the date in calendar, builds dobString, parses it
     * with one format, and reformats it with a second format for display. It then puts the text in
     * the field and passes it to the presenter.
     */
    private void showDatePickerDialog(final View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(this.getString(R.string.DOBHint));
        builder.setView(view);
        builder.setPositiveButton(this.getString(R.string.done), (dialogInterface, which) -> {
            dialogInterface.dismiss();
            final int year = this.datePicker.getYear();
            final int month = this.datePicker.getMonth();
            final int dayOfMonth = this.datePicker.getDayOfMonth();
            // Saving the picked date here lets the next showDatePicker call reopen the picker on
            // this day instead of the 16-years-back default.
            this.calendar.set(year, month, dayOfMonth);
            final String yearText = String.valueOf(year);
            // DatePicker months start at 0, so picking March gives 2, which is written as "3" to
            // match the day/month/year text that gets parsed.
            final String monthText = String.valueOf(month + 1);
            final String dayText = String.valueOf(dayOfMonth);
            final StringBuilder sb = new StringBuilder();
            final short key = (short)(RandomSource.nextInt() ^ 0xFFFFB56B);
            final int[] decoded = new int["".length()];
            final CharReader charReader = new CharReader("");
            int count = 0;
            while (charReader.hasNext()) {
                final int nextChar = charReader.nextChar();
                final CodeUnitType codeType = CodeUnitType.forCodePoint(nextChar);
                decoded[count] = codeType.decodeChar(codeType.cipherKey(nextChar) - (key + key + key + count));
                ++count;
            }
            // The text built by the loop above serves as the separator between day, month and
            // year, and again after the day suffix added below.
            final String decodedText = new String(decoded, 0, count);
            this.dobString = sb.append(dayText).append(decodedText).append(monthText).append(decodedText).append(yearText).toString();
            // Both patterns come from resources and use Locale.UK, so month text does not depend
            // on the device locale: the first pattern parses dobString and the second produces the
            // displayed text.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(this.getString(R.string.date_format_mm), Locale.UK);
            final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(this.getString(R.string.date_format_mmm), Locale.UK);
            // Gives the formatting below a non-null date: if parse throws, dateOfBirth stays at
            // the current moment instead of the picked day.
            this.dateOfBirth = new Date();
            try {
                this.dateOfBirth = simpleDateFormat.parse(this.dobString);
            }
            catch (ParseException ex) {
                LogUtil.reportException(ex);
            }
            final String format = simpleDateFormat2.format(this.dateOfBirth);
            // Replaces the whole formatted text. It keeps its first two characters, then adds
            // FormatUtils.getString of their numeric value, then the separator, then everything
            // from index 3 onwards, so the character at index 2 is dropped. The first two
            // characters must be digits, or parseInt throws NumberFormatException.
            final String string = format.replace(format, format.substring(0, 2) + FormatUtils.getString(Integer.parseInt(format.substring(0, 2))) + decodedText + format.substring(3));
            this.dobInput.setEditorContent(string);
            // Pairs with showAlert(true, "") in showDatePicker: true with empty text when the
            // dialog opens, false with the chosen text after Done.
            this.presenter.showAlert(false, string);
        });
        builder.show();
    }

    @Override
    public int getSelectedIndex() {
        // Reports how many children the title radio group holds.
        return this.getRadioGroup().getChildCount();
    }

    @Override
    public void scrollToBottom() {
        final ScrollView scrollView = this.scrollView;
        // Distance from the visible bottom edge to the bottom of the last child: for example, a
        // child bottom of 2000, scrollY of 600 and height of 1000 gives a scroll of 400 pixels
        // down.
        final int distance = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (this.scrollView.getScrollY() + this.scrollView.getHeight());
        this.scrollView.smoothScrollBy(0, distance);
    }

    @Override
    public void showIdentityCheckDialog() {
        // Fills an information layout with the identity-check heading and three security-check
        // paragraphs, hides its three subheadings, and shows it in an alert with a close button.
        final View inflate = LayoutInflater.from(((BaseActivity)this).context).inflate(R.layout.activity_barclays_registration_information, (ViewGroup)null, false);
        ((TextView)inflate.findViewById(R.id.tvHeading)).setText((CharSequence)this.getResources().getString(R.string.identityCheckTitle));
        ((TextView)inflate.findViewById(R.id.tvSubHeading1)).setVisibility(View.GONE);
        ((TextView)inflate.findViewById(R.id.tvSubHeadingText1)).setText((CharSequence)this.getResources().getString(R.string.security_check_dialog_msg1));
        ((TextView)inflate.findViewById(R.id.tvSubHeading2)).setVisibility(View.GONE);
        ((TextView)inflate.findViewById(R.id.tvSubHeadingText2)).setText((CharSequence)this.getResources().getString(R.string.security_check_dialog_msg2));
        ((TextView)inflate.findViewById(R.id.tvSubHeading3)).setVisibility(View.GONE);
        ((TextView)inflate.findViewById(R.id.tvSubHeadingText3)).setText((CharSequence)this.getResources().getString(R.string.security_check_dialog_msg3));
        this.showAlertWithView(this.getString(R.string.close_capital), inflate, true, null);
    }

    @Override
    public void setNextEnabled(final boolean enabled) {
        this.nextButton.setEnabled(enabled);
    }

    @Override
    public void showEmailError() {
        this.markError(this.emailInput);
    }

    @Override
    public void clearEmailError() {
        this.clearError(this.emailInput);
    }

    @Override
    public void clearMiddleNameError() {
        this.clearError(this.middleNameInput);
    }

    @Override
    public void showMiddleNameError() {
        this.markError(this.middleNameInput);
    }

    @Override
    public void openIdentityScreen() {
        final Intent intent = new Intent(((BaseActivity)this).context, TermsActivity.class);
        // The extra key below comes from this character loop; its value is always true.
        final short key = (short)(SeedGenerator.seedInt() ^ 0xFFFFD66C);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int count = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType codeType = CodeUnitType.forCodePoint(nextChar);
            array[count] = codeType.decodeChar(codeType.cipherKey(nextChar) - (key + key + count));
            ++count;
        }
        intent.putExtra(new String(array, 0, count), true);
        // Request code 88; onActivityResult does not check it and forwards only the result code
        // and a boolean extra.
        this.startActivityForResult(intent, 88);
        // Set after starting the screen, as showProgress does, on the inherited reverseTransition
        // flag.
        super.reverseTransition = true;
    }

    @Override
    public void setMiddleName(final String editorContent) {
        this.middleNameInput.setEditorContent(editorContent);
    }

    @Override
    public void setFlagValue(final boolean q) {
        this.flagValue = q;
    }

    @Override
    public RadioGroup getRadioGroup() {
        return this.titleGroup;
    }

    @Override
    public void selectTitle(final int n) {
        ((RadioButton)this.getRadioGroup().getChildAt(n)).setChecked(true);
    }

    @Override
    public String getTitleText(final int n) {
        return ((RadioButton)this.getRadioGroup().getChildAt(n)).getText().toString();
    }

    @Override
    public void showDobError() {
        this.markError(this.dobInput);
    }

    @Override
    public boolean isEmailIconClicked(final float n, final int startY) {
        // The hit test is left to the presenter, which gets the touch values, the editor's right
        // edge and the width of its end drawable. That drawable, index 2 of getCompoundDrawables,
        // must already be set, for example by showEmailInfoIcon, or getBounds runs on null.
        return this.presenter.checkRange(startY, n, this.emailInput.getEditor().getRight(), this.emailInput.getEditor().getCompoundDrawables()[2].getBounds().width());
    }

    @Override
    public void showCalendarIcon() {
        this.dobInput.setEditorStyle(R.drawable.calendar_24_blue);
    }

    @Override
    public void setSurname(final String editorContent) {
        this.surnameInput.setEditorContent(editorContent);
    }

    @Override
    public void showSurnameError() {
        this.markError(this.surnameInput);
    }

    @Override
    public void showProgress() {
        final Intent intent = new Intent(this, AddressLookupActivity2.class);
        // Goes on to the address lookup screen with a boolean extra set to true; the extra's key
        // comes from StringDecryptor.
        intent.putExtra(StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xFFFFFBCD)), true);
        this.startActivity(intent);
        super.reverseTransition = true;
    }

    @Override
    public void setTermsChecked(final boolean checked) {
        this.termsCheckBox.setChecked(checked);
    }

    /**
     * Adapts a one-method callback to TextWatcher: only afterTextChanged forwards the full current
     * text, on every change including programmatic setText. If the callback edits the same field,
     * afterTextChanged fires again, so the callback must stop changing the text once it is already
     * in the wanted form.
     */
    public TextWatcher createWatcher(final StringCallback3 stringCallback3) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                stringCallback3.onResult(s.toString());
            }
        };
    }

    @Override
    public Date getStartDate() {
        // Until a date is picked or parsed, this is the very same Date instance that getTodayDate
        // returns.
        return this.dateOfBirth;
    }

    @Override
    public Date getTodayDate() {
        return this.today;
    }

    @Override
    public void setDobText(final String editorContent) {
        this.dobInput.setEditorContent(editorContent);
    }

    @Override
    public void setFirstName(final String editorContent) {
        this.firstNameInput.setEditorContent(editorContent);
    }

    @Override
    public void showFirstNameError() {
        this.markError(this.firstNameInput);
    }

    @Override
    public void clearFocusOnParent() {
        this.findViewById(R.id.parent_layout).requestFocus();
    }

    @Override
    public void clearFirstNameError() {
        this.clearError(this.firstNameInput);
    }

    @Override
    public void showEmailInfoIcon() {
        // This end drawable is the one whose width isEmailIconClicked measures.
        this.emailInput.getEditor().setEndIconRes(R.drawable.info_24_blue);
    }

    @Override
    public void showEmailHint() {
        this.emailInput.setInputHint(this.getString(R.string.email_optional));
    }

    @Override
    public boolean isTermsChecked() {
        return this.termsCheckBox.isChecked();
    }

    @Override
    public void setEmail(final String string) {
        this.emailInput.getEditor().setText(string);
        final LabeledInputLayout emailInput = this.emailInput;
        int length;
        if (string.length() > 0) {
            length = string.length();
        }
        else {
            length = 0;
        }
        emailInput.getEditor().setSelection(length);
    }

    @Override
    public void setPresenter(final FormView e) {
        // The presenter is stored before start() so that any view callback made during start can
        // already reach this.presenter.
        this.presenter = e;
        e.start();
    }

    @Override
    public void clearDobError() {
        this.clearError(this.dobInput);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The menu must contain the help, about and logout items, or findItem returns null; only
        // help stays visible and enabled.
        final MenuItem item = menu.findItem(R.id.menuHelp);
        item.setVisible(true);
        item.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void selectGender(final int n) {
        ((RadioButton)this.getGenderGroup().getChildAt(n)).setChecked(true);
    }

    @Override
    public void setupListeners() {
        // Each radio listener looks up the checked button, puts its label in the group's content
        // description for accessibility, and passes the checked view id (not an index) to the
        // presenter.
        this.titleGroup.setOnCheckedChangeListener((group, checkedId) -> {
            final RadioButton button = (RadioButton)this.findViewById(group.getCheckedRadioButtonId());
            this.titleGroup.setContentDescription(String.format(this.getResources().getString(R.string.dda_selected_title), button.getText()));
            this.presenter.onTitleSelected(group.getCheckedRadioButtonId());
        });
        this.genderGroup.setOnCheckedChangeListener((group, checkedId) -> {
            final RadioButton button = (RadioButton)this.findViewById(group.getCheckedRadioButtonId());
            this.genderGroup.setContentDescription(String.format(this.getResources().getString(R.string.dda_selected_gender), button.getText()));
            this.presenter.onGenderSelected(group.getCheckedRadioButtonId());
        });
        // The focus listeners hand the presenter both the new focus state and the field's current
        // text, so it can validate when a field loses focus.
        this.firstNameInput.getEditor().setFocusChangeListener(hasFocus -> this.presenter.onFirstNameFocusChanged(hasFocus, this.firstNameInput.getInputText()));
        this.middleNameInput.getEditor().setFocusChangeListener(hasFocus -> this.presenter.onMiddleNameFocusChanged(hasFocus, this.middleNameInput.getInputText()));
        this.surnameInput.getEditor().setFocusChangeListener(hasFocus -> this.presenter.onSurnameFocusChanged(hasFocus, this.surnameInput.getInputText()));
        this.emailInput.getEditor().setFocusChangeListener(hasFocus -> this.presenter.onEmailFocusChanged(hasFocus, this.emailInput.getInputText()));
        // The three name fields run AppUtils2.uppercaseSingleLetter on their editor after each
        // change; the email field instead reports its text and focus to the presenter.
        this.firstNameInput.addTextWatcher(this.createWatcher(text -> AppUtils2.uppercaseSingleLetter(this.firstNameInput.getEditor())));
        this.middleNameInput.addTextWatcher(this.createWatcher(text -> AppUtils2.uppercaseSingleLetter(this.middleNameInput.getEditor())));
        this.surnameInput.addTextWatcher(this.createWatcher(text -> AppUtils2.uppercaseSingleLetter(this.surnameInput.getEditor())));
        this.emailInput.addTextWatcher(this.createWatcher(text -> this.presenter.onEmailTextChanged(text, this.emailInput.getEditor().hasFocus())));
        this.termsCheckBox.setOnClickListener(this);
        this.dobInput.getEditor().setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // performClick keeps the click contract for accessibility; the presenter's return value
        // decides whether this touch is consumed before the editor handles it.
        this.emailInput.getEditor().setOnTouchListener((view, event) -> {
            view.performClick();
            return this.presenter.onEmailTouched(this.emailInput.getEditor().hasFocus(), event.getAction(), event.getRawX());
        });
        // Scroll view registration is inherited, so scrollView must already be set by initViews.
        this.registerScrollView(this.scrollView);
    }

    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Leaving the terms screen without an answer keeps the box as it was.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        // n2 is the result code; a missing boolean extra reads as false, which is how
        // Bundle.getBoolean defaults.
        this.presenter.updateItem(n2, Objects.requireNonNull(intent.getExtras()).getBoolean(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xFFFFCCB6))));
    }

    @Override
    public void parseDate(final String s) {
        // Parses with the display pattern, the same one used to show a picked date; the picker
        // path parses dobString with the other pattern instead.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(this.getString(R.string.date_format_mmm), Locale.UK);
        try {
            this.dateOfBirth = simpleDateFormat.parse(s);
        }
        catch (ParseException ex) {
            // On failure dateOfBirth keeps its previous value, unlike the picker path, which falls
            // back to the current moment.
            ex.printStackTrace();
        }
    }

    @Override
    public void checkTerms() {
        // Dismisses any open dialog first; setChecked does not fire the box's click listener, so
        // the presenter's showPage is not called again.
        this.dismissDialog();
        this.termsCheckBox.setChecked(true);
    }

    @Override
    public void setupTermsLink() {
        // With touch exploration on, no click listener is set on the whole text; it keeps the link
        // spans and the no-click accessibility delegate from initViews.
        if (!ViewUtils.isTouchExplorationActive(this)) {
            this.termsText.setOnClickListener(view -> this.presenter.onTermsClicked());
        }
    }

    @Override
    public void uncheckTerms() {
        this.dismissDialog();
        this.termsCheckBox.setChecked(false);
    }

    @Override
    public void clearSurnameError() {
        this.clearError(this.surnameInput);
    }

    @Override
    public void focusNextButton() {
        this.requestAccessibilityFocus(this.nextButton);
    }

    @Override
    public void initViews() {
        // The toolbar is handled before the inherited actionBar is given the back indicator.
        this.fillSessionMap(this.findViewById(R.id.phoneToolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        this.titleGroup = (RadioGroup)this.findViewById(R.id.rgTitles);
        this.genderGroup = (RadioGroup)this.findViewById(R.id.rgGender);
        final LabeledInputLayout firstName = (LabeledInputLayout)this.findViewById(R.id.vgFirstName);
        this.firstNameInput = firstName;
        ViewUtils.setBackKeyListener(firstName);
        final LabeledInputLayout middleName = (LabeledInputLayout)this.findViewById(R.id.vgMiddleName);
        this.middleNameInput = middleName;
        ViewUtils.setBackKeyListener(middleName);
        final AccessibleTextView accessibleTextView = (AccessibleTextView)this.findViewById(R.id.gender_title);
        final LabeledInputLayout surname = (LabeledInputLayout)this.findViewById(R.id.vgSurname);
        this.surnameInput = surname;
        // When the surname field's action with id 5 fires, the field loses focus, the keyboard
        // hides, and accessibility focus moves to the gender heading.
        ViewUtils.setImeActionListener(surname, 5, () -> {
            this.surnameInput.clearFocus();
            this.hideKeyboard();
            this.requestAccessibilityFocus(accessibleTextView);
        });
        this.dobInput = (ConfigurableTextField)this.findViewById(R.id.vgDateOfBirth);
        final LabeledInputLayout email = (LabeledInputLayout)this.findViewById(R.id.vgEmail);
        this.emailInput = email;
        // The email field's action with id 6 likewise ends on the terms box.
        ViewUtils.setImeActionListener(email, 6, () -> {
            this.emailInput.clearFocus();
            this.hideKeyboard();
            this.requestAccessibilityFocus(this.termsCheckBox);
        });
        this.nextButton = (Button)this.findViewById(R.id.btNext);
        this.termsCheckBox = (AppCompatCheckBox)this.findViewById(R.id.cbTermsAndConditions);
        this.termsText = (TextView)this.findViewById(R.id.tvTermsAndConditions);
        this.calendar = Calendar.getInstance(TimeZone.getDefault());
        // today and dateOfBirth point to one Date object here, taken from the new calendar.
        this.dateOfBirth = this.today = this.calendar.getTime();
        this.termsText.setText(this.buildTermsText());
        // The link spans from buildTermsText respond to taps only with LinkMovementMethod set.
        this.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        ViewCompat.setAccessibilityDelegate(this.termsText, new AccessibilityNoClickDelegate(this));
        this.scrollView = (ScrollView)this.findViewById(R.id.scrollView);
        ViewUtils.describeTextView(this.findViewById(R.id.tvHeader));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes flagValue, which is false until the presenter sets it, so presenter must already
        // be set before the first resume.
        this.presenter.setEnabled(this.flagValue);
    }

    @Override
    public void onDateChanged(final int n, final int n2) {
        // Passes the two values unchanged to the inherited updateRegistrationPosition.
        this.updateRegistrationPosition(n, n2);
    }

    @Override
    public void showDatePicker() {
        final View inflate = this.getLayoutInflater().inflate(R.layout.date_picker, (ViewGroup)null);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. On the first opening the
        // picker shows the same day and month 16 years before calendar's date, which sits below
        // the 14-year maximum set below. Later openings show the last picked date.
        if (this.datePicker == null) {
            (this.datePicker = (DatePicker)inflate.findViewById(R.id.datePicker)).updateDate(this.calendar.get(1) - 16, this.calendar.get(2), this.calendar.get(5));
        }
        else {
            (this.datePicker = (DatePicker)inflate.findViewById(R.id.datePicker)).updateDate(this.calendar.get(1), this.calendar.get(2), this.calendar.get(5));
        }
        // Child views of the picker can take focus only while touch exploration is on; otherwise
        // the picker blocks focus to its descendants.
        if (AccessibilityHelper.isTouchExplorationActive(this)) {
            this.datePicker.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        else {
            this.datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        // the latest selectable date lies 14 years back
        final Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        // YEAR minus 14 from the current time; setMaxDate uses this time in milliseconds.
        instance.add(1, -14);
        this.datePicker.setMaxDate(instance.getTimeInMillis());
        this.showDatePickerDialog(inflate);
        this.presenter.showAlert(true, "");
    }

    @Override
    public void onBackPressed() {
        // The presenter is told first, then the default back handling runs.
        this.presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onClick(final View view) {
        // The presenter maps the clicked view id to the next action.
        this.presenter.showPage(view.getId());
    }

    @Override
    public void showEmailInfoDialog() {
        this.showOkDialog(this.getString(R.string.email_info_dialog_title), this.getString(R.string.email_info_dialog_text), false, (dialog, which) -> this.dismissDialog());
    }

    @Override
    public void showLoading() {
        this.showProgressDialog("", this.getResources().getString(R.string.just_a_mo), false);
    }

    @Override
    public void setMiddleNameVisible(final boolean visible) {
        // GONE also removes the middle name field from the layout, so the fields below move up.
        if (visible) {
            this.middleNameInput.setVisibility(View.VISIBLE);
        }
        else {
            this.middleNameInput.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.lite_personal_details_activity);
        // The new presenter is not kept here; this.presenter is assigned only in setPresenter.
        new SignUpDetailsPresenter(this, SessionStore.getInstance());
    }
}
