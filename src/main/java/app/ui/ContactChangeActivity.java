/*
 * Screen for entering a contact value twice: email hints in the default mode 1, and other hints
 * when the intent passes mode 3. onCreate reads the current value and the mode from the intent,
 * inflates the layout, then binds views, click handlers, text watchers and a focus listener. When
 * a current value exists, the number field starts filled, the confirm field and input icon are
 * hidden, and the lock icon is shown; resetFields reverses this. Static accessors expose private
 * views and flags to separate listener classes. submitIfMatch returns the entered value as the
 * activity result.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.regex.Pattern;

public class ContactChangeActivity extends BaseActivity {
    /**
     * Set in onCreate when the intent supplies a non-empty current value; bindViews uses it to
     * choose the initial layout.
     */
    private boolean hasExisting;
    /**
     * Gates submitIfMatch and is written from outside through setConfirmed.
     */
    private boolean confirmed;
    private EditText numberField;
    private EditText confirmField;
    private ImageView inputIcon;
    private ImageView warningIcon;
    private ImageView confirmWarningIcon;
    private String currentValue;
    public Button submitButton;
    public TextView infoText;

    private ImageView lockIcon;
    private Button doneButton;
    private ImageView clearIcon;
    /**
     * Read from the intent with a default of 1; modes 1 and 3 select different hint texts.
     */
    private int mode;

    private TextWatcher numberWatcher;
    private TextWatcher confirmWatcher;

    public ContactChangeActivity() {
        this.hasExisting = false;
        this.confirmed = false;
        this.warningIcon = null;
        // The watchers are created here but attached in onCreate, after the views are bound.
        this.numberWatcher = new NumberFieldWatcher(this);
        this.confirmWatcher = new ConfirmFieldWatcher(this);
    }

    /**
     * Static bridges like this one let listener classes in the package reach this activity's
     * private methods and fields.
     */
    public static void reset(ContactChangeActivity activity) {
        activity.resetFields();
    }

    public static ImageView getWarningIcon(ContactChangeActivity activity) {
        return activity.warningIcon;
    }

    public static boolean matchesPattern(ContactChangeActivity activity, String value) {
        return activity.matchesFormat(value);
    }

    /**
     * Compiles the pattern on every call, and matches() requires the whole value to match, not
     * just a prefix.
     */
    private boolean matchesFormat(String value) {
        return Pattern.compile(StringDecryptor.decryptBlend("",
                (short) (RandomSource.nextInt() ^ 0xfffff4c5), (short) (RandomSource.nextInt() ^ 0xffff9747))).matcher(value).matches();
    }

    private void submitIfMatch() {
        if (this.confirmed && this.numberField.getText().toString().compareToIgnoreCase(this.confirmField.getText().toString()) == 0) {
            Intent returnIntent = new Intent();
            String value = this.numberField.getText().toString();
            returnIntent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffffa57), (short) (RandomSource.nextInt() ^ 0xffffae84)), value);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    public static ImageView getInputIcon(ContactChangeActivity activity) {
        return activity.inputIcon;
    }

    /**
     * Must run after setContentView because it looks views up by id. It also relies on
     * hasExisting, currentValue and mode already being set by onCreate.
     */
    private void bindViews() {
        this.numberField = (EditText) findViewById(R.id.MobileNumberEditText);
        this.confirmField = (EditText) findViewById(R.id.MobileNumberConfirmText);
        this.inputIcon = (ImageView) findViewById(R.id.imageView2);
        this.doneButton = (Button) findViewById(R.id.Done);
        this.warningIcon = (ImageView) findViewById(R.id.WarningImage);
        this.confirmWarningIcon = (ImageView) findViewById(R.id.WarningImageConfirmation);
        this.lockIcon = (ImageView) findViewById(R.id.imageView3);
        this.clearIcon = (ImageView) findViewById(R.id.imageView9);
        // With no current value, the lock icon is removed. With one, the number field is prefilled
        // and the confirm field and input icon are hidden.
        if (!this.hasExisting) {
            this.lockIcon.setVisibility(View.GONE);
        } else {
            this.numberField.setText(this.currentValue);
            this.inputIcon.setVisibility(View.GONE);
            this.confirmField.setVisibility(View.GONE);
            this.lockIcon.setVisibility(View.VISIBLE);
            if (this.mode == 3) {
                setTitle(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 10548), (short) (SeedGenerator2.nextInt() ^ 37)));
            }
        }
        if (this.mode == 3) {
            EditText field = this.numberField;
            short key = (short) (SeedGenerator2.nextInt() ^ 0x6e86);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasMore()) {
                int c = cursor.nextChar();
                CharMapper mapper = CharMapper.forChar(c);
                codes[i] = mapper.fromIndex(mapper.toIndex(c) - (key + key + key + i));
                i++;
            }
            field.setHint(new String(codes, 0, i));
            this.confirmField.setHint(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 39612)));
        }
        // Done starts disabled here regardless of mode or existing value.
        this.doneButton.setEnabled(false);
        // Both fields share one filter array with an 80-character limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(80)};
        this.numberField.setFilters(filters);
        this.confirmField.setFilters(filters);
    }

    public static int getMode(ContactChangeActivity activity) {
        return activity.mode;
    }

    /**
     * Clears the number field and restores the entry state that bindViews hides for an existing
     * value: confirm field and input icon shown, lock icon gone. Hints are set for modes 3 and 1;
     * any other mode keeps the current hints.
     */
    private void resetFields() {
        this.numberField.setText("");
        this.warningIcon.setVisibility(View.INVISIBLE);
        if (this.mode == 3) {
            this.numberField.setHint(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd4e3)));
            EditText field = this.confirmField;
            short key = (short) (SeedGenerator2.nextInt() ^ 0x3cbc);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x14f3);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasMore()) {
                int c = cursor.nextChar();
                CharMapper mapper = CharMapper.forChar(c);
                codes[i] = mapper.fromIndex(mapper.toIndex(c) - (key + i) - offset);
                i++;
            }
            field.setHint(new String(codes, 0, i));
        } else if (this.mode == 1) {
            this.numberField.setHint(R.string.EmailHint);
            this.confirmField.setHint(R.string.ConfirmEmailHint);
        }
        this.confirmField.setVisibility(View.VISIBLE);
        this.inputIcon.setVisibility(View.VISIBLE);
        this.lockIcon.setVisibility(View.GONE);
    }

    public static Button getDoneButton(ContactChangeActivity activity) {
        return activity.doneButton;
    }

    public static boolean setConfirmed(ContactChangeActivity activity, boolean value) {
        activity.confirmed = value;
        return value;
    }

    public static ImageView getConfirmWarningIcon(ContactChangeActivity activity) {
        return activity.confirmWarningIcon;
    }

    private void bindFocusListener() {
        this.numberField.setOnFocusChangeListener(new FieldFocusListener(this));
    }

    public static boolean isConfirmed(ContactChangeActivity activity) {
        return activity.confirmed;
    }

    private void bindTouchListener() {
        EditText field = this.numberField;
        field.setOnTouchListener(new HintTouchListener(this, field));
    }

    public static void submit(ContactChangeActivity activity) {
        activity.submitIfMatch();
    }

    private void bindClickListeners() {
        // Done, the lock icon and the clear icon each get their own handler class.
        this.doneButton.setOnClickListener(new ClickHandler4(this));
        this.lockIcon.setOnClickListener(new PresenterClickListener(this));
        this.clearIcon.setOnClickListener(new ClickForwarder6(this));
    }

    public static ImageView getLockIcon(ContactChangeActivity activity) {
        return activity.lockIcon;
    }

    public static ImageView getClearIcon(ContactChangeActivity activity) {
        return activity.clearIcon;
    }

    public static EditText getNumberField(ContactChangeActivity activity) {
        return activity.numberField;
    }

    public static void clearConfirm(ContactChangeActivity activity) {
        activity.clearConfirmField();
    }

    /**
     * Empties the confirm field and hides its warning icon and the clear icon together.
     */
    private void clearConfirmField() {
        this.confirmField.setText("");
        this.confirmWarningIcon.setVisibility(View.GONE);
        this.clearIcon.setVisibility(View.GONE);
    }

    public static EditText getConfirmField(ContactChangeActivity activity) {
        return activity.confirmField;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Intent intent = getIntent();
        short key = (short) (RandomSource.nextInt() ^ 0xffffe15b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasMore()) {
            int c = cursor.nextChar();
            CharMapper mapper = CharMapper.forChar(c);
            codes[i] = mapper.fromIndex(mapper.toIndex(c) - (key + key + i));
            i++;
        }
        this.currentValue = intent.getStringExtra(new String(codes, 0, i));
        // A missing mode extra falls back to 1.
        this.mode = intent.getIntExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 38783)), 1);
        String value = this.currentValue;
        // A null or empty current value leaves hasExisting false, so bindViews shows the blank
        // two-field form.
        if (value != null && value.length() > 0) {
            this.hasExisting = true;
        }
        setContentView(R.layout.emailcap);
        enableHomeButton(true);
        bindViews();
        bindClickListeners();
        // The watchers are attached only after bindViews, so the setText that prefills the number
        // field does not reach the number watcher.
        this.confirmField.addTextChangedListener(this.confirmWatcher);
        this.numberField.addTextChangedListener(this.numberWatcher);
        bindFocusListener();
    }
}
