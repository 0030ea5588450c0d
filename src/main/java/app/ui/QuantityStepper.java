/*
 * A compound Android view that edits a money amount: a title, a subtitle, a price label, an
 * editable amount field and minus/plus buttons that move the amount by a step, kept at or above a
 * minimum of zero. Construction inflates the layout and wires every listener onto the input. The
 * attribute constructors then read styled attributes and feed them through the setters for base
 * amount, maximum, limit, digit limits, text, fonts and colours. Values are written to the field
 * as text from one shared Locale.US DecimalFormat with FLOOR rounding. Public static accessors
 * expose private state, such as the active, changed and userInteracted flags, the input and the
 * buttons, to the listener and delegate objects this view hands itself to.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import com.cyterex.apps.pingit.R;

/**
 * Acts as the click listener for both buttons and is registered as the input field's back listener
 * in initViews.
 */
public class QuantityStepper extends LinearLayout implements View.OnClickListener, ActionListener6 {
    private Context context;
    private AccessibleTextView titleView, subtitleView, priceView;
    private ImageButton minusButton, plusButton;
    private AutoSizeEditText input;
    private LinearLayout accessibilityContainer;
    /**
     * Fallback for the starting_quantity attribute when the layout does not set it.
     */
    private final int startValue = 0;

    /**
     * maximum, baseAmount and limit stay null until their setters run, and only the attribute
     * constructors call those setters. step starts at 5 until setStep replaces it.
     */
    private BigDecimal maximum, baseAmount, limit, step = new BigDecimal(5);
    /**
     * Floor for the minus button: a press never writes a value below this zero.
     */
    private final BigDecimal minimum = new BigDecimal(0);
    /**
     * Written into an empty field by resetValue; replaced through setDefaultValue.
     */
    private BigDecimal defaultValue = minimum;
    /**
     * Created in initViews before anything is formatted; every value shown in the field passes
     * through it.
     */
    private DecimalFormat format;
    /**
     * Button clicks clear active and set userInteracted; resetValue clears both active and
     * changed; readAttributes ends with userInteracted false.
     */
    private boolean active = true, changed = false, userInteracted = false;
    private QuantityChangeListener stepListener;
    private ValueCallback2 changeListener;
    /**
     * Both digit limits are read only when initInputListeners builds the DecimalInputFilter5, so
     * changing them later has no effect until that runs again. setInputFilter applies limits
     * directly instead.
     */
    private int maxIntegerDigits;
    private int maxDecimalDigits;
    /**
     * One watcher instance is kept so setTextSilently can detach and reattach the same object.
     */
    private AmountTextWatcher5 textWatcher;

    /**
     * Inflates and wires the views but leaves maximum, base amount and limit unset and installs no
     * accessibility delegate.
     */
    public QuantityStepper(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * readAttributes calls initViews itself, so views exist before any attribute is applied.
     */
    public QuantityStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public QuantityStepper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * Same as the plain constructor, then stores the callback and adds the accessibility delegate
     * that the plain constructor skips.
     */
    public QuantityStepper(Context context, ValueCallback2 callback) {
        this(context);
        this.changeListener = callback;
        setupAccessibility();
    }

    private void hideKeyboardAndClearFocus() {
        Context ctx = getContext();
        // The loop below turns each code point of the source string into a shifted character using
        // the two keys, giving the system service name passed to getSystemService.
        short key = (short) (SeedGenerator.seedInt() ^ 0xFFFFC038);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFFA16);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            chars[n] = shifter.fromOrdinal(key + n + shifter.toOrdinal(codePoint) + key2);
            n++;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(new String(chars, 0, n));

        // Acts only when the input method is active for this field; it then hides the keyboard,
        // drops focus and rewrites the typed text in the standard format.
        if (imm.isActive(input)) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            input.clearFocus();
            normalizeInput();
        }
    }

    /**
     * Static wrappers like this one let the listener classes constructed with this view reach its
     * private members and methods.
     */
    public static String describeValue(QuantityStepper stepper) {
        return stepper.buildDescription();
    }

    private void detachTextWatcher() {
        input.removeTextChangedListener(textWatcher);
    }

    private void announceValue() {
        String subtitle = getSubtitle();
        // An empty subtitle is turned into null before it is announced second, after the summary
        // built from the price and the field text.
        if (subtitle == null || subtitle.isEmpty()) {
            subtitle = null;
        }
        announceForAccessibility(getContext().getString(R.string.stepper_value_announcement, formatSummary()));
        announceForAccessibility(subtitle);
    }

    public static AutoSizeEditText getInput(QuantityStepper stepper) {
        return stepper.input;
    }

    public static String formatCurrency(String value) {
        return toCurrencyString(value);
    }

    public static void reformatInput(QuantityStepper stepper) {
        stepper.normalizeInput();
    }

    /**
     * Builds the views first, because format and the child views must exist before any attribute
     * value is formatted or applied. The TypedArray is recycled in the finally block, even when a
     * read throws.
     */
    private void readAttributes(AttributeSet attrs) {
        final TypedArray  a = getContext().obtainStyledAttributes(attrs, R.styleable.QuantityStepper);

        float 			valueFontSize, valueMarginRight;
        float 			titleFontSize, titleMarginRight;
        String 			valueTextFont, value, subtitle, titleTextFont;
        int 			maxInputValue, min, dc, ec, ic, sc;

        initViews();
        try {
            min = a.getInteger(R.styleable.QuantityStepper_starting_quantity, startValue);
            maxInputValue = a.getInteger(R.styleable.QuantityStepper_limit, 0);

            value = a.getString(R.styleable.QuantityStepper_title);
            subtitle = a.getString(R.styleable.QuantityStepper_subtitle);

            titleFontSize = a.getDimension(R.styleable.QuantityStepper_titleFontSize, 0);
            valueFontSize = a.getDimension(R.styleable.QuantityStepper_valueFontSize, 0f);

            titleTextFont = a.getString(R.styleable.QuantityStepper_titleTextFont);
            valueTextFont = a.getString(R.styleable.QuantityStepper_valueTextFont);

            dc = a.getInteger(R.styleable.QuantityStepper_maxIntegerDigits, 5);
            ec = a.getInteger(R.styleable.QuantityStepper_maxDecimalDigits, 2);

            titleMarginRight = a.getDimension(R.styleable.QuantityStepper_titleMarginRight, 0f);
            valueMarginRight = a.getDimension(R.styleable.QuantityStepper_valueMarginRight, 0f);

            ic = a.getColor(R.styleable.QuantityStepper_titleTextColor, 0);
            sc = a.getColor(R.styleable.QuantityStepper_subtitleTextColor, 0);
        } finally {
            a.recycle();
        }

        // The integer attributes go through format.format and back into BigDecimal, so they take
        // the pattern's form and FLOOR rounding. A zero starting quantity makes setBaseAmount fall
        // back to step.
        setBaseAmount(new BigDecimal(format.format(min)));
        // Maximum and limit come from the same attribute. setLimit changes maximum only for a
        // positive value, so a limit of 0 leaves maximum at the 0 set just above.
        setMaximum(new BigDecimal(format.format(maxInputValue)));
        setMaxIntegerDigits(dc);
        setMaxDecimalDigits(ec);
        setLimit(new BigDecimal(format.format(maxInputValue)));

        setTitleText(value);
        setSubtitleText(subtitle);

        // A dimension of 0 means the attribute was absent, and setTextSizeCompat then leaves the
        // size alone. valueFontSize sizes the subtitle.
        setTextSizeCompat(titleView, titleFontSize);
        setTextSizeCompat(subtitleView, valueFontSize);

        setTitleFont(titleTextFont);
        setValueFont(valueTextFont);
        // A colour of 0 is treated as "not set" by both colour setters, so fully transparent black
        // can't be applied this way.
        setTitleColor(ic);
        setSubtitleColor(sc);

        // Runs again now that the digit limits have been read, so the input filter is rebuilt with
        // these values instead of the zero limits used during initViews.
        initInputListeners();

        // The cast needs the subtitle's parent in the layout to be a LinearLayout. The left margin
        // takes titleMarginRight and the right margin takes valueMarginRight.
        LayoutParams lp = (LayoutParams) subtitleView.getLayoutParams();

        lp.setMargins((int) titleMarginRight, 0, (int) valueMarginRight,0);

        subtitleView.setLayoutParams(lp);
        userInteracted = false;
        setupAccessibility();
    }

    /**
     * setFilters replaces any earlier filter array, so only the DecimalInputFilter5 built from the
     * current digit limits stays active.
     */
    private void initInputListeners() {
        input.setFilters(new InputFilter[] {new DecimalInputFilter5(maxIntegerDigits, maxDecimalDigits)});
        attachTextWatcher();

        // The loop builds the system service name from shifted code points. The resulting
        // InputMethodManager is handed to the touch listener.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6618);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x2A0A);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            chars[n] = shifter.fromOrdinal(shifter.toOrdinal(codePoint) - (key + n) - key2);
            n++;
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(new String(chars, 0, n));

        // Each handler is constructed with this view and reaches its state through the static
        // accessors.
        input.setOnTouchListener(new KeyboardDismissListener(this, imm));

        input.setOnFocusChangeListener(new FocusLossListener2(this));

        input.setOnEditorActionListener(new EditorActionHandler3(this));
        input.setOnLongClickListener(new NoOpLongClickListener2(this));

        input.setOnKeyListener(new EnterKeyListener6(this));

        // Long-press, the selection handles and the selection action mode are all turned off, so
        // the user can only type or use the buttons.
        input.setCustomSelectionActionModeCallback(new SelectionCallback(this));
        input.setLongClickable(false);
        input.setTextIsSelectable(false);

    }

    public static ImageButton getMinusButton(QuantityStepper stepper) {
        return stepper.minusButton;
    }



    /**
     * Removes the watcher before setText and adds it back after, so this write does not reach the
     * watcher. With true the field is emptied; otherwise the text is a BigDecimal parsed from a
     * decoded constant, written in its toString form.
     */
    private void setTextSilently(boolean trueCheck, TextWatcher textWatcher) {
        String sts;
        if (trueCheck) {
            sts = "";
        } else {
            sts = new BigDecimal(StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x41D1), (short)(RandomSource2.nextRandomInt() ^ 0x67F2))).toString();
        }
        input.removeTextChangedListener(textWatcher);
        input.setText(sts);
        input.addTextChangedListener(textWatcher);
    }

    /**
     * Returns false for null, blank or placeholder text. Otherwise it returns true only when the
     * text matches none of the decoded constants compared below.
     */
    private static boolean isUserEnteredValue(String str) {
        if (!isEmptyPlaceholder(str)) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xFFFFA212);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int codePoint = reader.nextCodePoint();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                chars[n] = shifter.fromOrdinal(shifter.toOrdinal(codePoint) - (key + n));
                n++;
            }
            // These comparisons use exact, case-sensitive equals on the untrimmed text, unlike the
            // trimmed, case-insensitive check in isEmptyPlaceholder.
            if (!new String(chars, 0, n).equals(str)
                    && !StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xFFFFB164)).equals(str)
                    && !StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x87F), (short)(SeedGenerator2.nextInt() ^ 0x6BC3)).equals(str)
                    && !StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xFFFFAF03), (short)(RandomSource.nextInt() ^ 0xFFFFE7E5)).equals(str)) {
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0xE69);
                short key3 = (short) (SeedGenerator2.nextInt() ^ 0x7037);
                int[] chars2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int n2 = 0;
                while (reader2.hasMore()) {
                    int codePoint = reader2.nextCodePoint();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    chars2[n2] = shifter.fromOrdinal(shifter.toOrdinal(codePoint) - (key2 + n2) + key3);
                    n2++;
                }
                if (!new String(chars2, 0, n2).equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static BigDecimal getMinimum(QuantityStepper stepper) {
        return stepper.minimum;
    }

    public static ImageButton getPlusButton(QuantityStepper stepper) {
        return stepper.plusButton;
    }

    /**
     * Shows the keyboard for whichever view has focus in the activity, which need not be this
     * field. The cast requires the view to have been built with an Activity context.
     */
    private void showKeyboard() {
        Context ctx = getContext();
        short key = (short) (SeedGenerator.seedInt() ^ 0xFFFFE8A3);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            chars[n] = shifter.fromOrdinal(shifter.toOrdinal(codePoint) - (key + key + key + n));
            n++;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(new String(chars, 0, n));
        View focused = ((Activity) context).getCurrentFocus();
        if (focused != null) {
            imm.showSoftInput(focused, 0);
        }
    }

    public static void dismissKeyboard(QuantityStepper stepper) {
        stepper.hideKeyboardAndClearFocus();
    }

    /**
     * Setters in this form return the value they store so a caller can use the assignment inside
     * an expression.
     */
    public static boolean setUserInteractedFor(QuantityStepper stepper, boolean z) {
        stepper.userInteracted = z;
        return z;
    }

    public static BigDecimal getDefaultValue(QuantityStepper stepper) {
        return stepper.defaultValue;
    }

    private void attachTextWatcher() {
        input.addTextChangedListener(textWatcher);
    }

    /**
     * Inflating with this as the root makes the layout's views children of this stepper. Each
     * findViewById cast below requires the layout to declare that type under that id.
     */
    private void initViews() {
        inflate(getContext(), R.layout.quantity_stepper, this);

        titleView = (AccessibleTextView) findViewById(R.id.stepper_title);
        subtitleView = (AccessibleTextView) findViewById(R.id.stepper_subtitle);

        minusButton = (ImageButton) findViewById(R.id.stepper_minus);
        plusButton = (ImageButton) findViewById(R.id.stepper_plus);
        input = (AutoSizeEditText) findViewById(R.id.stepper_input);
        priceView = (AccessibleTextView) findViewById(R.id.stepper_price);

        accessibilityContainer = (LinearLayout) findViewById(R.id.stepper_container);

        // This view receives the field's back event and both button clicks; onClick tells the
        // buttons apart by id.
        input.setOnBackListener(this);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        // Must exist before initInputListeners below, because attachTextWatcher adds this
        // instance.
        textWatcher = new AmountTextWatcher5(this, null);

        // Locale.US symbols keep '.' as the decimal separator whatever the device locale, which
        // matches what new BigDecimal(String) parses in onClick and normalizeInput.
        format = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        format.applyPattern(StringDecryptor.decryptShiftSub("", (short)(RandomSource.nextInt() ^ 0xFFFF9407)));
        // FLOOR truncates toward negative infinity. If the pattern allows two fraction digits,
        // 2.349 is shown as 2.34.
        format.setRoundingMode(RoundingMode.FLOOR);

        setTitleFont(getResources().getString(R.string.stepper_label_font));
        setValueFont(getResources().getString(R.string.stepper_label_font));
        setInputFont(getResources().getString(R.string.stepper_value_font));

        // Resource dimensions are in pixels; setTextSizeCompat converts them to dp.
        setTextSizeCompat(input, this.getResources().getDimension(R.dimen.stepper_value_text_size));
        setTextSizeCompat(priceView, this.getResources().getDimension(R.dimen.stepper_value_text_size));
        setTextSizeCompat(titleView, this.getResources().getDimension(R.dimen.stepper_label_text_size));
        setTextSizeCompat(subtitleView, this.getResources().getDimension(R.dimen.stepper_label_text_size));

        input.setEnabled(true);
        input.setFocusableInTouchMode(true);
        input.setFocusable(true);

        input.setAutoSizeEnabled(true);
        input.setDefaultTextSize(12.0f);

        initInputListeners();
    }

    public static boolean setChangedFor(QuantityStepper stepper, boolean z) {
        stepper.changed = z;
        return z;
    }

    private static boolean isEmptyPlaceholder(String str) {
        // Null and whitespace-only text count as empty. Any other text counts as a placeholder
        // only when, once trimmed, it equals the decoded string with case ignored.
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        String trimmed = str.trim();
        short key = (short) (SeedGenerator.seedInt() ^ 0xFFFFC516);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            chars[n] = shifter.fromOrdinal(key + n + shifter.toOrdinal(codePoint));
            n++;
        }
        return trimmed.equalsIgnoreCase(new String(chars, 0, n));
    }

    public static boolean isActive(QuantityStepper stepper) {
        return stepper.active;
    }

    public static AccessibleTextView getPriceView(QuantityStepper stepper) {
        return stepper.priceView;
    }

    public static void showKeyboardFor(QuantityStepper stepper) {
        stepper.showKeyboard();
    }

    public static boolean setActive(QuantityStepper stepper, boolean z) {
        stepper.active = z;
        return z;
    }

    /**
     * Called by the callback constructor and readAttributes, so a stepper built with the plain
     * constructor has no delegate on its container.
     */
    private void setupAccessibility() {
        accessibilityContainer.setAccessibilityDelegate(new TextAccessibilityDelegate(this));
    }

    public static ValueCallback2 getChangeListener(QuantityStepper stepper) {
        return stepper.changeListener;
    }

    /**
     * Null or empty input, or any parse failure, returns the decoded default text. Otherwise the
     * value is formatted as UK currency with exactly two decimals, so "12.5" becomes £12.50. The
     * value goes through doubleValue first.
     */
    private static String toCurrencyString(String str) {
        String displayAmount = StringDecryptor.decryptRaw("", (short)(RandomSource.nextInt() ^ 0xFFFFCF55));
        if (str != null && !"".equalsIgnoreCase(str)) {
            try {
                NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.UK);
                currencyInstance.setMinimumFractionDigits(2);
                currencyInstance.setMaximumFractionDigits(2);
                displayAmount = currencyInstance.format(new BigDecimal(str).doubleValue());
            } catch (Exception ignored) {
            }
        }
        return displayAmount;
    }

    public static boolean isValidAmount(String str) {
        return isUserEnteredValue(str);
    }

    public static void announceValueFor(QuantityStepper stepper) {
        stepper.announceValue();
    }

    public static BigDecimal getMaximumOf(QuantityStepper stepper) {
        return stepper.maximum;
    }

    private String formatSummary() {
        // The arguments are the price label and the raw field text. String.format places them
        // using the format string built in the loop and the default locale.
        Object[] args = {priceView.getText(), getInputText()};
        short key = (short) (RandomSource.nextInt() ^ 0xFFFFE8FD);
        short key2 = (short) (RandomSource.nextInt() ^ 0xFFFF90CD);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            chars[n] = shifter.fromOrdinal(shifter.toOrdinal(codePoint) - (key + n) + key2);
            n++;
        }
        return String.format(new String(chars, 0, n), args);
    }

    /**
     * Empty text, or text equal to the decoded constant, is treated as 0. The value is reformatted
     * and the cursor moved to the end of the trimmed text. Any parse failure rewrites the field
     * through setTextSilently, so the watcher is not notified of that write.
     */
    private void normalizeInput() {
        String str = input.getText().toString();
        try {
            if (str.isEmpty() || str.contentEquals(StringDecryptor.decryptBitOr("", (short)(RandomSource.nextInt() ^ 0xFFFFA64B)))) {
                str = String.valueOf(0);
            }
            String formatted = format.format(new BigDecimal(str).doubleValue());
            // Unlike setTextSilently, this write is seen by the attached watcher.
            input.setText(formatted);
            input.setSelection(input.getText().toString().trim().length());
        } catch (Exception e) {
            setTextSilently(false, textWatcher);
        }
    }

    public static DecimalFormat getFormat(QuantityStepper stepper) {
        return stepper.format;
    }

    /**
     * Combines the spoken summary with the description resource through a decoded format string.
     */
    private String buildDescription() {
        Object[] args = {formatSummary(), context.getString(R.string.stepper_description)};
        return String.format(StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x4A42), (short)(RandomSource2.nextRandomInt() ^ 0x403A)), args);
    }

    /**
     * Fades in over 300 ms when asked to show, or fades out when asked to hide. A call is skipped
     * only when the button is already VISIBLE or already INVISIBLE, so a GONE button gets either
     * fade.
     */
    public void animateMinusButton(boolean z) {
        if (z) {
            if (minusButton.getVisibility() != View.VISIBLE) {
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setInterpolator(new DecelerateInterpolator());
                alphaAnimation.setDuration(300);
                alphaAnimation.setAnimationListener(new ShowOnAnimationEnd(this));
                minusButton.startAnimation(alphaAnimation);
            }
        } else if (minusButton.getVisibility() != View.INVISIBLE) {
            Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            alphaAnimation.setDuration(300);
            alphaAnimation.setAnimationListener(new HideOnAnimationEnd(this));
            minusButton.startAnimation(alphaAnimation);
        }
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * Takes a size in pixels and applies it in dp; at density 3, 48 px becomes 16 dp. Zero means
     * "leave unchanged". The AutoSizeEditText branch always sizes input, whichever such view was
     * passed, and other view types are ignored.
     */
    public void setTextSizeCompat(View view, float f) {
        if (f == 0.0f) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (view instanceof AccessibleTextView) {
            ((AccessibleTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, f / metrics.density);
        } else if (view instanceof AutoSizeEditText) {
            input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, f / metrics.density);
        }
    }

    public void setTitleVisible(boolean z) {
        if (z) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty field is reformatted; an empty one gets the formatted default value.
     * hideKeyboardAndClearFocus then reformats once more if the keyboard was active for the field,
     * and active is cleared last.
     */
    public void resetValue() {
        changed = false;
        if (input.getText().toString().length() > 0) {
            normalizeInput();
        } else {
            input.setText(format.format(defaultValue));
        }
        hideKeyboardAndClearFocus();
        active = false;
    }

    public void setChangeListener(ValueCallback2 valueCallback) {
        changeListener = valueCallback;
    }

    public BigDecimal getMaximum() {
        return maximum;
    }

    /**
     * A disabled button is also drawn at half opacity; setMinusEnabled does the same for minus.
     */
    public void setPlusEnabled(boolean z) {
        plusButton.setEnabled(z);
        if (z) {
            plusButton.setAlpha(1.0f);
        } else {
            plusButton.setAlpha(0.5f);
        }
    }

    public void setValueFont(String str) {
        if (str == null) {
            return;
        }
        subtitleView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), str));
    }

    /**
     * Replaces the pattern of the shared format with one built from the shifted string. The
     * rounding mode is set to FLOOR again alongside the new pattern.
     */
    public void applyDecimalPattern() {
        short key = (short) (RandomSource.nextInt() ^ 0xFFFF85F8);
        int[] chars = new int["FGHIJKY".length()];
        CodePointReader reader = new CodePointReader("FGHIJKY");
        int n = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            chars[n] = shifter.fromOrdinal(shifter.toOrdinal(codePoint) - (key + key + n));
            n++;
        }
        format.applyPattern(new String(chars, 0, n));
        format.setRoundingMode(RoundingMode.FLOOR);
    }

    public void setMaxDecimalDigits(int i) {
        maxDecimalDigits = i;
    }

    public boolean isUserInteracted() {
        return userInteracted;
    }

    public void setUserInteracted(boolean z) {
        userInteracted = z;
    }

    public void setTitleText(String str) {
        titleView.setText(str);
    }

    /**
     * Shows both buttons and hides the cursor before resetValue formats the text and drops focus.
     */
    @Override
    public void onAction() {
        animateMinusButton(true);
        animatePlusButton(true);

        setCursorVisible(false);

        resetValue();
    }

    /**
     * Returns the raw field text, which may be unformatted while the user is typing.
     */
    public String getInputText() {
        return input.getText().toString();
    }

    // The top-up screen's listeners read the entered amount under these names.
    public String getValue() {
        return getInputText();
    }

    public String getAmountText() {
        return getInputText();
    }

    /**
     * Input and price label share one typeface so the amount and the price look alike.
     */
    public void setInputFont(String str) {
        if (str == null) {
            return;
        }
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), str);
        input.setTypeface(typeface);
        priceView.setTypeface(typeface);
    }

    public BigDecimal getBaseAmount() {
        return baseAmount;
    }

    public void setTitleColor(int i) {
        if (i == 0) {
            return;
        }
        titleView.setTextColor(i);
    }

    public void animatePlusButton(boolean z) {
        if (z) {
            if (plusButton.getVisibility() != View.VISIBLE) {
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setInterpolator(new DecelerateInterpolator());
                alphaAnimation.setDuration(300);
                alphaAnimation.setAnimationListener(new AnimationEndListener4(this));
                plusButton.startAnimation(alphaAnimation);
            }
        } else if (plusButton.getVisibility() != View.INVISIBLE) {
            Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            alphaAnimation.setDuration(300);
            alphaAnimation.setAnimationListener(new FadeOutListener2(this));
            plusButton.startAnimation(alphaAnimation);
        }
    }

    public void setStepListener(QuantityChangeListener onStepperValueChangeListener) {
        stepListener = onStepperValueChangeListener;
    }

    public void setTitleFont(String str) {
        if (str == null) {
            return;
        }
        titleView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), str));
    }

    /**
     * Formats through the shared format and moves the cursor to the end. The watcher is still
     * attached here, so it sees this write.
     */
    public void setInputValue(BigDecimal bigDecimal) {
        input.setText(format.format(bigDecimal));
        input.setSelection(input.getText().toString().length());
    }

    public void setMinusEnabled(boolean z) {
        minusButton.setEnabled(z);
        if (z) {
            minusButton.setAlpha(1.0f);
        } else {
            minusButton.setAlpha(0.5f);
        }
    }

    public String getSubtitle() {
        return subtitleView.getText().toString();
    }

    public void applyTitleStyle(int i) {
        int[] attrs = {android.R.attr.textColor, android.R.attr.textSize, android.R.attr.fontFamily};
        // obtainStyledAttributes needs the ids in ascending order, so indices 0 to 2 below refer
        // to the sorted positions, not the order in which the array was written.
        Arrays.sort(attrs);
        TypedArray attributes = getContext().obtainStyledAttributes(i, attrs);
        float dimension = attributes.getDimension(0, (float) i);
        int color = attributes.getColor(1, i);
        String string = attributes.getString(2);
        // One colour is applied to both title and subtitle. A zero size leaves them unchanged
        // because setTextSizeCompat skips it.
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
        setTextSizeCompat(titleView, dimension);
        setTextSizeCompat(subtitleView, dimension);
        setTitleFont(string);
        setValueFont(string);
        invalidate();
        requestLayout();
        attributes.recycle();
    }

    /**
     * A later positive setLimit overrides this. readAttributes calls both with the same value.
     */
    public void setMaximum(BigDecimal bigDecimal) {
        maximum = bigDecimal;
    }

    /**
     * Installs a key listener that accepts only the characters of the string built below,
     * replacing the field's earlier key listener.
     */
    public void setDigitsOnly() {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x53E7);
        int[] chars = new int["\u007f\u007f\u007f\u007f\u007f\u007f\u007f\u007f\u007f\u007f".length()];
        CodePointReader reader = new CodePointReader("\u007f\u007f\u007f\u007f\u007f\u007f\u007f\u007f\u007f\u007f");
        int n = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            chars[n] = shifter.fromOrdinal(key + n + shifter.toOrdinal(codePoint));
            n++;
        }
        input.setKeyListener(DigitsKeyListener.getInstance(new String(chars, 0, n)));
    }

    /**
     * No check is made here. A zero step makes the plus and minus buttons write the same value
     * back, and setBaseAmount only reads this step on later calls.
     */
    public void setStep(BigDecimal bigDecimal) {
        step = bigDecimal;
    }

    public void setSubtitleColor(int i) {
        if (i == 0) {
            return;
        }
        subtitleView.setTextColor(i);
    }

    public AccessibleTextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * Applies to the amount field and the price label what applyTitleStyle applies to the labels,
     * with the font set through setInputFont.
     */
    public void applyValueStyle(int i) {
        int[] attrs = {android.R.attr.textColor, android.R.attr.textSize, android.R.attr.fontFamily};
        Arrays.sort(attrs);
        TypedArray attributes = getContext().obtainStyledAttributes(i, attrs);
        float dimension = attributes.getDimension(0, (float) i);
        int color = attributes.getColor(1, i);
        String string = attributes.getString(2);
        input.setTextColor(color);
        priceView.setTextColor(color);
        setTextSizeCompat(input, dimension);
        setTextSizeCompat(priceView, dimension);
        setInputFont(string);
        invalidate();
        requestLayout();
        attributes.recycle();
    }

    public void setBaseAmount(BigDecimal bigDecimal) {
        // compareTo ignores scale, so 0.00 counts as zero and the base amount becomes the current
        // step, 5 unless setStep ran first. A null argument throws.
        if (bigDecimal.compareTo(new BigDecimal(0.0d)) == 0) {
            baseAmount = step;
        } else {
            baseAmount = bigDecimal;
        }
    }

    public void setSubtitleText(String str) {
        subtitleView.setText(str);
    }

    @Override
    public void onClick(View view) {
        BigDecimal newValue;
        int id = view.getId();
        // The step listener is notified before the value changes. Both branches then clear active
        // and mark the stepper as touched.
        if (id != R.id.stepper_minus) {
            if (id == R.id.stepper_plus) {
                QuantityChangeListener listener = stepListener;
                if (listener != null) {
                    listener.onPlusButtonClicked(view);
                }
                active = false;
                userInteracted = true;
                String text = input.getText().toString();
                // An empty field gets the step itself; otherwise the text is parsed, which throws
                // for non-numeric text.
                if (!text.isEmpty()) {
                    BigDecimal current = new BigDecimal(text);
                    if (!minusButton.isEnabled()) {
                        setMinusEnabled(true);
                    }
                    // Only decoded when the value passes the user-entry check
                    String excludedValue = null;
                    // The decoded comparison value exists only for text that passes the user-entry
                    // check; otherwise the else branch below runs.
                    if (isUserEnteredValue(text)) {
                        short key = (short) (SeedGenerator2.nextInt() ^ 0x6682);
                        int[] chars = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int n = 0;
                        while (reader.hasMore()) {
                            int codePoint = reader.nextCodePoint();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            chars[n] = shifter.fromOrdinal(key + key + key + n + shifter.toOrdinal(codePoint));
                            n++;
                        }
                        excludedValue = new String(chars, 0, n);
                    }
                    // In this branch the sum is capped at maximum. With maximum 20 and step 5,
                    // text 18 gives 23, which is replaced by 20.
                    if (excludedValue != null && text.compareTo(excludedValue) != 0) {
                        newValue = new BigDecimal(text).add(step);
                        if (newValue.compareTo(maximum) > 0) {
                            newValue = maximum;
                            setInputValue(newValue);
                        } else {
                            setInputValue(newValue);
                        }
                    } else {
                        // Writes maximum when step alone exceeds it; otherwise writes current plus
                        // step.
                        if (step.compareTo(maximum) > 0) {
                            newValue = maximum;
                        } else {
                            newValue = current.add(step);
                        }
                        setInputValue(newValue);
                    }
                    // Reaching the maximum exactly disables plus. The minus branch enables it
                    // again on its next press.
                    if (newValue.compareTo(maximum) == 0) {
                        setPlusEnabled(false);
                    }
                } else {
                    setInputValue(step);
                }
                announceValue();
            }
        } else {
            QuantityChangeListener listener = stepListener;
            if (listener != null) {
                listener.onMinusButtonClicked(view);
            }
            active = false;
            userInteracted = true;
            String text = input.getText().toString();
            // An empty field is left alone on minus, with no value written and no announcement.
            if (!text.isEmpty()) {
                if (!plusButton.isEnabled()) {
                    setPlusEnabled(true);
                }
                BigDecimal current = new BigDecimal(text);
                // A value from 0 up to just under one step drops to the minimum; with step 5, text
                // 3 becomes 0.
                if (current.compareTo(minimum) >= 0 && current.compareTo(step) < 0) {
                    setInputValue(minimum);
                } else {
                    // A value above the cap is pulled down to maximum rather than reduced by one
                    // step. With maximum 20, text 30 becomes 20 and plus is disabled.
                    if (current.compareTo(maximum) > 0) {
                        newValue = maximum;
                    } else {
                        newValue = current.subtract(step);
                    }
                    // Results below zero are not written. Text -2 with step 5 gives -7, so the
                    // field keeps -2.
                    if (newValue.compareTo(minimum) >= 0) {
                        setInputValue(newValue);
                        if (newValue.compareTo(maximum) == 0) {
                            setPlusEnabled(false);
                        }
                    }
                }
                announceValue();
            }
        }
    }

    /**
     * Always stores the limit, but only a positive value replaces maximum. After setMaximum(50),
     * setLimit(0) leaves maximum at 50.
     */
    public void setLimit(BigDecimal bigDecimal) {
        limit = bigDecimal;
        if (bigDecimal.compareTo(new BigDecimal(0.0d)) > 0) {
            maximum = bigDecimal;
        }
    }

    public void setInputFilter(int i, int i2) {
        // Replaces any earlier filter array without updating the stored digit limits that
        // initInputListeners uses.
        input.setFilters(new InputFilter[] {new DecimalInputFilter5(i, i2)});
    }

    public void setSubtitleVisible(boolean z) {
        if (z) {
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public void setMaxIntegerDigits(int i) {
        maxIntegerDigits = i;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    public boolean hasChanged() {
        return changed;
    }

    public void setChanged(boolean z) {
        changed = z;
    }

    public void setDefaultValue(BigDecimal bigDecimal) {
        defaultValue = bigDecimal;
        // The length threshold is the length of the formatted default, read back from the field
        // after it is written.
        setInputValue(bigDecimal);
        input.setLengthThreshold(input.getText().length());
    }

    public void setCursorVisible(boolean z) {
        input.setCursorVisible(z);
    }

    // The fundraising screen leaves the field under these names when touched outside it.
    public void setStepUpEnabled(boolean enabled) {
        // Only fades the plus button in or out; the enabled state and alpha set by setPlusEnabled
        // are untouched.
        animatePlusButton(enabled);
    }

    public void setStepDownEnabled(boolean enabled) {
        animateMinusButton(enabled);
    }

    public void setEditing(boolean editing) {
        // Only toggles the cursor; focus and the keyboard are not changed.
        setCursorVisible(editing);
    }

    // Settles the typed text into a formatted amount.
    public void commitValue() {
        // Besides formatting, this clears changed and active and hides the keyboard, because
        // resetValue does all of these.
        resetValue();
    }
}
