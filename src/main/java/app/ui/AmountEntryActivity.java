/*
 * Screen for typing an amount: onCreate reads an optional starting amount from the launching
 * intent, fills and focuses the field, forces the soft keyboard open, wires the touch, clear and
 * add listeners, then sets the add button and clear icon from the current text. Input passes
 * through an AmountInputFilter built with 2 and a six-character length filter, and AmountWatcher,
 * created with this activity, follows later edits. The static accessors expose the private views
 * and showKeyboard to the helper listener classes that hold a reference to the activity.
 */
package app.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class AmountEntryActivity extends BaseActivity {
    private Button addButton;
    private EditText amountField;
    private ImageView clearIcon;
    /**
     * Stays null when the intent carries no matching extra, and initViews then leaves the field
     * empty.
     */
    private String initialAmount = null;
    /**
     * Created with this activity at construction but attached to the field only at the end of
     * onCreate, after initViews has set any starting text, so that prefill is not reported to it.
     */
    private TextWatcher amountWatcher = new AmountWatcher(this);

    /**
     * Static bridge so listener classes outside this activity can refocus the field and show the
     * keyboard through the private showKeyboard.
     */
    public static void refreshKeyboard(AmountEntryActivity activity) {
        activity.showKeyboard();
    }

    public static Button getAddButton(AmountEntryActivity activity) {
        return activity.addButton;
    }

    public static EditText getAmountField(AmountEntryActivity activity) {
        return activity.amountField;
    }

    public static ImageView getClearIcon(AmountEntryActivity activity) {
        return activity.clearIcon;
    }

    public EditText getAmountField() {
        return amountField;
    }

    public ImageView getClearIcon() {
        return clearIcon;
    }

    public Button getAddButton() {
        return addButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_other);
        enableBackNavigation(true);
        // The extra name is assembled by this loop from transformed characters of a source string;
        // the result is the key read on the line after the loop.
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 1241);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) + i + nextInt);
            i++;
        }
        this.initialAmount = getIntent().getStringExtra(new String(iArr, 0, i));
        // Views must be bound before the focus, listener and enable-state steps below use them, or
        // those calls would hit null fields.
        initViews();
        this.amountField.requestFocus();
        // The service name is built the same way; the cast requires it to resolve to the input
        // method manager, whose toggle with SHOW_FORCED opens the keyboard.
        short nextInt2 = (short) (RandomSource.nextInt() ^ -9780);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (nextInt2 + i2));
            i2++;
        }
        ((InputMethodManager) getSystemService(new String(iArr2, 0, i2))).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        bindListeners();
        // Empty text disables add and hides clear; more than one character enables add and shows
        // clear; a single character is compared with a string built by the loop and, when equal,
        // only add is disabled, leaving the clear icon as the layout set it.
        if (this.amountField.getText().length() < 1) {
            this.addButton.setEnabled(false);
            this.clearIcon.setVisibility(View.GONE);
        } else if (this.amountField.getText().length() == 1) {
            String obj = this.amountField.getText().toString();
            short nextRandomInt3 = (short) (RandomSource2.nextRandomInt() ^ 19255);
            int[] iArr3 = new int["".length()];
            CharReader charReader3 = new CharReader("");
            int i3 = 0;
            while (charReader3.hasNext()) {
                int nextChar3 = charReader3.nextChar();
                CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                iArr3[i3] = forCodePoint3.decodeChar(nextRandomInt3 + nextRandomInt3 + i3 + forCodePoint3.cipherKey(nextChar3));
                i3++;
            }
            if (obj.equals(new String(iArr3, 0, i3))) {
                this.addButton.setEnabled(false);
            } else {
                this.addButton.setEnabled(true);
                this.clearIcon.setVisibility(View.VISIBLE);
            }
        } else {
            this.addButton.setEnabled(true);
            this.clearIcon.setVisibility(View.VISIBLE);
        }
        // setFilters replaces any filters declared in the layout, so the six-character cap and
        // AmountInputFilter are the only ones on the field.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(6);
        this.amountField.setFilters(new InputFilter[]{new AmountInputFilter(2), lengthFilter});
        this.amountField.addTextChangedListener(this.amountWatcher);
    }

    /**
     * Looks up the three views and starts with add disabled; a passed starting amount is written
     * into the field with the cursor after its last character, e.g. "12.50" puts the cursor at
     * index 5.
     */
    private void initViews() {
        this.amountField = (EditText) findViewById(R.id.et_amount);
        this.clearIcon = (ImageView) findViewById(R.id.imageCross);
        this.addButton = (Button) findViewById(R.id.btn_add_amount);
        this.addButton.setEnabled(false);
        if (this.initialAmount != null) {
            int currPos = this.initialAmount.length();
            this.amountField.setText(this.initialAmount);
            this.amountField.setSelection(currPos);
        }
    }

    private void bindListeners() {
        this.amountField.setOnTouchListener(new PressListener(this));
        this.clearIcon.setOnClickListener(new ClearTextClickListener4(this));
        this.addButton.setOnClickListener(new ReturnResultClickListener(this));
    }

    /**
     * Moves the cursor to the end only when the text has non-whitespace content, then asks the
     * input method manager, resolved from a built service name, to show the keyboard for the
     * field.
     */
    private void showKeyboard() {
        this.amountField.requestFocus();
        if (this.amountField.getText().toString().trim().length() > 0) {
            this.amountField.setSelection(this.amountField.getText().toString().length());
        }
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 15218);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + nextInt + i));
            i++;
        }
        ((InputMethodManager) getSystemService(new String(iArr, 0, i))).showSoftInput(this.amountField, 0);
    }
}
