/*
 * A composite amount-entry widget: it inflates a layout holding an edit field, label, title,
 * counter, icon, underline and error text, and keeps them in fields that all its methods share.
 * Every constructor reaches initViews, either directly or through readAttributes. initViews
 * inflates the layout, builds a US-locale DecimalFormat with FLOOR rounding, then attaches
 * watchers and listeners. The XML constructors then copy styled attributes onto the children
 * through the public setters. When input is committed, the text is parsed as a BigDecimal,
 * reformatted and written back with the cursor at the end. The static methods that take a view
 * expose private state and actions to callers outside the instance.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import com.cyterex.apps.pingit.R;

public class AmountInputView extends LinearLayout {

    /**
     * Recolored and resized after every successful normalizeAmount; setUnderline can swap it for
     * another view.
     */
    protected View underline;

    /**
     * Context given to the constructor. It is used for inflation and asset fonts, and showKeyboard
     * casts it to Activity.
     */
    private Context ctx;

    /**
     * Built in initViews; normalizeAmount and setFormattedValue both format through it.
     */
    private DecimalFormat decimalFormat;

    protected RelativeLayout container;
    protected ImageView iconView;
    protected AccessibleTextView labelView;
    private AccessibleTextView titleView;
    protected AccessibleTextView counterView;

    private AccessibleTextView errorView;

    /**
     * Null until setMinValue receives a non-zero value.
     */
    private BigDecimal minValue;

    protected ClearEditText input;
    protected Drawable icon;
    /**
     * Taken from the autoFormat attribute (default false) or from setAutoFormat.
     */
    protected boolean autoFormat;

    /**
     * Decides whether setRequiredState(false) hides the label as INVISIBLE, keeping its space, or
     * GONE.
     */
    private boolean required;

    private String tag;

    /**
     * Stays 0 until setMaxLengthText parses a value; the counter texts and formatRemaining read
     * it.
     */
    private int maxLength;

    private final int precision = 5;

    private BigDecimal maxValue;

    /**
     * Built from the double 0.0, so its scale is 0; getZero exposes it.
     */
    private final BigDecimal zero = new BigDecimal(0.0);

    private final int baseOffset = 0;

    /**
     * Null unless the callback constructor or setListener supplies it; read through getListener.
     */
    private ValueCallback2 listener;

    /**
     * Reset to false in initViews and changed only through the two suppress setters;
     * isSuppressTextWatch reads it.
     */
    private boolean suppressTextWatch = false;

    /**
     * Only inflates and wires the children; no attributes are applied, so icon stays null until
     * setIconResource is called.
     */
    public AmountInputView(Context context) {
        super(context);
        ctx = context;
        initViews();
    }

    // 2-arg constructor, called when the view is inflated from XML.
    public AmountInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        // readAttributes calls initViews first, so the children exist before any attribute is
        // applied to them.
        readAttributes(context, attrs);
    }

    // 3-arg constructor used when the layout declares a style; passes defStyleAttr through to the base class.
    public AmountInputView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        ctx = c;
        readAttributes(c, attrs);
    }

    /**
     * Chains to the one-argument constructor, so the views are already wired when the callback is
     * stored.
     */
    public AmountInputView(Context context, ValueCallback2 callback) {
        this(context);
        listener = callback;
        ctx = context;
    }

    /**
     * Called from initViews before setupListeners. It removes any accessibility delegate from the
     * container and installs one on the input field. It also watches the counter's own text.
     */
    private void bindListeners() {
        container.setAccessibilityDelegate(null);
        input.setAccessibilityDelegate(new AccessibilityHelper2(this));

        // counter remaining characters watcher
        counterView.addTextChangedListener(new RemainingCharsWatcher(this));
    }

    /**
     * The input's text size is reset only when autoResize is true; false leaves the size as it is.
     */
    private void applyCursor(Context context, boolean text) {
        if (text) {
            this.input.resetTextSize(context);
        }
    }

    public static BigDecimal getZero(AmountInputView view) {
        return view.zero;
    }

    public static void showKeyboardFor(AmountInputView view) {
        view.showKeyboard();
    }

    /**
     * Loads the font asset named by the GOTHAM_LIGHT string resource on each call; used for the
     * title, label and counter.
     */
    private void applyTypeface(AccessibleTextView textView) {
        textView.setTypeface(Typeface.createFromAsset(ctx.getAssets(), getResources().getString(R.string.GOTHAM_LIGHT)));
    }

    /**
     * Turns the raw text into formatted text. Empty text, or text equal to the string built below,
     * is treated as "0". The text is parsed as a BigDecimal, converted to double and formatted, so
     * digits beyond the pattern are floored rather than rounded. Any failure, for example a
     * NumberFormatException on "1.2.3", falls through to resetText(false).
     */
    private void normalizeAmount() {
        String currency = input.getText().toString();
        try {
            boolean useZero = currency.isEmpty();
            if (!useZero) {
                // decodes the obfuscated literal compared against the input
                short shift = (short) (SeedGenerator2.nextInt() ^ 0x552d);
                short offset = (short) (SeedGenerator2.nextInt() ^ 0x6e63);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharMapper mapper = CharMapper.of(code);
                    codes[count] = mapper.fromIndex(shift + count + mapper.toIndex(code) - offset);
                    count++;
                }
                // The input is compared with the string assembled by the loop above; a match
                // selects the zero path.
                useZero = currency.contentEquals(new String(codes, 0, count));
            }
            if (useZero) {
                currency = String.valueOf(0);
            }
            String formatted = decimalFormat.format(new BigDecimal(currency).doubleValue());
            input.setText(formatted);
            // The cursor goes to the length of the trimmed text, which places it after the last
            // visible character.
            input.setSelection(input.getText().toString().trim().length());
            // The underline returns to the normal color and to the height set in the dimension
            // resource.
            underline.setBackgroundColor(getResources().getColor(R.color.input_normal));
            // underline layout params: override height only
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) underline.getLayoutParams();
            layoutParams.height = AccessibilityUtil.getDimenPixels(ctx, R.dimen.underline_height);
            underline.setLayoutParams(layoutParams);
        } catch (Exception e) {
            // On any exception the text is replaced with the default value from resetText(false).
            resetText(false);
        }
    }

    public static String getRemainingText(AmountInputView view, int length) {
        return view.formatRemaining(length);
    }

    private void applySingleLine(boolean singleLine) {
        this.input.setSingleLine(singleLine);
    }

    private void applyGravity(int gravity) {
        this.input.setGravity(gravity);
    }

    public static int getMaxLength(AmountInputView view) {
        return view.maxLength;
    }

    /**
     * Uses the max_characters string with maxLength, which is 0 if no maximum was set.
     */
    private String buildCounterText() {
        return getContext().getString(R.string.max_characters, this.maxLength);
    }

    /**
     * When true, the text is cleared. When false, the string built by the loop is parsed as a
     * BigDecimal and its toString is written. A string that BigDecimal cannot parse throws out of
     * this method, including when it is called from normalizeAmount's catch block.
     */
    private void resetText(boolean value) {
        String kk;
        if (value) {
            kk = "";
        } else {
            // decodes the obfuscated default value
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffea59);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharMapper mapper = CharMapper.of(code);
                codes[count] = mapper.fromIndex(shift + shift + shift + count + mapper.toIndex(code));
                count++;
            }
            kk = new BigDecimal(new String(codes, 0, count)).toString();
        }
        input.setText(kk);
    }

    /**
     * Returns the value it stored, so a caller can set the flag inside an expression.
     */
    public static boolean setSuppressTextWatch(AmountInputView view, boolean value) {
        view.suppressTextWatch = value;
        return value;
    }

    public static ValueCallback2 getListener(AmountInputView view) {
        return view.listener;
    }

    private void applyMinHeight(int minHeight) {
        this.input.setMinHeight(minHeight);
    }

    public static void normalizeFor(AmountInputView view) {
        view.normalizeAmount();
    }

    /**
     * Casts ctx to Activity, so a non-Activity context throws ClassCastException here. It requests
     * the keyboard only when some view has focus, passing no flags.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5afd)));
        View focused = ((Activity) ctx).getCurrentFocus();
        if (focused != null) {
            imm.showSoftInput(focused, 0);
        }
    }

    /**
     * Runs initViews first, then reads every styled attribute inside try, with recycle in finally
     * so the TypedArray is released even if a getter throws. Notable defaults: focusable true,
     * required true, minHeight 50 px, and gravity 16, which is Gravity.CENTER_VERTICAL.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        initViews();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AmountInputView, 0, 0);
        String hint;
        String text;
        String label;
        String errorText;
        String title;
        String maxLengthText;
        int textSize;
        int padding;
        int inputColor;
        int tintColor;
        int endIconRes;
        int iconRes;
        int inputId;
        boolean counterVisible;
        String maxLines;
        boolean singleLine;
        boolean focusable;
        boolean autoResize;
        int minHeight;
        int gravity;
        String tagText;
        boolean autoFormatFlag;
        boolean requiredFlag;
        String mainFont;
        try {
            hint = typedArray.getString(R.styleable.AmountInputView_hint);
            typedArray.getString(R.styleable.AmountInputView_description);
            text = typedArray.getString(R.styleable.AmountInputView_text);
            label = typedArray.getString(R.styleable.AmountInputView_label);
            errorText = typedArray.getString(R.styleable.AmountInputView_error);
            title = typedArray.getString(R.styleable.AmountInputView_title);
            maxLengthText = typedArray.getString(R.styleable.AmountInputView_maxLength);
            textSize = typedArray.getInt(R.styleable.AmountInputView_textSize, 0);
            padding = typedArray.getDimensionPixelOffset(R.styleable.AmountInputView_padding, 0);
            inputColor = typedArray.getColor(R.styleable.AmountInputView_inputColor, 0);
            tintColor = typedArray.getColor(R.styleable.AmountInputView_tintColor, 0);
            endIconRes = typedArray.getResourceId(R.styleable.AmountInputView_endIcon, 0);
            iconRes = typedArray.getResourceId(R.styleable.AmountInputView_icon, 0);
            inputId = typedArray.getResourceId(R.styleable.AmountInputView_inputId, 0);
            counterVisible = typedArray.getBoolean(R.styleable.AmountInputView_showCounter, false);
            maxLines = typedArray.getString(R.styleable.AmountInputView_maxLines);
            singleLine = typedArray.getBoolean(R.styleable.AmountInputView_singleLine, false);
            focusable = typedArray.getBoolean(R.styleable.AmountInputView_focusable, true);
            autoResize = typedArray.getBoolean(R.styleable.AmountInputView_autoResize, false);
            minHeight = typedArray.getDimensionPixelOffset(R.styleable.AmountInputView_minHeight, 50);
            gravity = typedArray.getInt(R.styleable.AmountInputView_gravity, 16);
            typedArray.getString(R.styleable.AmountInputView_font);
            tagText = typedArray.getString(R.styleable.AmountInputView_tag);
            autoFormatFlag = typedArray.getBoolean(R.styleable.AmountInputView_autoFormat, false);
            requiredFlag = typedArray.getBoolean(R.styleable.AmountInputView_required, true);
            // Falls back to the GOTHAM_LIGHT string resource when no font attribute is present.
            mainFont = typedArray.hasValue(R.styleable.AmountInputView_font)
                    ? typedArray.getString(R.styleable.AmountInputView_font)
                    : getResources().getString(R.string.GOTHAM_LIGHT);

            // Falls back to ic_clear when no clearIcon attribute is present.
            if (typedArray.hasValue(R.styleable.AmountInputView_clearIcon)) {
                icon = typedArray.getDrawable(R.styleable.AmountInputView_clearIcon);
            } else {
                icon = getResources().getDrawable(R.drawable.ic_clear);
            }
        } finally {
            typedArray.recycle();
        }

        // Setters run in this order, and some later calls override earlier ones, so reordering
        // changes the outcome.
        setInputTextValue(text);
        setInputHint(hint);
        setInputTextSize(textSize);
        setInputBackground(inputColor);
        setInputPadding(padding);
        setInputTextRes(endIconRes);
        setIconRes(iconRes);
        setLabel(label);
        setErrorText(errorText);
        setTitle(title);
        // setMaxLengthText makes the counter visible, but setCounterVisible runs after it. With
        // showCounter left at its default of false, the counter is hidden again even when a
        // maximum length is given.
        setMaxLengthText(maxLengthText);
        // setRequiredState(false) below sets the tint again, to input_normal, so the later call
        // decides the final tint.
        setInputTextColor(tintColor);
        setCounterVisible(counterVisible);
        applySingleLine(singleLine);
        applyMaxLines(maxLines);
        setInputId(inputId);
        setInputFocusable(focusable);
        // The required flag must be stored before setRequiredState reads it. Example: required
        // true (the default) hides the label as INVISIBLE; false hides it as GONE.
        setRequiredFlag(requiredFlag);
        setRequiredState(false);
        applyCursor(context, autoResize);
        applyMinHeight(minHeight);
        applyGravity(gravity);
        setInputFont(mainFont);
        setTag(tagText);
        setAutoFormat(autoFormatFlag);

        // Gives the clear icon its intrinsic bounds so it draws at natural size when showIcon sets
        // it as the end icon.
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
    }

    /**
     * Must run before anything touches the child fields, since each of them comes from the layout
     * inflated into this view.
     */
    private void initViews() {
        inflate(ctx, R.layout.amount_input_view, this);
        container = findViewById(R.id.container);
        input = findViewById(R.id.input);
        labelView = findViewById(R.id.label);
        titleView = findViewById(R.id.title);
        counterView = findViewById(R.id.counter);
        iconView = findViewById(R.id.icon);
        underline = findViewById(R.id.underline);
        errorView = findViewById(R.id.error);
        suppressTextWatch = false;

        // Locale.US fixes '.' as the decimal separator whatever the device locale. FLOOR rounds
        // toward negative infinity, so excess digits are dropped for positive amounts.
        decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        decimalFormat.applyPattern(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x1fbe)));
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);

        // bindListeners runs before setupListeners, so the counter and accessibility hooks are in
        // place before the input's own listeners.
        bindListeners();
        setupListeners();
    }

    public static String getCounterTextOf(AmountInputView view) {
        return view.buildCounterText();
    }

    /**
     * Attaches the input's text watcher, editor-action, long-click and touch listeners, each built
     * with this view. The touch listener also gets the InputMethodManager looked up with the name
     * assembled by the loop.
     */
    private void setupListeners() {
        input.addTextChangedListener(new AmountInputTextWatcher(this));
        input.setOnEditorActionListener(new AmountEditorActionListener(this));
        input.setOnLongClickListener(new AmountLongClickListener(this));
        Context context = ctx;
        // decodes the obfuscated system service name
        short shift = (short) (RandomSource.nextInt() ^ 0xffff9f53);
        short offset = (short) (RandomSource.nextInt() ^ 0xfffffb86);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharMapper mapper = CharMapper.of(code);
            codes[count] = mapper.fromIndex(shift + count + mapper.toIndex(code) + offset);
            count++;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(new String(codes, 0, count));
        input.setOnTouchListener(new AmountTouchListener(this, imm));
    }

    /**
     * Computes maxLength minus length, clamped at 0, and picks the plural form for that count.
     * Example: maxLength 10 with length 3 gives 7; length 12 gives -2, which is clamped to 0.
     */
    private String formatRemaining(int length) {
        int count = this.maxLength - length;
        int amount = count < 0 ? 0 : count;
        return getContext().getResources().getQuantityString(R.plurals.number, amount, Integer.valueOf(amount));
    }

    /**
     * Null or empty text leaves maxLines unchanged; non-numeric text throws NumberFormatException.
     */
    private void applyMaxLines(String source) {
        if (source != null) {
            if (!source.isEmpty()) {
                this.input.setMaxLines(Integer.parseInt(source));
            }
        }
    }

    /**
     * Acts only when the input method reports the input as active. It then hides the keyboard for
     * the input's window and normalizes the amount.
     */
    private void hideKeyboard() {
        Context context = getContext();
        // decodes the obfuscated system service name
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x6cfe);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x47c0);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharMapper mapper = CharMapper.of(code);
            codes[count] = mapper.fromIndex(mapper.toIndex(code) - (shift + count) + offset);
            count++;
        }
        InputMethodManager s = (InputMethodManager) context.getSystemService(new String(codes, 0, count));
        if (s.isActive(input)) {
            s.hideSoftInputFromWindow(input.getWindowToken(), 0);
            normalizeAmount();
        }
    }

    public static String getTag(AmountInputView view) {
        return view.tag;
    }

    public void setInputHint(String hint) {
        input.setDescriptionText(hint);
    }

    public void setInputId(int inputId) {
        input.setId(inputId);
    }

    public void setRawText(String text) {
        input.setText(text);
    }

    public void setInputFont(String font) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), font);
        input.setTypeface(typeface);
    }

    public void setDecimalFilter(int type, int kind) {
        InputFilter[] filters = {new DecimalInputFilter5(type, kind)};
        input.setFilters(filters);
    }

    public void setInputFilters(InputFilter[] filters) {
        input.setFilters(filters);
    }

    public String getContentDescriptionText() {
        return input.getContentDescription() != null ? input.getContentDescription().toString() : "";
    }

    /**
     * A value of 0 means the attribute was absent, and the input is left unchanged.
     */
    public void setInputPadding(int padding) {
        // if 0, skip
        if (padding == 0) {
            return;
        }
        input.setTextSizeDp(padding);
    }

    /**
     * compareTo ignores scale, so 0, 0.0 and 0.00 are all ignored; a null value throws
     * NullPointerException.
     */
    public void setMinValue(BigDecimal value) {
        // zero is ignored
        if (value.compareTo(new BigDecimal(0.0)) == 0) {
            return;
        }
        minValue = value;
    }

    public ClearEditText getInput() {
        return input;
    }

    public void setErrorText(String value) {
        errorView.setText(value);
    }

    public void setUnderline(View view) {
        underline = view;
    }

    /**
     * Non-empty text is normalized, and empty text just loses focus. hideKeyboard then normalizes
     * again if the input is still active.
     */
    public void commitInput() {
        if (input.getText().toString().length() > 0) {
            normalizeAmount();
        } else {
            input.clearFocus();
        }
        hideKeyboard();
    }

    /**
     * Reports whether the input's clear icon is currently enabled.
     */
    public boolean hasContent() {
        return input.isClearIconEnabled();
    }

    /**
     * Splits the counter text on the separator string and returns the first part; empty counter
     * text gives "".
     */
    public String getLeadingValue() {
        String counterText = counterView.getText().toString();
        if (!counterText.isEmpty()) {
            return counterText.split(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x6e36)))[0];
        }
        return "";
    }

    public void setListener(ValueCallback2 callback) {
        listener = callback;
    }

    public void setCounterVisible(boolean visible) {
        if (visible) {
            counterView.setVisibility(VISIBLE);
        } else {
            counterView.setVisibility(GONE);
        }
    }

    /**
     * Does nothing while the counter is GONE. Otherwise it shows count against maxLength through
     * the character_counter string.
     */
    public void updateCounter(int count) {
        if (counterView.getVisibility() == GONE) {
            return;
        }
        counterView.setText(getResources().getString(R.string.character_counter, Integer.valueOf(count), Integer.valueOf(this.maxLength)));
    }

    public void setInputTextColor(int color) {
        input.setTintColor(color);
    }

    public String getRawText() {
        return input.getText().toString();
    }

    /**
     * The title is made visible even when title is null.
     */
    public void setTitle(String title) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
        applyTypeface(titleView);
    }

    public boolean getRequired() {
        return required;
    }

    public String getTextOrEmpty() {
        CharSequence text = input.getText();
        return text != null ? input.getText().toString() : "";
    }

    /**
     * The label is made visible even when labelText is null; setRequiredState may hide it again.
     */
    public void setLabel(String labelText) {
        labelView.setVisibility(VISIBLE);
        labelView.setText(labelText);
        applyTypeface(labelView);
    }

    public void setInputFocusable(boolean result) {
        input.setFocusable(result);
        input.setFocusableInTouchMode(result);
    }

    /**
     * Index 2 of the relative compound drawables is the end drawable, which may be null.
     */
    public Drawable getEndDrawable() {
        Drawable[] editDrawables = input.getCompoundDrawablesRelative();
        return editDrawables[2];
    }

    /**
     * A size of 0 means the attribute was absent, and the size is left unchanged.
     */
    public void setInputTextSize(int size) {
        if (size == 0) {
            return;
        }
        input.setInitialTextSizeIfSet(size);
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setIconShown(Boolean shown) {
        if (shown) {
            showIcon();
        } else {
            hideIcon();
        }
    }

    public void hideIcon() {
        input.disableClearIcon();
        input.setEndIconRes(0);
    }

    public String getLabelText() {
        return labelView.getText().toString();
    }

    public AccessibleTextView getCounterView() {
        return counterView;
    }

    /**
     * Uses the icon field, which stays null after the one-argument constructor until
     * setIconResource is called.
     */
    public void showIcon() {
        input.setEndIcon(icon);
        input.enableClearIcon();
    }

    /**
     * Null or empty text is ignored. Otherwise the parsed maximum shows the counter at 0 of the
     * maximum and caps the input length; non-numeric text throws NumberFormatException.
     */
    public void setMaxLengthText(String text) {
        if (text != null && !text.isEmpty()) {
            this.maxLength = Integer.parseInt(text);
            counterView.setVisibility(VISIBLE);
            counterView.setText(getResources().getString(R.string.character_counter, Integer.valueOf(0), Integer.valueOf(this.maxLength)));
            input.setMaxLength(this.maxLength);
            applyTypeface(counterView);
        }
    }

    public void setLabelFocusable(boolean labelFocusable) {
        labelView.setFocusable(labelFocusable);
    }

    public Drawable getIconDrawable() {
        return iconView.getDrawable();
    }

    public AccessibleTextView getTitleView() {
        return titleView;
    }

    public void setSuppressTextWatchFlag(boolean flag) {
        suppressTextWatch = flag;
    }

    public BigDecimal getMinValue() {
        return minValue;
    }

    public void setRequiredFlag(boolean mandatory) {
        required = mandatory;
    }

    public int getInputLength() {
        return input.length();
    }

    public void setIconClickListener(View.OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }

    public void setMaxValue(BigDecimal value) {
        maxValue = value;
    }

    public void setCounterShown(boolean shown) {
        if (shown) {
            counterView.setVisibility(VISIBLE);
        } else {
            counterView.setVisibility(GONE);
        }
    }

    public Editable getEditable() {
        return input.getText();
    }

    public AccessibleTextView getErrorView() {
        return errorView;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSuppressTextWatch() {
        return suppressTextWatch;
    }

    /**
     * Returns the part after the separator. Non-empty counter text without the separator gives a
     * one-element array, so index 1 throws ArrayIndexOutOfBoundsException.
     */
    public String getTrailingValue() {
        String counterText = counterView.getText().toString();
        if (!counterText.isEmpty()) {
            return counterText.split(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc945)))[1];
        }
        return "";
    }

    public void addTextWatcher(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public AccessibleTextView getLabelView() {
        return labelView;
    }

    /**
     * true shows the label with the alert tint. false hides the label, as INVISIBLE if the
     * required flag is set or GONE otherwise, and restores the normal tint.
     */
    public void setRequiredState(boolean required) {
        if (required) {
            labelView.setVisibility(VISIBLE);
            setInputTextColor(getResources().getColor(R.color.input_alert));
        } else {
            if (this.required) {
                labelView.setVisibility(INVISIBLE);
            } else {
                labelView.setVisibility(GONE);
            }
            setInputTextColor(getResources().getColor(R.color.input_normal));
        }
    }

    public View getUnderline() {
        return underline;
    }

    /**
     * A color of 0 means the attribute was absent, and the input is left unchanged.
     */
    public void setInputBackground(int color) {
        // if 0, skip
        if (color == 0) {
            return;
        }
        input.setTextColorRes(color);
    }

    // Delegates the enabled state to the inner input field.
    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled is not called, so the enabled state of this layout itself does not
        // change.
        input.setEnabled(enabled);
    }

    public void setAutoFormat(boolean value) {
        autoFormat = value;
    }

    /**
     * Formats the BigDecimal directly, without converting it to double as normalizeAmount does,
     * then puts the cursor at the end.
     */
    public void setFormattedValue(BigDecimal bigDecimal) {
        input.setText(decimalFormat.format(bigDecimal));
        // cursor to end
        input.setSelection(input.getText().toString().length());
    }

    public void setIconResource(int drawable) {
        icon = getResources().getDrawable(drawable);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
    }

    /**
     * A resId of 0 clears the image and hides the icon view; any other value shows it.
     */
    public void setIconRes(int resId) {
        if (resId == 0) {
            iconView.setImageResource(resId);
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(resId);
        }
    }

    public void setInputTextValue(String text) {
        input.setInitialText(text);
        // Places the cursor after the initial text.
        input.setSelection(input.getText().toString().length());
    }

    public void setInputGravity(int style) {
        input.applyStyle(style);
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    public void setInputTextRes(int resId) {
        input.setEndIconRes(resId);
    }
}
