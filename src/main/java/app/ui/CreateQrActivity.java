/*
 * Runs the screen that builds QR text for a payee, an account and an amount. The form has an
 * amount box, a name box and three reference checkboxes, and a click leaves at most one box
 * checked. onCreate binds the views, loads the business name, account id and payee name from the
 * params map, and enables the create button. refreshAmount, which helper classes reach through
 * refreshAmountFor, parses the box into amount, colours the row and sets the limit message.
 * updateCreateButton then resets maxAmount to 3000 and enables the button only below it. When
 * onStatus gets the expected result title, buildQrPayload formats the payee name, account id,
 * amount and reference, and the result goes to SaveQrActivity.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

public class CreateQrActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Amount entry box; bindViews gives it its own key listener, a pair of input filters, and
     * touch, focus, editor, long-click and key handlers.
     */
    private CursorEditText amountInput = null;
    private EditText nameInput;
    private TextView poundSignView = null;
    private TextView validationMessageView = null;
    /**
     * Parsed value of the amount box. refreshAmount sets it to ZERO for empty or unparsable text,
     * and buildQrPayload and onStatus send its plain toString form, not the formatted text.
     */
    private BigDecimal amount = new BigDecimal(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x1204)));
    /**
     * Null until resetMaxAmount runs. bindViews calls updateCreateButton, which sets it, before
     * refreshAmount or addAmount compare against it.
     */
    private BigDecimal maxAmount;
    private LinearLayout amountRow = null;
    private Button createButton;
    private CheckBox option1Box;
    private CheckBox option2Box;
    private CheckBox option3Box;
    private EditText option3Input;
    private NumberFormat numberFormat;
    /**
     * Last trimmed amount text, rewritten by bindViews, saveState, refreshAmount and addAmount.
     */
    private String amountText;
    private TextView businessNameView;
    private String payeeName;
    /**
     * Empty until loadPayeeDetails takes the account from the params entry or from the current
     * session account.
     */
    private String accountId = "";
    private final String defaultCurrency = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff811e));
    /**
     * Reference placed last in the QR text. It stays empty unless saveState or buildQrPayload fill
     * it, and it keeps its last value when neither option 2 nor option 3 is checked.
     */
    private String customReference = "";
    /**
     * Ceiling used by resetMaxAmount; updateCreateButton blocks creation at or above it.
     */
    private final int maxAmountLimit = 3000;
    /**
     * One watcher instance is added to the name, amount and option 3 boxes, so an edit in any of
     * them reaches the same handler.
     */
    private TextWatcher amountWatcher = new QrInputWatcher(this);
    private NumberKeyListener keyListener = new AmountKeyListener(this);
    private InputFilter amountFilter = new SearchTextFilter(this);
    private View.OnClickListener clickListener = new ClickHandler5(this);

    /**
     * Gives payeeName a starting value built character by character from a seeded sequence; each
     * branch of loadPayeeDetails replaces it during onCreate.
     */
    public CreateQrActivity() {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9dee);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            decoded[index] = codec.toChar(seed + seed + seed + index + codec.toInt(ch));
            index++;
        }
        payeeName = new String(decoded, 0, index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_qr);
        // The US locale fixes the grouping and decimal symbols, so formatted amounts read like
        // 1,234.5 whatever the device locale is.
        numberFormat = NumberFormat.getInstance(Locale.US);
        // Views must be bound first, because loadPayeeDetails writes to businessNameView and reads
        // option1Box.
        bindViews();
        loadPayeeDetails();
        // This runs after the updateCreateButton call inside bindViews, so the button starts
        // enabled whatever that call decided.
        createButton.setEnabled(true);
    }

    private void bindViews() {
        nameInput = (EditText) findViewById(R.id.qrName);

        businessNameView = (TextView) findViewById(R.id.businessName);
        amountRow = (LinearLayout) findViewById(R.id.linAmountLayout);
        amountInput = (CursorEditText) findViewById(R.id.pound);
        poundSignView = (TextView) findViewById(R.id.poundSign);
        validationMessageView = (TextView) findViewById(R.id.validationMessageText);
        createButton = (Button) findViewById(R.id.btnCreateCode);
        option1Box = (CheckBox) findViewById(R.id.option1);
        option2Box = (CheckBox) findViewById(R.id.option2);
        option3Box = (CheckBox) findViewById(R.id.option3);
        option3Input = (EditText) findViewById(R.id.option3Editbox);

        amountText = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4226));
        amountInput.setText(amountText);

        amountInput.setKeyListener(keyListener);

        nameInput.addTextChangedListener(amountWatcher);
        // The filters run in array order: AmountInputFilter with argument 2, then a LengthFilter
        // that caps the box at 8 characters.
        InputFilter[] amountFilters = new InputFilter[2];
        amountFilters[0] = new AmountInputFilter(2);
        amountFilters[1] = new InputFilter.LengthFilter(8);
        amountInput.setFilters(amountFilters);
        amountInput.addTextChangedListener(amountWatcher);
        option3Input.addTextChangedListener(amountWatcher);

        amountInput.setOnTouchListener(new EditTextTouchListener(this));
        amountInput.setOnFocusChangeListener(new FocusListener(this));
        amountInput.setOnEditorActionListener(new SearchActionListener(this));
        amountInput.setOnLongClickListener(new LongClickHandler(this));
        amountInput.setOnKeyListener(new KeyHandler3(this));
        // This call sets maxAmount before the first amount change is handled. The watcher is added
        // only after the starting text is set, so that text does not trigger it.
        updateCreateButton();

        validationMessageView.setOnTouchListener(new ActionDownListener2(this));

        createButton.setOnClickListener(new SubmitClickListener3(this));

        // The activity itself handles these three boxes in onClick.
        option1Box.setOnClickListener(this);
        option2Box.setOnClickListener(this);
        option3Box.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.option1) {
            option2Box.setChecked(false);
            option3Box.setChecked(false);

        } else if (id == R.id.option2) {
            option1Box.setChecked(false);
            option3Box.setChecked(false);

        } else if (id == R.id.option3) {
            option1Box.setChecked(false);
            option2Box.setChecked(false);
        }
    }

    /**
     * Takes in what the form holds right before the create request goes out: the keyboard goes
     * (which formats the amount), and the amount text and typed reference are kept for the
     * QR text built from the answer.
     */
    public void saveState() {
        hideKeyboard();
        amountText = amountInput.getText().toString().trim();
        // The typed reference is kept only when option 3 is checked; otherwise customReference
        // keeps its earlier value.
        if (option3Box.isChecked()) {
            customReference = option3Input.getText().toString();
        }
    }

    /**
     * These static accessors let the helper listener classes that are built with this activity
     * reach its private fields and methods.
     */
    public static String getAccountId(CreateQrActivity qrActivity) {
        return qrActivity.accountId;
    }

    public static void hideKeyboardFor(CreateQrActivity qrActivity) {
        qrActivity.hideKeyboard();
    }

    public static void refreshAmountFor(CreateQrActivity qrActivity) {
        qrActivity.refreshAmount();
    }

    public static Button getCreateButton(CreateQrActivity qrActivity) {
        return qrActivity.createButton;
    }

    public static CursorEditText getAmountInput(CreateQrActivity qrActivity) {
        return qrActivity.amountInput;
    }

    public static EditText getNameField(CreateQrActivity qrActivity) {
        return qrActivity.nameInput;
    }

    // Enter on the amount field ends the entry: the keyboard goes and the amount is formatted.
    public static void handleEnter(CreateQrActivity qrActivity) {
        qrActivity.hideKeyboard();
    }

    public static String getCode(CreateQrActivity qrActivity) {
        return qrActivity.buildQrPayload();
    }

    public static void showKeyboardFor(CreateQrActivity qrActivity) {
        qrActivity.showKeyboardOnAmount();
    }

    public static String getPayeeName(CreateQrActivity qrActivity) {
        return qrActivity.payeeName;
    }

    public static void formatAmountFor(CreateQrActivity qrActivity) {
        qrActivity.formatAmountField();
    }

    public static BigDecimal getAmount(CreateQrActivity qrActivity) {
        return qrActivity.amount;
    }

    public static EditText getOption3Input(CreateQrActivity qrActivity) {
        return qrActivity.option3Input;
    }

    public static TextView getPoundSignView(CreateQrActivity qrActivity) {
        return qrActivity.poundSignView;
    }

    /*
        Builds the text encoded in the QR code
     */
    private String buildQrPayload() {
        // Option 2 puts the current session account id in the reference, and option 3 puts the
        // typed text there.
        if (option2Box.isChecked()) {
            customReference = SessionConfig3.getInstance().getHandler().getCurrentAccountId();
        } else if (option3Box.isChecked()) {
            customReference = option3Input.getText().toString();
        }
        // The argument order must match the format string: payee name, account id, plain amount
        // such as 12.50, then the reference.
        Object[] bindValues = new Object[]{payeeName, accountId, amount.toString(), customReference};


        return String.format(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffffb448)), bindValues);
    }

    private void formatAmountField() {
        String currencyValue;
        try {
            // Empty or blank text is left unchanged.
            if (amountInput.getText().toString().trim().length() <= 0) {
                return;
            }
            currencyValue = amountInput.getText().toString().trim();
            // Text equal to one fixed value is also left as typed.
            if (currencyValue.contentEquals(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe4e2), (short) (RandomSource.nextInt() ^ 0xfffff27f)))) {
                return;
            }
            // Zero stays as typed, for example 0.00. Any other value is rewritten with grouping,
            // so 1234.5 becomes 1,234.5 and 2.50 becomes 2.5.
            if (new BigDecimal(amountInput.getText().toString()).compareTo(BigDecimal.ZERO) != 0) {
                amountInput.setText(numberFormat.format(new BigDecimal(amountInput.getText().toString()).doubleValue()).toString());
            }
        } catch (Exception e) {
            amountInput.setText("");
            LogUtil.reportException(e);
        }
    }

    protected void hideKeyboard() {
        // The name of the system service is built from a seeded character sequence before the
        // lookup.
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9f2f);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            decoded[index] = codec.toChar(codec.toInt(ch) - (seed + index));
            index++;
        }
        String value = new String(decoded, 0, index);
        InputMethodManager imm = (InputMethodManager) getSystemService(value);
        // The keyboard is hidden and the amount formatted only when the keyboard is active for the
        // amount box; otherwise nothing changes.
        if (imm.isActive(amountInput)) {
            imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
            formatAmountField();
        }
    }

    private void showKeyboardOnAmount() {
        // The box is focused first so that showSoftInput has a focused view. The cursor then goes
        // to the end of the trimmed text.
        amountInput.requestFocus();

        if (amountInput.getText().toString().trim().length() > 0) {
            amountInput.setSelection(amountInput.getText().toString().trim().length());
        }
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffb90f);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            decoded[index] = codec.toChar(seed + seed + index + codec.toInt(ch));
            index++;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(new String(decoded, 0, index));
        imm.showSoftInput(amountInput, 0);
    }

    private void refreshAmount() {

        // When the text starts with a prefix built from a seeded sequence, its first character is
        // cut, but only if the text is longer than one character. The cursor then moves to the
        // end.
        if (amountInput.getText().toString().trim().length() > 0) {
            String currencyValue = amountInput.getText().toString().trim();
            short first = (short) (RandomSource2.nextRandomInt() ^ 0x1847);
            short second = (short) (RandomSource2.nextRandomInt() ^ 0xad2);
            int[] decoded = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                decoded[index] = codec.toChar(codec.toInt(ch) - (first + index) - second);
                index++;
            }
            String currencySymbol = new String(decoded, 0, index);
            if (currencyValue.startsWith(currencySymbol)) {
                if (amountInput.getText().toString().trim().length() > 1) {
                    amountInput.setText(amountInput.getText().toString().trim().substring(1));
                    amountInput.setSelection(amountInput.getText().toString().trim().length());
                }
            }
        }
        // Empty text, one fixed value and any text BigDecimal cannot parse all give ZERO, so the
        // comparison below never sees a null amount.
        try {
            if (amountInput.getText().toString().trim().length() <= 0) {
                amount = BigDecimal.ZERO;
            } else if (amountInput.getText().toString().trim().equals(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xfffffeeb), (short) (RandomSource.nextInt() ^ 0xffff9d07)))) {
                amount = BigDecimal.ZERO;
            } else {
                amount = new BigDecimal(amountInput.getText().toString().trim());
            }
        } catch (Exception e2) {
            amount = BigDecimal.ZERO;
        }

        // An amount strictly above maxAmount turns the row red, disables the button and shows a
        // message ending in the pound sign and the formatted maximum, such as 3,000. The content
        // description repeats that message.
        if (amount.compareTo(maxAmount) > 0) {
            amountInput.setTextColor(Color.RED);
            poundSignView.setTextColor(Color.RED);
            createButton.setEnabled(false);
            short first = (short) (RandomSource2.nextRandomInt() ^ 0x30d5);
            short second = (short) (RandomSource2.nextRandomInt() ^ 0x55b6);
            int[] decoded = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                decoded[index] = codec.toChar(codec.toInt(ch) - (first + index) + second);
                index++;
            }
            String limitMessage = new String(decoded, 0, index);
            validationMessageView.setText(limitMessage + getString(R.string.Pound) + numberFormat.format(maxAmount.doubleValue()).toString());
            amountRow.setContentDescription(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9061), (short) (SeedGenerator.seedInt() ^ 0xffff8a08)) + getString(R.string.Pound) + numberFormat.format(maxAmount.doubleValue()).toString());
            validationMessageView.setTextColor(Color.RED);
        } else {
            amountInput.setTextColor(Color.BLACK);
            poundSignView.setTextColor(Color.BLACK);
            createButton.setEnabled(true);
            amountInput.setTextColor(Color.BLACK);
            poundSignView.setTextColor(Color.BLACK);
            validationMessageView.setText(R.string.AmountValidationMsg);
            amountRow.setContentDescription(getString(R.string.AmountValidationMsg));
            validationMessageView.setTextColor(Color.BLACK);
        }
        // amountText follows the box after any prefix has been cut.
        amountText = amountInput.getText().toString().trim();


        updateCreateButton();
    }

    /**
     * Adds a whole number to amount and rewrites the box. 10.0 plus 5 shows 15 rather than 15.0,
     * because its float value is whole, while 10.50 plus 5 keeps 15.50. The text is then formatted
     * and coloured against maxAmount, and the button is left to updateCreateButton.
     */
    private void addAmount(int intAmount) {

        amount = amount.add(new BigDecimal(Integer.toString(intAmount)));
        amountText = amount.toString();
        if (amount.floatValue() == Math.round(amount.floatValue())) {
            amountText = Integer.toString(amount.intValue());
        }
        amountInput.setText(amountText);
        formatAmountField();
        if (amount.compareTo(maxAmount) > 0) {
            amountInput.setTextColor(Color.RED);
            poundSignView.setTextColor(Color.RED);
            short seed = (short) (RandomSource.nextInt() ^ 0xffff89de);
            int[] decoded = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                decoded[index] = codec.toChar(seed + index + codec.toInt(ch));
                index++;
            }
            String currency = new String(decoded, 0, index);
            validationMessageView.setText(currency + getString(R.string.Pound) + numberFormat.format(maxAmount.doubleValue()).toString());
            amountRow.setContentDescription(currency + getString(R.string.Pound) + numberFormat.format(maxAmount.doubleValue()).toString());
            validationMessageView.setTextColor(Color.RED);
        } else {
            amountInput.setTextColor(Color.BLACK);
            poundSignView.setTextColor(Color.BLACK);
            validationMessageView.setText(R.string.AmountValidationMsg);
            amountRow.setContentDescription(getString(R.string.AmountValidationMsg));
            validationMessageView.setTextColor(Color.BLACK);
        }
        updateCreateButton();

    }

    /*
        Picks the account id and payee name from the passed parameters,
        falling back to the current account
     */
    private String resolveAccountId() {
        // params comes from the base activity. It must hold a ProfileData under the built key, or
        // the cast and getHandler chain fails.
        HashMap<Object, Object> paramMap = params;
        short keyFirst = (short) (SeedGenerator2.nextInt() ^ 0x3fce);
        short keySecond = (short) (SeedGenerator2.nextInt() ^ 0x5dd9);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyIndex = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            keyCodes[keyIndex] = codec.toChar(keyFirst + keyIndex + codec.toInt(ch) + keySecond);
            keyIndex++;
        }
        String payeeKey = new String(keyCodes, 0, keyIndex);
        // A non-empty account id in that entry wins; otherwise the current session account is
        // used. payeeName gets a different fixed text in each branch.
        if (!((ProfileData) paramMap.get(payeeKey)).getHandler().getAccountId().equals("")) {
            accountId = ((ProfileData) paramMap.get(payeeKey)).getHandler().getAccountId();
            payeeName = StringDecryptor.decryptXorAdd("", (short) (RandomSource.nextInt() ^ 0xfffff22c), (short) (RandomSource.nextInt() ^ 0xffff9293));
        } else {
            accountId = SessionConfig3.getInstance().getHandler().getCurrentAccountId();
            short nameFirst = (short) (RandomSource.nextInt() ^ 0xffffa2ea);
            short nameSecond = (short) (RandomSource.nextInt() ^ 0xffff8a5c);
            int[] nameCodes = new int["".length()];
            CharCursor nameCursor = new CharCursor("");
            int nameIndex = 0;
            while (nameCursor.hasNext()) {
                int ch = nameCursor.next();
                CharCodec codec = CharCodec.of(ch);
                nameCodes[nameIndex] = codec.toChar(nameFirst + nameIndex + codec.toInt(ch) - nameSecond);
                nameIndex++;
            }
            payeeName = new String(nameCodes, 0, nameIndex);
        }
        return accountId;
    }

    /*
        Shows the business name and picks the account id and payee name
        from the passed parameters
     */
    private void loadPayeeDetails() {
        HashMap<Object, Object> paramMap = params;
        short keySeed = (short) (SeedGenerator2.nextInt() ^ 0x2dd1);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyIndex = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            keyCodes[keyIndex] = codec.toChar(keySeed + keySeed + keySeed + keyIndex + codec.toInt(ch));
            keyIndex++;
        }
        String payeeKey = new String(keyCodes, 0, keyIndex);
        // The business name comes from the same params entry, so that entry must be present.
        businessNameView.setText(((ProfileData) paramMap.get(payeeKey)).getHandler().getBusinessName());
        // The first branch needs option1Box's selected state and a non-empty entry id. The first
        // and second branches both take the entry's account id but give payeeName different fixed
        // texts.
        if (option1Box.isSelected() && !((ProfileData) paramMap.get(payeeKey)).getHandler().getAccountId().equals("")) {
            accountId = ((ProfileData) paramMap.get(payeeKey)).getHandler().getAccountId();
            short nameSeed = (short) (RandomSource2.nextRandomInt() ^ 0x4cae);
            int[] nameCodes = new int["".length()];
            CharCursor nameCursor = new CharCursor("");
            int nameIndex = 0;
            while (nameCursor.hasNext()) {
                int ch = nameCursor.next();
                CharCodec codec = CharCodec.of(ch);
                nameCodes[nameIndex] = codec.toChar(codec.toInt(ch) - (nameSeed + nameSeed + nameIndex));
                nameIndex++;
            }
            payeeName = new String(nameCodes, 0, nameIndex);
        } else if (!((ProfileData) paramMap.get(payeeKey)).getHandler().getAccountId().equals("")) {
            accountId = ((ProfileData) paramMap.get(payeeKey)).getHandler().getAccountId();
            short nameSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6f58);
            int[] nameCodes = new int["".length()];
            CharCursor nameCursor = new CharCursor("");
            int nameIndex = 0;
            while (nameCursor.hasNext()) {
                int ch = nameCursor.next();
                CharCodec codec = CharCodec.of(ch);
                nameCodes[nameIndex] = codec.toChar(nameSeed + nameIndex + codec.toInt(ch));
                nameIndex++;
            }
            payeeName = new String(nameCodes, 0, nameIndex);
        } else {
            // With no account id in the entry, the current session account and a third fixed name
            // are used.
            accountId = SessionConfig3.getInstance().getHandler().getCurrentAccountId();
            payeeName = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x18a2));
        }

    }

    /**
     * maxAmount is reset before the check, so later comparisons use 3000. For example, 2999.99
     * enables the button and 3000 disables it.
     */
    private void updateCreateButton() {
        resetMaxAmount();
        if (amount.compareTo(new BigDecimal(maxAmountLimit)) >= 0) {
            createButton.setEnabled(false);
        } else {
            createButton.setEnabled(true);
        }
    }

    private void resetMaxAmount() {
        maxAmount = new BigDecimal(maxAmountLimit);
    }

    @Override
    public void onStatus(String s, ResultWrapper res) {
        // The base class handles the result first. Only a result whose title matches one fixed
        // string moves on to the save screen.
        super.onStatus(s, res);
        if (res.getTitle().equals(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffc805)))) {
            Intent save_activity = new Intent(CreateQrActivity.this, SaveQrActivity.class);
            Bundle bundle = new Bundle();
            // The QR text, the typed name and the plain amount string go into the bundle under
            // three fixed keys.
            String qrImageOBject = buildQrPayload();
            bundle.putString(StringDecryptor.decryptOrMix("", (short) (SeedGenerator2.nextInt() ^ 0x4562)), qrImageOBject);
            String qrName = nameInput.getText().toString();
            bundle.putString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffe9ae)), qrName);
            String amt = amount.toString();
            bundle.putString(StringDecryptor.decryptNegate("", (short) (SeedGenerator2.nextInt() ^ 0x7c6e)), amt);
            save_activity.putExtras(bundle);
            startActivity(save_activity);
            // finish removes this screen, so going back from SaveQrActivity does not return to the
            // filled form.
            finish();
        }
    }
}
