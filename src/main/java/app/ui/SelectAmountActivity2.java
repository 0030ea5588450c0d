/*
 * Lets the user enter an amount to send, in either a source field or a target field, and keeps the
 * two in step through an exchange rate held on the shared transaction model: source times rate
 * gives target, and target divided by rate gives source. onCreate reads shared params and
 * dispatches requests for limits and balance, and onResume requests the rate. onStatus takes each
 * answer and updates the rate, fee, limits and balance, then reruns validation. validateAmounts
 * colours the fields and shows limit or balance errors, and updateContinueButton turns the
 * continue button on only when every check passes. Listener classes built in the constructor
 * receive this activity and reach its private state through the static accessors.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Screen holding all amount, rate, fee, limit and balance state for one payment. onClick serves
 * the continue button and the two currency labels, which setupListeners registers with this
 * activity as their click listener.
 */
public class SelectAmountActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from transaction.getLabel() in syncAmountFields and written into one of the amount
     * fields; onClick stores it back with setLabel, so the value makes the round trip unchanged
     * unless a listener changes it.
     */
    private String sourceCurrencyCode;
    private ScrollView scrollView;
    private TextView refOrMsgLength;
    private View dividerView;
    private Button continueButton;
    private ImageView infoIcon;
    private TextView msgCounter;
    private TextView transactionFeeLabel;
    private RelativeLayout mainLayout;
    private TextView targetCurrencyLabel;
    private TextView srcCurrencyLabel;
    private EditText msgEditor = null;
    private EditText srcEditText = null;
    private EditText tgtEditText = null;
    /**
     * amount is the last parsed source amount and is checked against the limits. maxAmount and
     * minAmount are set only by loadRateFromResponse, and only when rateResponse is non-null.
     */
    private BigDecimal amount, maxAmount, minAmount;
    private TextView insufficientFundsLabel;
    private TextView rateLabel;
    private TextView processingTimeLabel;

    /**
     * Comes from params in onCreate, or from the limits answer in onStatus. It supplies the max
     * and min limits and the tags that decide rateAvailable.
     */
    private ResultData2 rateResponse;

    private String sourceText;
    private String targetText;

    /**
     * Regular expression that the settings rate must match before onClick sends the recipient
     * lookup request instead of opening the recipient details screen.
     */
    private String validPattern = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffa1f3));
    private String currencyName;
    /**
     * Shared payment model taken from params. Here getMinimum() serves as the exchange rate,
     * getFooter() as the fee, and getRateValue() decides whether conversion runs at all.
     */
    private ProfileSettings2 transaction = null;
    private TextView maxMinLabel;
    /**
     * Both formats use the US locale and get their patterns in setupListeners. targetFormat
     * reformats both amount fields. rateFormat renders the rate label, and updateContinueButton
     * checks that label against it.
     */
    private DecimalFormat targetFormat;
    private DecimalFormat rateFormat;
    /**
     * Set to true in onStatus when the rate answer carries a blank or zero fee. Nothing in this
     * class sets it back to false, so the fee stays out of balance checks for the rest of this
     * instance's life.
     */
    private boolean isFeeFree = false;
    private ProfileData balance;
    /**
     * Intent extra read in onCreate. It picks the start-up request, the pre-fill in
     * syncAmountFields, whether a rate answer reconverts, and where continue leads.
     */
    private String action;
    private String targetCurrencyCode;
    private String messageText;
    /**
     * True when the source field drives conversion, false when the target field does. It starts
     * from transaction.isSortable() and is saved with setMultiline on continue.
     */
    private boolean shouldRecalculate;
    /**
     * Read from params. When true, a balance shortfall shows the plain insufficient-balance
     * message; otherwise it shows a top-up message that includes the balance.
     */
    private boolean insufficientBalanceOnly;
    /**
     * Set in onCreate from rateResponse tags. It chooses which info dialog appears and stops the
     * fee label from saying the transfer is free.
     */
    private boolean rateAvailable = false;
    /**
     * Text from the rate answer's getUrl(). The info icon dialog shows it.
     */
    private String rateMessage = "";
    private NumberKeyListener msgKeyListener;
    private View.OnTouchListener srcTouchListener;
    private View.OnTouchListener tgtTouchListener;
    private View.OnFocusChangeListener srcFocusListener;
    private View.OnFocusChangeListener tgtFocusListener;
    private TextView.OnEditorActionListener srcEditorActionListener;
    private TextView.OnEditorActionListener tgtEditorActionListener;
    /**
     * Final, so the same watcher instances built in the constructor are the ones setupListeners
     * attaches.
     */
    private final TextWatcher srcTextWatcher;
    private final TextWatcher tgtTextWatcher;
    private TextWatcher msgCounterWatcher;
    private TextWatcher msgTextWatcher;
    /**
     * The source field accepts at most 12 characters and the target field at most 19. Each is
     * applied after AmountInputFilter(2) in setupListeners.
     */
    private InputFilter srcLengthFilter;
    private InputFilter tgtLengthFilter;
    private InputFilter tgtInputFilter;

    /**
     * Builds every listener, watcher and filter once, each holding this activity, so
     * setupListeners only attaches them. It also sets the starting amount by parsing the computed
     * text with BigDecimal.
     */
    public SelectAmountActivity2() {
        // decode the obfuscated initial amount
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x29fa);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(codec.toInt(ch) - (key + index));
            index++;
        }
        amount = new BigDecimal(new String(codes, 0, index));
        transaction = null;
        rateAvailable = false;
        msgKeyListener = new MsgKeyListener(this);
        srcTouchListener = new InputTouchListener(this);
        tgtTouchListener = new TextFieldTouchListener(this);
        srcFocusListener = new FocusSaveListener(this);
        tgtFocusListener = new FocusLossListener(this);
        srcEditorActionListener = new EditorActionHandler6(this);
        tgtEditorActionListener = new EditorDoneListener(this);
        srcTextWatcher = new AmountTextWatcher3(this);
        tgtTextWatcher = new SearchTextWatcher14(this);
        msgCounterWatcher = new HintColorWatcher2(this);
        msgTextWatcher = new CharCountWatcher(this);
        srcLengthFilter = new InputFilter.LengthFilter(12);
        tgtLengthFilter = new InputFilter.LengthFilter(19);
        tgtInputFilter = new NumericInputFilter(this);
    }


    /**
     * Formats a numeric string as UK currency with no fraction digits. NumberFormat rounds
     * half-even, so "1234.56" becomes "£1,235". Null or empty input, and any parse or format
     * exception, leave the computed default in place; exceptions are reported before it is
     * returned.
     */
    public static String formatCurrency(String amountText) {
        String converted = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x4cdd));
        try {
            if (amountText != null && !"".equalsIgnoreCase(amountText)) {
                // getCurrencyInstance returns a new formatter on each call, so changing its
                // fraction digits here does not touch any other formatter.
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.UK);
                numberFormat.setMinimumFractionDigits(0);
                numberFormat.setMaximumFractionDigits(0);
                converted = numberFormat.format(new BigDecimal(amountText).doubleValue());
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        return converted;
    }

    /**
     * Gets the input method service and asks it to show the soft keyboard for the given view, with
     * no flags. onClick calls this after the view has requested focus.
     */
    private void showKeyboard(View view) {
        InputMethodManager mgr = (InputMethodManager) getApplicationContext().getSystemService(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffffac9), (short) (SeedGenerator.seedInt() ^ 0xffff8f03)));
        mgr.showSoftInput(view, 0);
    }

    /**
     * Rewrites the target field in targetFormat when its trimmed text is non-empty, differs from
     * the computed text, and parses to zero or more. Negative values are left as typed. Any
     * exception from setText is reported, not thrown.
     */
    private void formatTargetAmount() {
        LogUtil.warning(screenName, StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffa7f4)));
        targetText = tgtEditText.getText().toString().trim();
        if (targetText.length() > 0) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffffb7b);
            int[] codes = new int["\f".length()];
            CharCursor cursor = new CharCursor("\f");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromInt(key + key + key + index + codec.toInt(ch));
                index++;
            }
            // The parse in this condition sits outside the try below, so only the reformatting
            // step is guarded.
            if (!targetText.contentEquals(new String(codes, 0, index))) {
                if (new BigDecimal(targetText).compareTo(BigDecimal.ZERO) >= 0) {
                    try {
                        // Setting the text fires the target field's text watchers again, this time
                        // with the formatted value.
                        tgtEditText.setText(targetFormat.format(new BigDecimal(targetText).doubleValue()));
                    } catch (Exception e) {
                        LogUtil.reportException(e);
                    }
                }
            }
        }
    }

    // Disables copy/paste selection menus on the amount fields
    private void setupEditTextMenus() {
        srcEditText.setCustomSelectionActionModeCallback(new SrcSelectionCallback(this));
        srcEditText.setLongClickable(false);
        srcEditText.setTextIsSelectable(false);
        tgtEditText.setCustomSelectionActionModeCallback(new TgtSelectionCallback(this));
        tgtEditText.setLongClickable(false);
        tgtEditText.setTextIsSelectable(false);
    }

    /**
     * Looks up every view this screen uses, then disables the selection menus. The order matters:
     * setupEditTextMenus needs srcEditText and tgtEditText already assigned.
     */
    private void findViews() {
        short key = (short) (RandomSource.nextInt() ^ 0xffff8a49);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(key + key + index + codec.toInt(ch));
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        processingTimeLabel = (TextView) findViewById(R.id.tvProcessingTime2);
        scrollView = (ScrollView) findViewById(R.id.SView);
        rateLabel = (TextView) findViewById(R.id.tvRate);
        transactionFeeLabel = (TextView) findViewById(R.id.tvTransactionFee);
        insufficientFundsLabel = (TextView) findViewById(R.id.tvInsufficientFunds);
        srcEditText = (EditText) findViewById(R.id.etIntlSrcPayment);
        tgtEditText = (EditText) findViewById(R.id.etIntlTgtPayment);
        msgEditor = (EditText) findViewById(R.id.MsgEditor);
        infoIcon = (ImageView) findViewById(R.id.icnInfo);
        maxMinLabel = (TextView) findViewById(R.id.tvIntlMaxMin);
        dividerView = findViewById(R.id.belowSrcAmountDivider);
        srcCurrencyLabel = (TextView) findViewById(R.id.tvSrcCurrency);
        targetCurrencyLabel = (TextView) findViewById(R.id.tvTargetCurrency);
        continueButton = (Button) findViewById(R.id.btnContinue);
        refOrMsgLength = (TextView) findViewById(R.id.refOrMsgLength);
        msgCounter = (TextView) findViewById(R.id.MsgCounter);
        mainLayout = (RelativeLayout) findViewById(R.id.rlMainLayout);
        // Giving focus to the outer layout keeps either amount field from taking focus, and the
        // keyboard, when the screen opens.
        mainLayout.requestFocus();
        setupEditTextMenus();
    }

    /**
     * Sets maxAmount from rateResponse.getLink() and minAmount from rateResponse.getToken(), using
     * the computed fallback text when either is null. When rateResponse is null both limits keep
     * their earlier values. Both onCreate and the limits answer in onStatus call this.
     */
    private void loadRateFromResponse() {
        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff8da);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(codec.toInt(ch) - (key + key + key + index));
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        if (rateResponse != null) {
            String line = rateResponse.getLink();
            short key2 = (short) (KeyProvider3.nextKey() ^ 0x4a87);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int index2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[index2] = codec.fromInt(key2 + key2 + key2 + index2 + codec.toInt(ch));
                index2++;
            }
            String fallback = new String(codes2, 0, index2);
            // The null check is on the value already read, but the chosen branch reads getLink() a
            // second time.
            String amount = line == null ? fallback : rateResponse.getLink();
            maxAmount = new BigDecimal(amount);
            amount = rateResponse.getToken() != null ? rateResponse.getToken() : fallback;
            minAmount = new BigDecimal(amount);
        }
    }

    /**
     * Sets the message length limit from params, or 28 when the entry is absent. It writes that
     * limit to the transaction, shows it in the counter and reference label, and caps msgEditor
     * with a LengthFilter of the same size. For example, a stored "35" caps the message at 35
     * characters. It needs transaction non-null, which initRateData provides, and the views found
     * in findViews.
     */
    private void setupMessageField() {
        short key = (short) (KeyProvider3.nextKey() ^ 0x70a7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(key + key + index + codec.toInt(ch));
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        String lengthKey = StringDecryptor.decryptDecrypt("", (short) (RandomSource.nextInt() ^ 0xffffa4c1), (short) (RandomSource.nextInt() ^ 0xffffed26));
        // falls back to 28 characters when no message length is configured
        int maxLength = params.get(lengthKey) != null ? Integer.parseInt(params.get(lengthKey).toString()) : 28;
        transaction.setMessageLength(maxLength);
        // When the limit is zero or negative the counter, label and filter are left as they were.
        if (transaction.getMessageLength() > 0) {
            msgCounter.setText(String.valueOf(transaction.getMessageLength()));
            refOrMsgLength.setText(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x39c), (short) (RandomSource2.nextRandomInt() ^ 0x2a88)) + transaction.getMessageLength());
            msgEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(transaction.getMessageLength())});
        }
    }

    /**
     * The static accessors and setters below give the separate listener classes, which hold this
     * activity, read and write access to its private fields. The setters return the value they
     * store.
     */
    public static String getSourceText(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.sourceText;
    }

    public static EditText getSrcEditText(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.srcEditText;
    }

    public static HashMap getParamMap(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.params;
    }

    public static BigDecimal getMaxAmount(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.maxAmount;
    }

    public static EditText getMsgEditor(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.msgEditor;
    }

    public static ScrollView getScrollView(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.scrollView;
    }

    public static TextView getRateLabel(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.rateLabel;
    }

    public static String getMessageText(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.messageText;
    }

    public static String setMessageText(SelectAmountActivity2 selectamountactivity2, String s) {
        selectamountactivity2.messageText = s;
        return s;
    }

    /**
     * Attaches the listeners built in the constructor, applies the format patterns, and registers
     * this activity as click listener for the continue button and both currency labels. onCreate
     * calls it after findViews, because every view must already exist.
     */
    private void setupListeners() {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x2173);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(codec.toInt(ch) - (key + key + index));
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        // swallow the enter key in the message field
        msgEditor.setOnKeyListener((view, keycode, event) -> keycode == 66);
        msgEditor.setKeyListener(msgKeyListener);
        // Filters run in array order: the two-decimal amount filter first, then the 12-character
        // cap.
        srcEditText.setFilters(new InputFilter[]{new AmountInputFilter(2), srcLengthFilter});
        srcEditText.addTextChangedListener(srcTextWatcher);
        srcEditText.setOnTouchListener(srcTouchListener);
        srcEditText.setOnFocusChangeListener(srcFocusListener);
        srcEditText.setOnEditorActionListener(srcEditorActionListener);
        // The target field adds its own numeric filter between the amount filter and the
        // 19-character cap.
        tgtEditText.setFilters(new InputFilter[]{new AmountInputFilter(2), tgtInputFilter, tgtLengthFilter});
        tgtEditText.addTextChangedListener(tgtTextWatcher);
        tgtEditText.setOnTouchListener(tgtTouchListener);
        tgtEditText.setOnFocusChangeListener(tgtFocusListener);
        tgtEditText.setOnEditorActionListener(tgtEditorActionListener);
        infoIcon.setVisibility(View.VISIBLE);
        // When rateAvailable is true the dialog joins rateMessage, computed text and
        // rateResponse.getName(), so rateResponse must be set by then. Otherwise only rateMessage
        // is shown, under a different header.
        infoIcon.setOnClickListener(view -> {
            if (rateAvailable) {
                showMessageDialog(getString(R.string.ok), getString(R.string.exchange_rate_and_possible_charges), rateMessage + StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x8fc)) + rateResponse.getName(), true, (dialogInterface, anInt) -> dismissDialog());
            } else {
                showMessageDialog(getString(R.string.ok), getString(R.string.exchange_rate_popup_header), rateMessage, true, (dialogInterface, anInt) -> dismissDialog());
            }
        });
        msgEditor.addTextChangedListener(msgTextWatcher);
        msgEditor.setOnFocusChangeListener(new FocusOwnerListener(this));
        msgCounter.addTextChangedListener(msgCounterWatcher);
        // The US locale makes the formatted output use '.' as decimal mark, which the BigDecimal
        // parsing elsewhere in this class expects.
        targetFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        short key2 = (short) (KeyProvider3.nextKey() ^ 0x36f);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[index2] = codec.fromInt(key2 + index2 + codec.toInt(ch));
            index2++;
        }
        targetFormat.applyPattern(new String(codes2, 0, index2));
        rateFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffa732);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.of(ch);
            codes3[index3] = codec.fromInt(codec.toInt(ch) - (key3 + index3));
            index3++;
        }
        rateFormat.applyPattern(new String(codes3, 0, index3));
        targetCurrencyLabel.setOnClickListener(this);
        srcCurrencyLabel.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    /**
     * Reads the transaction, balance and insufficientBalanceOnly from params and dispatches the
     * start-up requests. The limits request is sent only when no rateResponse is stored and either
     * the action matches the computed text or no transaction exists; its answer lands in the
     * limits branch of onStatus. The balance request is always sent, and its answer lands in the
     * balance branch.
     */
    private void initRateData() {
        short key = (short) (RandomSource.nextInt() ^ 0xffffb7e6);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffbfcf);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(codec.toInt(ch) - (key + index) - offset);
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        transaction = (ProfileSettings2) params.get(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe172), (short) (RandomSource.nextInt() ^ 0xffffc50a)));
        // action must be non-null here, so the intent has to carry the action extra read in
        // onCreate.
        if (rateResponse == null && (action.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (KeyProvider3.nextKey() ^ 0x7b49), (short) (KeyProvider3.nextKey() ^ 0x5a29))) || transaction == null)) {
            showEmptyProgress();
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x3df3);
            short offset2 = (short) (RandomSource2.nextRandomInt() ^ 0x39d5);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int index2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[index2] = codec.fromInt(key2 + index2 + codec.toInt(ch) - offset2);
                index2++;
            }
            dispatcher.dispatch(new String(codes2, 0, index2), this, null);
        }
        // The cast unboxes a Boolean from params, so the entry must be present.
        insufficientBalanceOnly = (Boolean) params.get(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff91fd)));
        short key3 = (short) (KeyProvider3.nextKey() ^ 0xd74);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.of(ch);
            codes3[index3] = codec.fromInt(key3 + key3 + key3 + index3 + codec.toInt(ch));
            index3++;
        }
        balance = (ProfileData) params.get(new String(codes3, 0, index3));
        ActionDispatcher2 balanceDispatcher = ActionDispatcher2.forActivity(this);
        short key4 = (short) (RandomSource.nextInt() ^ 0xfffffddf);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.next();
            CharCodec codec = CharCodec.of(ch);
            codes4[index4] = codec.fromInt(codec.toInt(ch) - (key4 + key4 + index4));
            index4++;
        }
        balanceDispatcher.dispatch(new String(codes4, 0, index4), this, null);
    }

    /**
     * Multiplies by the rate and rounds half-up to two places. For example, 100 × 1.1234 = 112.34,
     * and 3 × 1.005 = 3.015 rounds to 3.02. The transaction rate must be non-null.
     */
    private String convertAmount(BigDecimal bigdecimal) {
        LogUtil.warning(screenName, StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff909f)));
        return bigdecimal.multiply(transaction.getMinimum()).setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * Divides by the rate to two places, rounding half-up. For example, 112.34 ÷ 1.1234 = 100.00
     * and 100 ÷ 3 = 33.33. A zero rate returns an empty string rather than letting divide throw
     * ArithmeticException.
     */
    private String divideByRate(BigDecimal bigdecimal) {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5daf);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(codec.toInt(ch) - (key + key + index));
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        return transaction.getMinimum().compareTo(BigDecimal.ZERO) != 0 ? bigdecimal.divide(transaction.getMinimum(), 2, RoundingMode.HALF_UP).toString() : "";
    }

    /**
     * Posting to the scroll view defers the scroll until after pending layout, so the target
     * view's position is known.
     */
    private void scrollToView(View view) {
        scrollView.post(new ScrollToBottom(this, view));
    }

    /**
     * If the trimmed target text contains the first computed text and is zero or more, it keeps
     * only the part before the first occurrence of the separator. When the separator is missing,
     * indexOf returns -1 and substring throws; the catch reports that and the field stays as it
     * was.
     */
    private void removeTrailingSymbol() {
        LogUtil.warning(screenName, StringDecryptor.decryptShiftSub("", (short) (KeyProvider3.nextKey() ^ 0x1694)));
        targetText = tgtEditText.getText().toString().trim();
        if (targetText.length() > 0 && targetText.contains(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x76e)))) {
            if (new BigDecimal(targetText).compareTo(BigDecimal.ZERO) >= 0) {
                short key = (short) (RandomSource.nextInt() ^ 0xffffffb8);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[index] = codec.fromInt(codec.toInt(ch) - (key + index));
                    index++;
                }
                String separator = new String(codes, 0, index);
                try {
                    tgtEditText.setText(targetText.substring(0, targetText.indexOf(separator)));
                } catch (Exception ex) {
                    LogUtil.reportException(ex);
                }
            }
        }
    }

    /**
     * Does the same for the source field, with its own check and separator text. It truncates only
     * when the check text is present and the value parses to zero or more.
     */
    private void removeSourceTrailingSymbol() {
        LogUtil.warning(screenName, StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x4c45), (short) (RandomSource2.nextRandomInt() ^ 0x7f9f)));
        sourceText = srcEditText.getText().toString().trim();
        if (sourceText.length() > 0) {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x3d07);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x3f07);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromInt(codec.toInt(ch) - (key + index) + offset);
                index++;
            }
            if (sourceText.contains(new String(codes, 0, index)) && new BigDecimal(sourceText).compareTo(BigDecimal.ZERO) >= 0) {
                short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x3ce1);
                short offset2 = (short) (RandomSource2.nextRandomInt() ^ 0x1915);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int index2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes2[index2] = codec.fromInt(key2 + index2 + codec.toInt(ch) - offset2);
                    index2++;
                }
                String separator = new String(codes2, 0, index2);
                try {
                    srcEditText.setText(sourceText.substring(0, sourceText.indexOf(separator)));
                } catch (Exception ex) {
                    LogUtil.reportException(ex);
                }
            }
        }
    }

    /**
     * Makes the first occurrence of linkText in the view's current text clickable. If linkText
     * does not occur, indexOf gives -1 and setSpan throws. LinkMovementMethod is required so taps
     * reach the span.
     */
    private void addLinkSpan(TextView view, String linkText) {
        String text = view.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new LinkClickSpan(this), text.indexOf(linkText), text.indexOf(linkText) + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Swaps any open dialog for the fetching-rate spinner, then dispatches the rate request with
     * the currency code as payload. The exchange-rate branch of onStatus answers it and dismisses
     * the spinner.
     */
    private void fetchExchangeRate(String code) {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff967d);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffbd1c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(codec.toInt(ch) - (key + index) + offset);
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        dismissDialog();
        showSpinnerDialog("", getString(R.string.fetching_exchange_rate_message), false);
        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextKey() ^ 0x78f3), (short) (KeyProvider3.nextKey() ^ 0x513a)), this, code);
    }

    /**
     * For each of the message, source and target fields that the input method is serving, hides
     * the keyboard and reformats both amount fields. When more than one check is true, the
     * formatting runs once per match.
     */
    private void hideKeyboardAndFormat() {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb2a0);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffc718);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(key + index + codec.toInt(ch) - offset);
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        InputMethodManager mgr = (InputMethodManager) getSystemService(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextKey() ^ 0x206b)));
        if (mgr.isActive(msgEditor)) {
            mgr.hideSoftInputFromWindow(msgEditor.getWindowToken(), 0);
            formatSourceAndFocus();
            formatTargetAmount();
        }
        if (mgr.isActive(srcEditText)) {
            mgr.hideSoftInputFromWindow(srcEditText.getWindowToken(), 0);
            formatSourceAndFocus();
            formatTargetAmount();
        }
        if (mgr.isActive(tgtEditText)) {
            mgr.hideSoftInputFromWindow(tgtEditText.getWindowToken(), 0);
            formatSourceAndFocus();
            formatTargetAmount();
        }
    }

    /**
     * Runs only when the action matches the computed text and a transaction exists. It pre-fills
     * the driving field from the transaction's label and converts in the matching direction.
     * setupListeners has already run in onCreate, so each setText here also fires the attached
     * text watchers.
     */
    private void syncAmountFields() {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x4244);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(key + key + index + codec.toInt(ch));
            index++;
        }
        if (action.equalsIgnoreCase(new String(codes, 0, index))) {
            if (transaction != null) {
                shouldRecalculate = transaction.isSortable();
                sourceCurrencyCode = transaction.getLabel();
                if (!AppUtils2.isBlank(sourceCurrencyCode)) {
                    String tag = StringDecryptor.decryptDecrypt("", (short) (SeedGenerator.seedInt() ^ 0xffffb7fb), (short) (SeedGenerator.seedInt() ^ 0xffffe83b));
                    // A true value fills the source field and converts forward; a false value
                    // fills the target field and converts back. Either way the cursor is hidden
                    // until a currency label is tapped.
                    if (shouldRecalculate) {
                        srcEditText.requestFocus();
                        srcEditText.setText(sourceCurrencyCode);
                        convertSourceToTarget();
                        srcEditText.setCursorVisible(false);
                        LogUtil.warning(tag, sourceCurrencyCode + StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff87ec), (short) (SeedGenerator.seedInt() ^ 0xffff92d2)) + tgtEditText.getText().toString());
                    } else {
                        tgtEditText.requestFocus();
                        tgtEditText.setText(sourceCurrencyCode);
                        convertTargetToSource();
                        tgtEditText.setCursorVisible(false);
                        short key2 = (short) (RandomSource.nextInt() ^ 0xffffdcd3);
                        short offset2 = (short) (RandomSource.nextInt() ^ 0xffff9c05);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int index2 = 0;
                        while (cursor2.hasNext()) {
                            int ch = cursor2.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes2[index2] = codec.fromInt(codec.toInt(ch) - (key2 + index2) + offset2);
                            index2++;
                        }
                        LogUtil.warning(tag, sourceCurrencyCode + new String(codes2, 0, index2) + srcEditText.getText().toString());
                    }
                } else {
                    // A blank label resets amount to zero and clears the target field but leaves
                    // the source field alone.
                    amount = BigDecimal.ZERO;
                    tgtEditText.getText().clear();
                }
            }
        }
    }

    /**
     * Validates the source amount and updates colours, messages and the continue button. For a
     * value within [minAmount, maxAmount] it adds the fee unless fee-free and compares the total
     * with the balance. For example, with fee 0.50 and balance 100, 99.60 gives 100.10 and shows
     * the balance error, while 99.50 gives 100.00 and passes. Out-of-range values show the max or
     * min message, and an empty source resets the styling. updateContinueButton always runs last.
     */
    private void validateAmounts() {
        short tagKey = (short) (RandomSource.nextInt() ^ 0xfffff2de);
        short tagOffset = (short) (RandomSource.nextInt() ^ 0xffffe85b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(codec.toInt(ch) - (tagKey + index) + tagOffset);
            index++;
        }
        LogUtil.warning(new String(codes, 0, index), StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa191), (short) (SeedGenerator.seedInt() ^ 0xffffe0a5)));
        sourceText = srcEditText.getText().toString().trim();
        targetText = tgtEditText.getText().toString().trim();
        int length = sourceText.length();
        short key2 = (short) (KeyProvider3.nextKey() ^ 0x3eb9);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[index2] = codec.fromInt(codec.toInt(ch) - (key2 + key2 + key2 + index2));
            index2++;
        }
        String marker = new String(codes2, 0, index2);
        // Only here does amount change. In the empty or computed-text cases the button check below
        // uses the amount from earlier.
        if (length > 0 && !sourceText.equals(marker)) {
            amount = new BigDecimal(sourceText);
            if (amount.compareTo(maxAmount) <= 0 && amount.compareTo(minAmount) >= 0) {
                BigDecimal decimal;
                if (isFeeFree) {
                    decimal = amount;
                } else {
                    BigDecimal base = amount;
                    String fee;
                    // A blank fee on the transaction falls back to the computed default, which
                    // must still parse as a BigDecimal.
                    if (!AppUtils2.isBlank(transaction.getFooter())) {
                        fee = transaction.getFooter();
                    } else {
                        short key3 = (short) (KeyProvider3.nextKey() ^ 0xfba);
                        int[] codes3 = new int["".length()];
                        CharCursor cursor3 = new CharCursor("");
                        int index3 = 0;
                        while (cursor3.hasNext()) {
                            int ch = cursor3.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes3[index3] = codec.fromInt(key3 + key3 + key3 + index3 + codec.toInt(ch));
                            index3++;
                        }
                        fee = new String(codes3, 0, index3);
                    }
                    decimal = base.add(new BigDecimal(fee));
                }
                // The balance is parsed from balance.getHandler().getToken(), which the balance
                // branch of onStatus refreshes.
                if (decimal.compareTo(new BigDecimal(balance.getHandler().getToken())) > 0) {
                    srcEditText.setTextColor(getResources().getColor(R.color.red_error));
                    dividerView.setBackgroundColor(getResources().getColor(R.color.red_error));
                    maxMinLabel.setVisibility(View.VISIBLE);
                    if (insufficientBalanceOnly) {
                        maxMinLabel.setText(getString(R.string.insufficient_balance_error));
                    } else {
                        // The top-up message goes through Html.fromHtml, so the string resource
                        // may carry markup; the balance text is its argument.
                        maxMinLabel.setText(Html.fromHtml(getString(R.string.top_up_error, balance.getHandler().getToken())));
                    }
                    if (viewState.isAccessibilityEnabled()) {
                        AccessibilityHelper.announce(this, "" + getString(R.string.insufficient_balance_error));
                    }
                } else {
                    srcEditText.setTextColor(getResources().getColor(R.color.pingit_primary_color));
                    tgtEditText.setTextColor(getResources().getColor(R.color.pingit_primary_color));
                    srcEditText.setHintTextColor(getResources().getColor(R.color.pingit_primary_color));
                    dividerView.setBackgroundColor(getResources().getColor(R.color.grey_border));
                    insufficientFundsLabel.setVisibility(View.GONE);
                    maxMinLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                srcEditText.setTextColor(getResources().getColor(R.color.red_error));
                maxMinLabel.setVisibility(View.INVISIBLE);
                dividerView.setBackgroundColor(getResources().getColor(R.color.red_error));
                // Above the maximum shows the max message. Any other out-of-range value here must
                // be below the minimum.
                if (amount.compareTo(maxAmount) > 0) {
                    try {
                        maxMinLabel.setVisibility(View.VISIBLE);
                        dividerView.setBackgroundColor(getResources().getColor(R.color.red_error));
                        // setScale(2) without a rounding mode gives two decimals for limits with
                        // two places or fewer.
                        maxMinLabel.setText(getString(R.string.max_amount_error, maxAmount.setScale(2)));
                        maxMinLabel.setTextColor(getResources().getColor(R.color.red_error));
                        if (viewState.isAccessibilityEnabled()) {
                            AccessibilityHelper.announce(this, "" + getString(R.string.max_amount_error, maxAmount.setScale(2)));
                        }
                    } catch (NumberFormatException e) {
                        LogUtil.reportException(e);
                        maxMinLabel.setVisibility(View.VISIBLE);
                        dividerView.setBackgroundColor(getResources().getColor(R.color.red_error));
                        maxMinLabel.setText(getString(R.string.max_amount_error, maxAmount.setScale(2)));
                        maxMinLabel.setTextColor(getResources().getColor(R.color.red_error));
                        if (viewState.isAccessibilityEnabled()) {
                            AccessibilityHelper.announce(this, "" + getString(R.string.max_amount_error, maxAmount.setScale(2)));
                        }
                    }
                } else {
                    try {
                        maxMinLabel.setVisibility(View.VISIBLE);
                        dividerView.setBackgroundColor(getResources().getColor(R.color.red_error));
                        maxMinLabel.setText(getString(R.string.min_amount_error, minAmount.setScale(2)));
                        maxMinLabel.setTextColor(getResources().getColor(R.color.red_error));
                        if (viewState.isAccessibilityEnabled()) {
                            AccessibilityHelper.announce(this, "" + getString(R.string.min_amount_error, minAmount.setScale(2)));
                        }
                    } catch (NumberFormatException e) {
                        LogUtil.reportException(e);
                        maxMinLabel.setVisibility(View.VISIBLE);
                        dividerView.setBackgroundColor(getResources().getColor(R.color.red_error));
                        maxMinLabel.setText(getString(R.string.min_amount_error, minAmount.setScale(2)));
                        maxMinLabel.setTextColor(getResources().getColor(R.color.red_error));
                        if (viewState.isAccessibilityEnabled()) {
                            AccessibilityHelper.announce(this, "" + getString(R.string.min_amount_error, minAmount.setScale(2)));
                        }
                    }
                }
            }
        } else if (!sourceText.equals(marker) && !targetText.equals(marker)) {
            srcEditText.setTextColor(getResources().getColor(R.color.pingit_primary_color));
            tgtEditText.setTextColor(getResources().getColor(R.color.pingit_primary_color));
            srcEditText.setHintTextColor(getResources().getColor(R.color.pingit_primary_color));
            dividerView.setBackgroundColor(getResources().getColor(R.color.grey_border));
            maxMinLabel.setVisibility(View.INVISIBLE);
            insufficientFundsLabel.setVisibility(View.GONE);
        } else {
            srcEditText.setTextColor(getResources().getColor(R.color.red_error));
            srcEditText.setHintTextColor(getResources().getColor(R.color.red_error));

            try {
                maxMinLabel.setVisibility(View.VISIBLE);
                dividerView.setBackgroundColor(getResources().getColor(R.color.red_error));
                maxMinLabel.setText(getString(R.string.min_amount_error, minAmount.setScale(2)));
                maxMinLabel.setTextColor(getResources().getColor(R.color.red_error));
                if (viewState.isAccessibilityEnabled()) {
                    AccessibilityHelper.announce(this, "" + getString(R.string.min_amount_error, minAmount.setScale(2)));
                }
            } catch (NumberFormatException e) {
                LogUtil.reportException(e);
                maxMinLabel.setVisibility(View.VISIBLE);
                dividerView.setBackgroundColor(getResources().getColor(R.color.red_error));
                maxMinLabel.setText(getString(R.string.min_amount_error, minAmount.setScale(2)));
                maxMinLabel.setTextColor(getResources().getColor(R.color.red_error));
                if (viewState.isAccessibilityEnabled()) {
                    AccessibilityHelper.announce(this, "" + getString(R.string.min_amount_error, minAmount.setScale(2)));
                }
            }
        }
        updateContinueButton();
    }

    /**
     * Enables continue only when all of these hold: the rate is non-null; amount lies within
     * [minAmount, maxAmount]; the rate label contains the current rate formatted by rateFormat, so
     * the label must show the latest rate; and amount, plus the fee unless fee-free, is at most
     * the balance. For example, amount 50 with fee 1.50 against balance 51 gives 51.50 and keeps
     * it disabled.
     */
    private void updateContinueButton() {
        LogUtil.warning(screenName, StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9f46)));
        boolean enabled;
        enabled = transaction.getMinimum() != null && amount.compareTo(maxAmount) <= 0 && amount.compareTo(minAmount) >= 0 && rateLabel.getText().toString().contains(rateFormat.format(new BigDecimal(transaction.getMinimum().toString()).doubleValue()));
        if (isFeeFree) {
            enabled = enabled && amount.compareTo(new BigDecimal(balance.getHandler().getToken())) <= 0;
        } else {
            // Here the fee is parsed straight from getFooter(), with no default substituted.
            enabled = enabled && amount.add(new BigDecimal(transaction.getFooter())).compareTo(new BigDecimal(balance.getHandler().getToken())) <= 0;
        }
        continueButton.setEnabled(enabled);

    }

    /**
     * Reformats a non-empty source value in targetFormat, leaving the computed text and negative
     * values as they are. It then moves focus from the source field to the continue button. An
     * empty field keeps its focus.
     */
    private void formatSourceAndFocus() {
        LogUtil.warning(screenName, StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffff8654)));
        sourceText = srcEditText.getText().toString().trim();
        if (sourceText.length() > 0) {
            if (!sourceText.contentEquals(StringDecryptor.decryptDecrypt("", (short) (RandomSource.nextInt() ^ 0xffff9566), (short) (RandomSource.nextInt() ^ 0xffffbf1e)))) {
                if (new BigDecimal(sourceText).compareTo(BigDecimal.ZERO) >= 0) {
                    try {
                        srcEditText.setText(targetFormat.format(new BigDecimal(sourceText).doubleValue()));
                    } catch (Exception e) {
                        LogUtil.reportException(e);
                    }
                }
            }
            srcEditText.clearFocus();
            continueButton.requestFocus();
        }
    }

    /**
     * Converts source to target when the source is non-empty, differs from the computed text and
     * the transaction has a rate value. Otherwise it resets amount to zero and clears the target.
     * Setting the target text fires the target field's watchers.
     */
    private void convertSourceToTarget() {
        short key = (short) (RandomSource.nextInt() ^ 0xffffab23);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(key + key + index + codec.toInt(ch));
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        sourceText = srcEditText.getText().toString().trim();
        // The check is on getRateValue(), but convertAmount multiplies by getMinimum().
        if (sourceText.length() > 0 && !sourceText.equals(StringDecryptor.decryptDecrypt("", (short) (RandomSource2.nextRandomInt() ^ 0xc6a), (short) (RandomSource2.nextRandomInt() ^ 0x1a33))) && transaction.getRateValue() != null) {
            amount = new BigDecimal(sourceText);
            String target = convertAmount(amount);
            tgtEditText.setText(target);
        } else {
            amount = BigDecimal.ZERO;
            tgtEditText.getText().clear();
        }
    }

    /**
     * Converts the target back into the source field, or clears the source when the target is
     * empty, equals the computed text, or the rate value is null. Unlike the forward direction,
     * this does not update amount; that happens when validateAmounts next parses the source.
     */
    private void convertTargetToSource() {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1e5c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(key + index + codec.toInt(ch));
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        targetText = tgtEditText.getText().toString().trim();
        if (targetText.length() > 0 && !targetText.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff93bd))) && transaction.getRateValue() != null) {
            String target = divideByRate(new BigDecimal(targetText));
            srcEditText.setText(target);
        } else {
            srcEditText.getText().clear();
        }
    }

    /**
     * Lets listener classes run formatTargetAmount.
     */
    public static void validateAmount(SelectAmountActivity2 selectamountactivity2) {
        selectamountactivity2.formatTargetAmount();
    }

    public static void callConvertSourceToTarget(SelectAmountActivity2 selectamountactivity2) {
        selectamountactivity2.convertSourceToTarget();
    }

    public static void callConvertTargetToSource(SelectAmountActivity2 selectamountactivity2) {
        selectamountactivity2.convertTargetToSource();
    }

    public static void callRemoveTrailingSymbol(SelectAmountActivity2 selectamountactivity2) {
        selectamountactivity2.removeTrailingSymbol();
    }

    public static void callRemoveSourceSuffix(SelectAmountActivity2 selectamountactivity2) {
        selectamountactivity2.removeSourceTrailingSymbol();
    }

    public static void callFormatTargetAndFocus(SelectAmountActivity2 selectamountactivity2) {
        selectamountactivity2.formatSourceAndFocus();
    }

    // The target field's counterpart of what the source field's focus listener does.
    public static void handleFocusLost(SelectAmountActivity2 selectamountactivity2) {
        selectamountactivity2.convertTargetToSource();
        selectamountactivity2.formatTargetAmount();
    }

    public static void callScrollToView(SelectAmountActivity2 selectamountactivity2, View view) {
        selectamountactivity2.scrollToView(view);
    }

    public static TextView getMsgCounter(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.msgCounter;
    }

    public static String getTargetText(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.targetText;
    }

    public static String setTargetText(SelectAmountActivity2 selectamountactivity2, String s) {
        selectamountactivity2.targetText = s;
        return s;
    }

    public static String setSourceText(SelectAmountActivity2 selectamountactivity2, String s) {
        selectamountactivity2.sourceText = s;
        return s;
    }

    public static void runValidation(SelectAmountActivity2 selectamountactivity2) {
        selectamountactivity2.validateAmounts();
    }

    public static boolean setShouldRecalculate(SelectAmountActivity2 selectamountactivity2, boolean flag) {
        selectamountactivity2.shouldRecalculate = flag;
        return flag;
    }

    public static ProfileSettings2 getTransaction(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.transaction;
    }

    public static String setSourceCurrencyCode(SelectAmountActivity2 selectamountactivity2, String s) {
        selectamountactivity2.sourceCurrencyCode = s;
        return s;
    }

    /**
     * Returns screenName, the tag this class passes to LogUtil.
     */
    public static String getKeyString(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.screenName;
    }

    public static EditText getTgtEditText(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.tgtEditText;
    }

    public static HashMap getParamMapHolder(SelectAmountActivity2 selectamountactivity2) {
        return selectamountactivity2.params;
    }

    /**
     * When the action matches the computed text and the response footer is in AppUtils2.entries,
     * it closes the dialog and shows a request dialog with the response message, skipping the base
     * handler. Otherwise the base handler runs. For the second computed action it then runs a
     * second time.
     */
    @Override
    public void onMessage(String action, String payload, ResultWrapper response) {
        short key = (short) (KeyProvider3.nextKey() ^ 0x256);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(key + key + index + codec.toInt(ch));
            index++;
        }
        if (action.equalsIgnoreCase(new String(codes, 0, index)) && AppUtils2.entries.contains(response.getFooter())) {
            dismissDialog();
            AppUtils2.showRequest(this, true, false, true, 1, response.getMessage(), DialogAssets.DEFAULT);
        } else {
            super.onMessage(action, payload, response);
            short key2 = (short) (RandomSource.nextInt() ^ 0xffffecac);
            short offset2 = (short) (RandomSource.nextInt() ^ 0xffffbbca);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int index2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[index2] = codec.fromInt(codec.toInt(ch) - (key2 + index2) - offset2);
                index2++;
            }
            if (new String(codes2, 0, index2).equalsIgnoreCase(action)) {
                super.onMessage(action, payload, response);
            }
        }
    }

    /**
     * Handles three request answers in an else-if chain: exchange rate, balance, and limits with
     * countries. It then checks, for any action, whether this is a recipient lookup answer. The
     * rate branch ends by reconverting when needed, validating and closing the spinner from
     * fetchExchangeRate.
     */
    @Override
    public void onStatus(String action, ResultWrapper result) {
        String transactionKey = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffc57b), (short) (SeedGenerator.seedInt() ^ 0xffffc7b2));
        if (StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextKey() ^ 0x11da), (short) (KeyProvider3.nextKey() ^ 0x522e)).equalsIgnoreCase(action)) {
            // exchange rate response
            if (result.getPayload() != null) {
                MerchantInfo merchantInfo = (MerchantInfo) result.getPayload();
                // getCode() becomes the rate. It is stored through both setAmount and setMinimum,
                // and the rate label and conversions read getMinimum().
                transaction.setAmount(new BigDecimal(merchantInfo.getCode()));
                transaction.setMinimum(new BigDecimal(merchantInfo.getCode()));
                String amount = String.valueOf(transaction.getMinimum());
                String minimum = merchantInfo.getName();
                boolean amountBlank = AppUtils2.isBlank(amount);
                String zeroText = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffcf41));
                // A blank or zero rate text sets the rate to BigDecimal.ZERO. divideByRate then
                // returns an empty string, and the rate label keeps its old text, so
                // updateContinueButton stays false.
                if (!amountBlank && !zeroText.contentEquals(amount) && amount.trim().length() > 0) {
                    transaction.setMinimum(new BigDecimal(merchantInfo.getCode()));
                    // With a usable rate, the answer's fee, prefix and info-dialog text are
                    // stored, and the rate text goes into params for later screens.
                    transaction.setFooter(minimum);
                    transaction.setPrefix(merchantInfo.getAddress());
                    params.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffa155)), amount);
                    rateMessage = merchantInfo.getUrl();
                } else {
                    transaction.setMinimum(BigDecimal.ZERO);
                }

                if (!AppUtils2.isBlank(amount) && !zeroText.contentEquals(amount) && amount.trim().length() > 0) {
                    rateLabel.setText(getString(R.string.exchange_rate_conversion, currencyName + rateFormat.format(new BigDecimal(amount).doubleValue())));
                }

                boolean minimumBlank = AppUtils2.isBlank(minimum);
                short feeKey = (short) (SeedGenerator.seedInt() ^ 0xffffd276);
                int[] feeCodes = new int["".length()];
                CharCursor feeCursor = new CharCursor("");
                int feeIndex = 0;
                while (feeCursor.hasNext()) {
                    int ch = feeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    feeCodes[feeIndex] = codec.fromInt(codec.toInt(ch) - (feeKey + feeKey + feeIndex));
                    feeIndex++;
                }
                String separator = new String(feeCodes, 0, feeIndex);
                // A non-blank, non-zero fee is shown rounded half-up to two places, so "0.755"
                // shows as 0.76. A blank or zero fee marks the payment fee-free instead.
                if (!minimumBlank && !zeroText.contentEquals(minimum) && BigDecimal.ZERO.compareTo(new BigDecimal(minimum)) != 0) {
                    transaction.setFooter(minimum);
                    BigDecimal decimal = new BigDecimal(minimum);
                    transactionFeeLabel.setText(getString(R.string.transaction_fee_label) + separator + getString(R.string.Pound) + decimal.setScale(2, RoundingMode.HALF_UP).toPlainString());
                } else {
                    isFeeFree = true;
                    if (!rateAvailable) {
                        // When rateAvailable is true the fee label keeps its text instead of
                        // saying free.
                        transactionFeeLabel.setText(getString(R.string.transaction_fee_label) + separator + getString(R.string.free));
                    }
                }
            }
            // Only the forward direction reconverts, and only when the source field drives and the
            // action is not the computed one, so the target follows the new rate.
            if (!this.action.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffec94))) && shouldRecalculate) {
                convertSourceToTarget();
            }
            validateAmounts();
            dismissDialog();
        } else {
            short balanceKey = (short) (RandomSource.nextInt() ^ 0xffffe4b1);
            int[] balanceCodes = new int["".length()];
            CharCursor balanceCursor = new CharCursor("");
            int balanceIndex = 0;
            while (balanceCursor.hasNext()) {
                int ch = balanceCursor.next();
                CharCodec codec = CharCodec.of(ch);
                balanceCodes[balanceIndex] = codec.fromInt(codec.toInt(ch) - (balanceKey + balanceIndex));
                balanceIndex++;
            }
            if (new String(balanceCodes, 0, balanceIndex).equalsIgnoreCase(action)) {
                // balance response
                super.onStatus(action, result);
                // The new balance handler goes back into params so later screens read the same
                // balance.
                balance.setHandler((AppConfig2) result.getPayload());
                params.put(StringDecryptor.decryptRotate("", (short) (KeyProvider3.nextKey() ^ 0x4666)), balance);
            } else {
                short limitsKey = (short) (RandomSource2.nextRandomInt() ^ 0x4d5f);
                short limitsOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2584);
                int[] limitsCodes = new int["".length()];
                CharCursor limitsCursor = new CharCursor("");
                int limitsIndex = 0;
                while (limitsCursor.hasNext()) {
                    int ch = limitsCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    limitsCodes[limitsIndex] = codec.fromInt(codec.toInt(ch) - (limitsKey + limitsIndex) - limitsOffset);
                    limitsIndex++;
                }
                if (new String(limitsCodes, 0, limitsIndex).equalsIgnoreCase(action)) {
                    // payment limits and country list response
                    super.onStatus(action, result);
                    // A transaction is created only when none exists. It is replaced a few lines
                    // below by the params entry.
                    if (transaction == null) {
                        transaction = new ProfileSettings2();
                    }
                    try {
                        rateResponse = (ResultData2) result.getPayload();
                        params.put(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffdcde), (short) (RandomSource.nextInt() ^ 0xffffd039)), rateResponse);
                        ArrayList<ResponseModel> modelArrayList = new ArrayList<>();
                        ResponseModel target = null;
                        short countryKey = (short) (RandomSource.nextInt() ^ 0xffffe18b);
                        short countryOffset = (short) (RandomSource.nextInt() ^ 0xffff8517);
                        int[] countryCodes = new int["".length()];
                        CharCursor countryCursor = new CharCursor("");
                        int countryIndex = 0;
                        while (countryCursor.hasNext()) {
                            int ch = countryCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            countryCodes[countryIndex] = codec.fromInt(codec.toInt(ch) - (countryKey + countryIndex) + countryOffset);
                            countryIndex++;
                        }
                        String country = (String) params.get(new String(countryCodes, 0, countryIndex));
                        if (rateResponse != null && rateResponse.getItems().size() > 0) {
                            // The items are sorted by AppUtils2 before the search. The loop does
                            // not stop at a match, so with duplicate names the last match wins.
                            rateResponse = AppUtils2.sortAndPrioritize(rateResponse);
                            for (ResponseModel model : rateResponse.getItems()) {
                                if (model.getName().equalsIgnoreCase(country)) {
                                    target = model;
                                }
                            }
                            modelArrayList.addAll(rateResponse.getItems());
                        }
                        // A missing params entry makes the next call throw. The catch reports that
                        // and skips the remaining steps, including the limits refresh.
                        transaction = (ProfileSettings2) params.get(transactionKey);
                        transaction.setFormat(rateResponse.getToken());
                        transaction.setLink(rateResponse.getLink());
                        // The transaction takes the new token and link before loadRateFromResponse
                        // turns the same values into minAmount and maxAmount.
                        loadRateFromResponse();
                        params.put(transactionKey, transaction);
                        short listKey = (short) (SeedGenerator.seedInt() ^ 0xffffccb6);
                        short listOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb74e);
                        int[] listCodes = new int["".length()];
                        CharCursor listCursor = new CharCursor("");
                        int listIndex = 0;
                        while (listCursor.hasNext()) {
                            int ch = listCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            listCodes[listIndex] = codec.fromInt(listKey + listIndex + codec.toInt(ch) - listOffset);
                            listIndex++;
                        }
                        params.put(new String(listCodes, 0, listIndex), modelArrayList);
                        params.put(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextKey() ^ 0x5367)), target);
                    } catch (Exception e) {
                        LogUtil.reportException(e);
                    }
                }
            }
        }
        short outcomeKey = (short) (KeyProvider3.nextKey() ^ 0x7c1e);
        int[] outcomeCodes = new int["".length()];
        CharCursor outcomeCursor = new CharCursor("");
        int outcomeIndex = 0;
        while (outcomeCursor.hasNext()) {
            int ch = outcomeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            outcomeCodes[outcomeIndex] = codec.fromInt(outcomeKey + outcomeKey + outcomeKey + outcomeIndex + codec.toInt(ch));
            outcomeIndex++;
        }
        // This check is outside the chain above, so it runs after whichever branch handled the
        // action. It answers the lookup dispatched from onClick.
        if (action.equalsIgnoreCase(new String(outcomeCodes, 0, outcomeIndex))) {
            // recipient lookup response
            dismissDialog();
            PaymentOutcome outcome = (PaymentOutcome) result.getPayload();
            PaymentDetails3 details;
            if (outcome.getResult() != null) {
                PaymentDetails3 resultDetails = outcome.getResult();
                short detailsKey = (short) (RandomSource2.nextRandomInt() ^ 0x6916);
                int[] detailsCodes = new int["".length()];
                CharCursor detailsCursor = new CharCursor("");
                int detailsIndex = 0;
                while (detailsCursor.hasNext()) {
                    int ch = detailsCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    detailsCodes[detailsIndex] = codec.fromInt(codec.toInt(ch) - (detailsKey + detailsKey + detailsIndex));
                    detailsIndex++;
                }
                params.put(new String(detailsCodes, 0, detailsIndex), resultDetails);
                details = outcome.getResult();
            } else {
                details = new PaymentDetails3();
            }
            transaction.setDetail(transaction.getSettingsRef().getAccessToken());
            details.setAccessToken(transaction.getSettingsRef().getAccessToken());
            details.setRate(transaction.getSettingsRef().getRate());
            transaction.setSettingsRef(details);
            boolean successful = outcome.isSuccessful();
            String rateKey = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd7fb));
            // Success, or a failure that still has result details, leads to review with the rate
            // stored in params. A failure with no details opens the recipient details screen
            // instead.
            if (successful) {
                params.put(rateKey, transaction.getSettingsRef().getRate());
                startActivity(new Intent(this, ReviewPaymentActivity.class));
            } else if (!outcome.isSuccessful() && outcome.getResult() == null) {
                Intent intent = new Intent(this, IntlRecipientDetailsActivity.class);
                intent.putExtra(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3d52)), StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffff8f6c)));
                startActivity(intent);
            } else if (!outcome.isSuccessful() && outcome.getResult() != null) {
                params.put(rateKey, transaction.getSettingsRef().getRate());
                startActivity(new Intent(this, ReviewPaymentActivity.class));
            }
        }
    }

    @Override
    protected void onDialogConfirmed() {
        // Finishes the activity after the base confirmation handling, so confirming the dialog
        // closes this screen.
        super.onDialogConfirmed();
        short key = (short) (RandomSource.nextInt() ^ 0xffffd2b9);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffec33);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(key + index + codec.toInt(ch) + offset);
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        finish();
    }

    /**
     * Order matters here. initRateData needs action and the stored rateResponse. findViews must
     * come before setupMessageField and setupListeners, and those before syncAmountFields, which
     * fires watchers and needs the formats. Finally rateAvailable is worked out from the tags and
     * published to params.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_amount);
        action = getIntent().getStringExtra(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextKey() ^ 0x3173)));
        rateResponse = (ResultData2) params.get(StringDecryptor.decryptXorMix("", (short) (KeyProvider3.nextKey() ^ 0x1aee)));
        initRateData();
        short key = (short) (RandomSource.nextInt() ^ 0xffffd286);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(codec.toInt(ch) - (key + key + index));
            index++;
        }
        targetCurrencyCode = (String) params.get(new String(codes, 0, index));
        // currencyName prefixes the formatted rate in the rate label that onStatus sets.
        currencyName = AppUtils2.currencySymbol(targetCurrencyCode);
        findViews();
        loadRateFromResponse();
        setupMessageField();
        setupListeners();
        syncAmountFields();
        // Needs a non-null transaction, which initRateData reads from params.
        transaction.setCategory(targetCurrencyCode);
        if (targetCurrencyCode != null) {
            targetCurrencyLabel.setText(targetCurrencyCode);
        }

        if (rateResponse != null) {
            if (rateResponse.getTags() != null && rateResponse.getTags().size() > 0) {
                // Only tags named after the target currency count, and only their first item is
                // compared. The first match sets rateAvailable and ends the search; a non-matching
                // first item lets it continue.
                for (int i = 0; i < rateResponse.getTags().size(); i++) {
                    if (rateResponse.getTags().get(i).getName().equalsIgnoreCase(targetCurrencyCode)) {
                        String rateTag = rateResponse.getTags().get(i).getItems().get(0);
                        if (rateTag.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffd375)))) {
                            rateAvailable = true;
                            break;
                        }
                    }
                }
            }
        }

        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffe807);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[index2] = codec.fromInt(codec.toInt(ch) - (key2 + index2));
            index2++;
        }
        params.put(new String(codes2, 0, index2), rateAvailable);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first after onCreate, so the rate is fetched again
        // whenever the screen returns to the foreground.
        super.onResume();
        fetchExchangeRate(targetCurrencyCode);
    }

    @Override
    public void onBackPressed() {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x2790);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromInt(key + index + codec.toInt(ch));
            index++;
        }
        // Clears one params entry and sets another to false before the default back handling
        // finishes the screen.
        params.put(new String(codes, 0, index), null);
        Boolean cleared = false;
        short key2 = (short) (KeyProvider3.nextKey() ^ 0xa79);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[index2] = codec.fromInt(codec.toInt(ch) - (key2 + index2));
            index2++;
        }
        params.put(new String(codes2, 0, index2), cleared);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContinue:
                // Hiding the keyboard first reformats both amounts, so the values stored below are
                // the formatted ones.
                hideKeyboardAndFormat();
                transaction.setDisplayName(String.valueOf(srcEditText.getText()));
                transaction.setTargetAmount(tgtEditText.getText().toString().trim());
                transaction.setMultiline(shouldRecalculate);
                transaction.setLabel(sourceCurrencyCode);
                messageText = msgEditor.getText().toString().trim();
                // trim() never returns null, so the else branch covers only the empty message and
                // stores an empty extra.
                if (messageText != null && messageText.length() > 0) {
                    transaction.setExtra(messageText);
                } else {
                    if (AppUtils2.isBlank(messageText)) {
                        transaction.setExtra("");
                    }
                }
                String intlAction = StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffffcbd2));
                if (action.equalsIgnoreCase(intlAction)) {
                    if (targetCurrencyCode.equalsIgnoreCase(StringDecryptor.decryptDecrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x674d), (short) (RandomSource2.nextRandomInt() ^ 0x2f0)))
                            && !AppUtils2.isBlank(transaction.getSettingsRef().getRate()) && transaction.getSettingsRef().getRate().matches(validPattern)) {
                        String data[] = new String[3];
                        String accessToken = transaction.getSettingsRef().getAccessToken();
                        short key = (short) (RandomSource.nextInt() ^ 0xfffffa27);
                        short offset = (short) (RandomSource.nextInt() ^ 0xffffdd42);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.fromInt(key + index + codec.toInt(ch) + offset);
                            index++;
                        }
                        String separator = new String(codes, 0, index);
                        // String.split takes a regular expression. The access token must contain
                        // the separator, because index 1 needs a second part.
                        data[0] = accessToken.split(separator)[0].toString().trim();
                        data[1] = transaction.getSettingsRef().getAccessToken().split(separator)[1].toString().trim();
                        data[2] = transaction.getSettingsRef().getRate().toString().trim();
                        showProgressDialog("", getString(R.string.PleaseWaitMsg), false);
                        // The three-part array is the payload, and the answer arrives in the final
                        // check of onStatus, which closes this progress dialog.
                        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffd80d), (short) (RandomSource.nextInt() ^ 0xfffffc02)), this, data);
                    } else {
                        Intent intent = new Intent(this, IntlRecipientDetailsActivity.class);
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffff881c);
                        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffbe11);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.fromInt(key + index + codec.toInt(ch) - offset);
                            index++;
                        }
                        intent.putExtra(new String(codes, 0, index), intlAction);
                        startActivity(intent);
                    }
                } else {
                    // Actions other than the computed one lead to the payee list instead.
                    startActivity(new Intent(this, PayeesActivity.class));
                }
                break;
            case R.id.tvSrcCurrency:
                // Tapping a currency label shows the cursor again, which syncAmountFields may have
                // hidden. It focuses the matching field and opens the keyboard for it.
                srcEditText.setCursorVisible(true);
                srcEditText.requestFocus();
                showKeyboard(srcEditText);
                break;
            case R.id.tvTargetCurrency:
                tgtEditText.setCursorVisible(true);
                tgtEditText.requestFocus();
                showKeyboard(tgtEditText);
                break;
        }
    }

}
