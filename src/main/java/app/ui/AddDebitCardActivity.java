/*
 * Lets the user enter a debit card number and pick an expiry date, and passes the date on to a
 * presenter. onCreate inflates the layout, binds the views, wires the listeners and builds an
 * AddDebitCardPresenter around this activity; setPresenter then stores and starts whatever
 * presenter it is given. The presenter drives the screen through the LoadingView callbacks.
 * showProgress and clearInput set and clear the expiry error, showRetry and showContent do the
 * same for the card number, showEmpty and hideProgress enable and disable the add button, and
 * hideKeyboard closes the screen with a result. The listener objects live in separate classes and
 * reach this activity's private state through the static accessors at the end.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.Calendar;
import java.util.Date;

public class AddDebitCardActivity extends BaseActivity implements LoadingView{

    private CustomToolbar toolbar;
    private LabeledInputLayout cardNumberField;
    private LabeledInputLayout expiryField;
    private SpacedTextWatcher cardNumberWatcher;
    private ProgressButton addButton;
    private AccessibleTextView addressView;
    private TransactionListener presenter;

    /**
     * The chosen expiry date, written by the static setters. month is zero-based here, since
     * updateExpiryText adds one before showing it.
     */
    private int year;
    private int month;
    private int day;

    /**
     * These initialisers run before onCreate, so each listener gets this activity while its view
     * fields are still null; bindViews fills them later.
     */
    private TextWatcher textWatcher = new CardNumberTextWatcher(this);

    private View.OnFocusChangeListener focusListener = new FocusTrimListener(this);

    private View.OnClickListener expiryClickListener = new ExpiryDateClickListener(this);

    private DatePickerDialog.OnDateSetListener dateSetListener = new ExpiryDateSetListener(this);

    private View.OnClickListener addClickListener = new CardClickListener(this);

    private TextView.OnEditorActionListener editorActionListener = new DoneActionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_debit_card_screen);
        bindViews();
        setUpListeners();

        setSecureWindow(true);

        // Set up the presenter
        new AddDebitCardPresenter(RequestService.getInstance(), this);
    }

    @Override
    public void setPresenter(TransactionListener presenter) {
        // The field is assigned before start() so that any callback made during start, and any
        // later updateExpiryText call, finds a presenter.
        this.presenter = presenter;
        this.presenter.start();
    }

    private void bindViews() {
        toolbar = (CustomToolbar) findViewById(R.id.add_card_toolbar);
        cardNumberField = findViewById(R.id.pc_card_number);
        expiryField = findViewById(R.id.pc_card_expiry);
        addressView = findViewById(R.id.pc_address);
        addButton = (ProgressButton) findViewById(R.id.btn_add_card);
        // Runs after every view field is bound and applies accessibility descriptions to the whole
        // tree under the root layout.
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.add_debit_card_root));
    }

    private void setUpListeners() {
        //setting close button in Debit Card screen.
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        toolbar.setLeftIconDescription(getString(R.string.close));

        // The card number editor gets two watchers: CardNumberTextWatcher through the field
        // wrapper, and a SpacedTextWatcher attached directly to the editor.
        cardNumberField.addTextWatcher(textWatcher);
        cardNumberField.getEditor().setOnFocusChangeListener(focusListener);
        cardNumberWatcher = new SpacedTextWatcher(cardNumberField.getEditor());
        cardNumberField.getEditor().addTextChangedListener(cardNumberWatcher);
        // The Next action key is handled by DoneActionListener through the editor action listener
        // set just below.
        cardNumberField.getEditor().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cardNumberField.getEditor().setOnEditorActionListener(editorActionListener);

        // Typing is limited to the characters in the string returned by StringCodec.unshift.
        cardNumberField.getEditor().setKeyListener(DigitsKeyListener.getInstance(
                StringCodec.unshift("kmoqsuwy{}e", (short) (MaskBase.value() ^ 0xffffd7c7),
                        (short) (MaskBase.value() ^ 0xffffdeac))));


        // Prevents keyboard from popping up upon click
        expiryField.getEditor().setFocusable(false);
        // With focus disabled, a tap is not taken as focus and reaches expiryClickListener
        // instead.
        expiryField.getEditor().setFocusableInTouchMode(false);
        expiryField.getEditor().setCursorVisible(false);
        expiryField.getEditor().setOnClickListener(expiryClickListener);

        addButton.setOnClickListener(addClickListener);
    }

    @Override
    public void clearInput() {
        //clear expiry input on content screen.
        expiryField.setHelperText("");
        // An editor style of 0 removes the error drawable that showProgress sets.
        expiryField.setEditorStyle(0);
        expiryField.setEditorBackgroundColor(getResources().getColor(R.color.g3));
    }

    @Override
    public void showProgress() {
        //show expiry error on expiry input.
        expiryField.setHelperText(getString(R.string.card_expiry_err_msg));// red error msg
        expiryField.setEditorStyle(R.drawable.error_24_red);
        expiryField.setEditorBackgroundColor(getResources().getColor(R.color.red));// date input red background
    }

    @Override
    public void showError(String s) {
        //show the address text.
        addressView.setText(s);
        addressView.setContentDescription(s);
    }

    @Override
    public void showContent() {
        //reset helper text,background colour to normal on content screen
        cardNumberField.setHelperText("");

        cardNumberField.setEditorStyle(0);

        //Initial background color
        cardNumberField.setEditorBackgroundColor(getResources().getColor(R.color.c3));
    }

    @Override
    public void showEmpty() {
        //enable add button
        addButton.setEnabled(true);
    }

    @Override
    public void showRetry() {
        //show card number error message in red color under the card number input
        cardNumberField.setHelperText(getString(R.string.card_no_err_msg));// red error msg
        cardNumberField.setEditorStyle(R.drawable.error_24_red);
        cardNumberField.setEditorBackgroundColor(getResources().getColor(R.color.red));// card number input red background
    }

    @Override
    public void hideProgress() {
        // disable add button
        addButton.setEnabled(false);
    }

    @Override
    public void hideKeyboard() {
        // Returns a result and closes the screen.
        Intent intent = new Intent();
        // The caller gets result code 1001 and an Intent with no extras, so it must test the code
        // to tell this outcome apart.
        setResult(1001, intent);
        finish();
    }

    private void updateExpiryText() {
        // month is zero-based, so month 2 shows as 3 with the unmasked prefix in front of it,
        // while month 10 shows as "11" with no prefix.
        String monthText = month + 1 < 10
            ? StringCodec.unmask("\n", (short) (MaskSalt.value() ^ 0x3288), (short) (MaskSalt.value() ^ 0x65fc))
                + (month + 1)
            : Integer.toString(month + 1);
        String yearText = Integer.toString(year);
        Calendar cal = Calendar.getInstance();
        // The presenter gets the chosen date before the field text changes.
        cal.set(year, month + 1, day);
        Date expiry = cal.getTime();
        presenter.notifyScheduled(expiry, true);
        StringBuilder expiryText = new StringBuilder().append(monthText);
        // Builds a separator by shifting each code point's index back by seed plus its position,
        // then forward by offset.
        short seed = (short) (MaskOffset.value() ^ 0xffffe5ae);
        short offset = (short) (MaskOffset.value() ^ 0xfffff74c);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromIndex(transform.toIndex(codePoint) - (seed + length) + offset);
            length++;
        }
        // The text is month, then separator, then the last two digits of the year, e.g. 2027 gives
        // "27". A year of fewer than three digits makes substring(2) throw.
        expiryField.getEditor().setText(
                expiryText.append(new String(codes, 0, length)).append(yearText.substring(2)));
    }

    // Accessors used by the listener classes.

    public static TransactionListener getPresenter(AddDebitCardActivity activity) {
        return activity.presenter;
    }

    public static Context getContext(AddDebitCardActivity activity) {
        return ((BaseActivity) activity).context;
    }

    public static int getYear(AddDebitCardActivity activity) {
        return activity.year;
    }

    public static int setYear(AddDebitCardActivity activity, int year) {
        activity.year = year;
        return year;
    }

    public static LabeledInputLayout getCardNumberField(AddDebitCardActivity activity) {
        return activity.cardNumberField;
    }

    /**
     * Only delegates to dismissKeyboard and does not touch the date.
     */
    public static void callRefreshDate(AddDebitCardActivity activity) {
        activity.dismissKeyboard();
    }

    public static void refreshExpiryText(AddDebitCardActivity activity) {
        activity.updateExpiryText();
    }

    public static DatePickerDialog.OnDateSetListener getDateSetListener(AddDebitCardActivity activity) {
        return activity.dateSetListener;
    }

    public static LabeledInputLayout getExpiryField(AddDebitCardActivity activity) {
        return activity.expiryField;
    }

    public static int setMonth(AddDebitCardActivity activity, int month) {
        activity.month = month;
        return month;
    }

    public static int setDay(AddDebitCardActivity activity, int day) {
        activity.day = day;
        return day;
    }
}
