/*
 * A compound input field that inflates a layout holding a ClearEditText editor inside a
 * TextInputLayoutFix, an icon, a helper line and a counter line, and forwards its setters to those
 * child views. The two- and three-argument constructors run readAttributes, which inflates the
 * children first and then applies each XML attribute through the public setters in a fixed order.
 * The one-argument constructor only inflates. The counter line shows counterFormat filled with a
 * count and maxLength, and maxLength also drives the remaining-character text. Many getters are
 * aliases that return the editor or its text.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LabeledInputLayout extends LinearLayout {
    protected RelativeLayout container;
    protected TextInputLayoutFix inputLayout;
    protected ClearEditText editor;
    protected ImageView iconView;
    protected AccessibleTextView helperView, counterView;
    /**
     * Stored by setCounterEnabled; nothing in this class reads it.
     */
    protected boolean counterEnabled;
    /**
     * Comes from the endDrawable attribute, a default, or setEndDrawable, always with bounds set
     * to its intrinsic size. It stays null with the one-argument constructor, and refreshEditor
     * passes it to the editor.
     */
    protected Drawable endDrawable;
    private String suffix;
    private final int fixedValue = 5;
    /**
     * Each constructor assigns this before initViews or readAttributes runs, because inflation and
     * applyTypeface read it.
     */
    private Context ctx;
    /**
     * Stays 0 until setMaxLength parses a value; updateCounter and formatRemaining read it.
     */
    private int maxLength;

    /**
     * These static helpers give outside code access to private fields and helpers.
     */
    public static String remainingTextOf(LabeledInputLayout l, int count) {
        return l.formatRemaining(count);
    }

    public static String getSuffix(LabeledInputLayout l) {
        return l.suffix;
    }

    public static int getMaxLength(LabeledInputLayout l) {
        return l.maxLength;
    }

    public static String getMaxLengthLabel(LabeledInputLayout l) {
        return l.getMaxLengthText();
    }

    /**
     * Returns the part of the counter text before the separator that StringDecryptor produces, or
     * the whole text when the separator is absent. split treats the separator as a regular
     * expression. Empty counter text gives an empty string.
     */
    public String getPrimaryValue() {
        String j = counterView.getText().toString();
        if (!j.isEmpty()) {
            return j.split(StringDecryptor.decryptOffset("j", (short) (RandomSource.nextInt() ^ 0xffff908c), (short) (RandomSource.nextInt() ^ 0xffff9b0e)))[0];
        } else return "";
    }

    public AccessibleTextView getHelperView() {
        return helperView;
    }

    public String getHelperText() {
        return helperView.getText().toString();
    }

    /**
     * Index 2 of the relative compound drawables is the end slot, and it can be null.
     */
    public Drawable getEndDrawable() {
        return editor.getCompoundDrawablesRelative()[2];
    }

    public void addTextWatcher(TextWatcher watcher) {
        editor.addTextChangedListener(watcher);
    }

    /**
     * An id of 0 clears the image and hides the view; any other id shows the view and then loads
     * the image.
     */
    public void setIconResource(int resource) {
        if (resource == 0) {
            iconView.setImageResource(resource);
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resource);
        }
    }

    public ClearEditText getEditor() {
        return editor;
    }

    public String getEditorText() {
        // A null Editable yields an empty string rather than a NullPointerException.
        return editor.getText() != null ? editor.getText().toString() : "";
    }

    public void setCounterVisible(boolean visible) {
        if (visible) {
            counterView.setVisibility(VISIBLE);
        } else counterView.setVisibility(GONE);
    }

    public void setSuffix(String string) {
        suffix = string;
    }

    // The screens pass the editor's end (status) icon here: a drawable, or -1 or 0 for none.
    public void setEditorStyle(int style) {
        editor.setEndIconRes(style);
    }

    /**
     * A value of 0 counts as unset, so the attribute default leaves the margin as it is.
     * setEditorTextSize and setEditorTextColor follow the same rule, so a color of 0 cannot be
     * applied through them.
     */
    public void setEditorMargin(int margin) {
        if (margin == 0) return;
        editor.setMarginPx(margin);
    }

    public int getEditorLength() {
        return editor.length();
    }

    /**
     * Helper visibility and editor tint change together, and either tint replaces any tint set
     * before.
     */
    public void setHelperVisible(boolean visible) {
        if (visible) {
            helperView.setVisibility(VISIBLE);
            setEditorBackgroundColor(getResources().getColor(ResourceIds9.helperShownTint));
        } else {
            helperView.setVisibility(GONE);
            setEditorBackgroundColor(getResources().getColor(ResourceIds9.helperHiddenTint));
        }
    }

    public void setEditorPrefix(String prefix) {
        editor.setDescriptionText(prefix);
    }

    public TextInputLayoutFix getInputLayout() {
        return inputLayout;
    }

    public void setIconClickListener(View.OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }

    /**
     * Turns the clear icon off and applies style 0, after which isEditorValid reports false.
     */
    public void clearEditor() {
        editor.disableClearIcon();
        editor.applyStyle(0);
    }

    /**
     * Loads the drawable and sizes it but does not show it; it reaches the editor only on the next
     * refreshEditor. An unknown id makes getDrawable throw Resources.NotFoundException.
     */
    public void setEndDrawable(int end) {
        endDrawable = getResources().getDrawable(end);
        if (endDrawable != null) {
            endDrawable.setBounds(0, 0, endDrawable.getIntrinsicWidth(), endDrawable.getIntrinsicHeight());
        }
    }

    public String getHint() {
        return inputLayout.getHint() != null ? inputLayout.getHint().toString() : "";
    }

    public void setHelperFocusable(boolean focusable) {
        helperView.setFocusable(focusable);
    }

    public void setEditorText(String text) {
        editor.setInitialText(text);
        // Puts the cursor after the last character: text "abc" gives selection 3.
        editor.setSelection(editor.getText().toString().length());
    }

    /**
     * Null or empty input leaves the counter and limit unchanged; other text must parse as an int
     * or NumberFormatException is thrown. For "20" the counter shows counterFormat with 0 and 20,
     * and the editor is capped at 20.
     */
    public void setMaxLength(String maxLength) {
        if (maxLength != null && !maxLength.isEmpty()) {
            this.maxLength = Integer.parseInt(maxLength);
            counterView.setVisibility(VISIBLE);
            counterView.setText(getResources().getString(ResourceIds10.counterFormat, 0, this.maxLength));
            editor.setMaxLength(this.maxLength);
            applyTypeface(counterView);
        }
    }

    public void setEditorFocusable(boolean focusable) {
        // Both flags are set so that touch focus and keyboard focus follow the same value.
        editor.setFocusable(focusable);
        editor.setFocusableInTouchMode(focusable);
    }

    public AccessibleTextView getCounterView() {
        return counterView;
    }

    public void setEditorTextSize(int size) {
        if (size == 0) return;
        editor.setTextSizeDp(size);
    }

    public void setEditorContent(String text) {
        editor.setText(text);
    }

    public void setEditorTextColor(int color) {
        if (color == 0) return;
        editor.setTextTintColor(color);
    }

    public void setInputHint(String hint) {
        inputLayout.setHint(hint);
    }

    public void setHelperIcon(int icon) {
        if (icon != 0) {
            getResources().getDimensionPixelSize(ResourceIds29.helperIconSize);
            // The icon goes in the end slot at its intrinsic size, and 0 clears all four slots.
            helperView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0);
        } else helperView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    public String getEditorContentDescription() {
        return editor.getContentDescription() != null ? editor.getContentDescription().toString() : "";
    }

    public void setEditorBackgroundColor(int color) {
        editor.setTintColor(color);
    }

    /**
     * Setting the text also shows the helper, but unlike setHelperVisible it leaves the editor
     * tint unchanged.
     */
    public void setHelperText(String text) {
        helperView.setVisibility(VISIBLE);
        helperView.setText(text);
        applyTypeface(helperView);
    }

    /**
     * Returns the part after the first separator match. The counter text must contain the
     * separator, otherwise index 1 is out of range and ArrayIndexOutOfBoundsException is thrown.
     * Empty text gives an empty string.
     */
    public String getSecondaryValue() {
        String j = counterView.getText().toString();
        if (!j.isEmpty()) {
            return j.split(StringDecryptor.decryptSubtract("\u001F", (short) (RandomSource.nextInt() ^ 0xfffff617), (short) (RandomSource.nextInt() ^ 0xffffb451)))[1];
        } else return "";
    }

    /**
     * true restores the end icon and the clear icon, and false removes them. A null Boolean throws
     * NullPointerException when it is unboxed.
     */
    public void toggleClear(Boolean enabled) {
        if (enabled) refreshEditor();
        else clearEditor();
    }

    public Editable getEditable() {
        return editor.getText();
    }

    public void setLabelVisible(boolean visible) {
        if (visible) {
            counterView.setVisibility(VISIBLE);
        } else counterView.setVisibility(GONE);
    }

    public void setEditorInputType(int type) {
        editor.applyInputType(type);
    }

    public void setEditorId(int id) {
        editor.setId(id);
    }

    /**
     * Only the editor changes, because super is not called, so the layout keeps its own enabled
     * state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        editor.setEnabled(enabled);
    }

    public void refreshEditor() {
        editor.setEndIcon(endDrawable);
        editor.enableClearIcon();
    }

    public void setEditorFilters(InputFilter[] filters) {
        editor.setFilters(filters);
    }

    /**
     * Runs from initViews once the children are found. The editor gets an
     * AccessibilityTextDelegate, and every change to the counter text, including those from
     * setMaxLength and updateCounter, reaches SearchTextWatcher6.
     */
    private void initListeners() {
        container.setAccessibilityDelegate(null);
        inputLayout.setAccessibilityDelegate(null);
        editor.setAccessibilityDelegate(new AccessibilityTextDelegate(this));
        counterView.addTextChangedListener(new SearchTextWatcher6(this));
    }

    public String getEditorValue() {
        return editor.getText().toString();
    }

    public Drawable getIcon() {
        return iconView.getDrawable();
    }

    public void setEditorFont(String font) {
        // font is an asset path, and a path missing from the assets makes createFromAsset throw.
        Typeface t = Typeface.createFromAsset(getContext().getAssets(), font);
        editor.setTypeface(t);
    }

    /**
     * Reports the clear-icon state: true after refreshEditor, false after clearEditor.
     */
    public boolean isEditorValid() {
        return editor.isClearIconEnabled();
    }

    private void setEditorBackground(Context c, boolean isEnabled) {
        if (isEnabled) {
            editor.resetTextSize(c);
        }
    }

    /**
     * Inflates the children first, because every setter below writes to them. Missing attributes
     * fall back to defaults: focusable true, minHeight 50 px, gravity CENTER_VERTICAL, the font
     * from defaultFont, and 0 for size, margin and text color, which their setters skip.
     */
    private void readAttributes(Context c, AttributeSet attrs) {
        initViews();
        String hint, editorText, prefix, helperText, maxLengthString, maxLines, font, suffixText;
        int textSize, margin, color, background, style, action, helper, id;
        boolean labelVisible, isFocusable, shouldEmulateTextSize, counter;
        int minHeight, gravity;
        boolean disableWordWrap;
        TypedArray array = c.getTheme().obtainStyledAttributes(attrs, ResourceIds3.LabeledInputLayout, 0, 0);
        try {
            prefix = array.getString(ResourceIds3.LabeledInputLayout_descriptionText);
            hint = array.getString(ResourceIds3.LabeledInputLayout_hint);
            editorText = array.getString(ResourceIds3.LabeledInputLayout_text);
            helperText = array.getString(ResourceIds3.LabeledInputLayout_helperText);
            maxLengthString = array.getString(ResourceIds3.LabeledInputLayout_maxLength);
            textSize = array.getInt(ResourceIds3.LabeledInputLayout_textSize, 0);
            margin = array.getDimensionPixelOffset(ResourceIds3.LabeledInputLayout_margin, 0);
            color = array.getColor(ResourceIds3.LabeledInputLayout_textColor, 0);
            background = array.getColor(ResourceIds3.LabeledInputLayout_tintColor, 0);
            style = array.getResourceId(ResourceIds3.LabeledInputLayout_style, 0);
            action = array.getResourceId(ResourceIds3.LabeledInputLayout_icon, 0);
            helper = array.getResourceId(ResourceIds3.LabeledInputLayout_helperIcon, 0);
            id = array.getResourceId(ResourceIds3.LabeledInputLayout_editorId, 0);
            labelVisible = array.getBoolean(ResourceIds3.LabeledInputLayout_showLabel, false);
            maxLines = array.getString(ResourceIds3.LabeledInputLayout_maxLines);
            disableWordWrap = array.getBoolean(ResourceIds3.LabeledInputLayout_singleLine, false);
            isFocusable = array.getBoolean(ResourceIds3.LabeledInputLayout_focusable, true);
            shouldEmulateTextSize = array.getBoolean(ResourceIds3.LabeledInputLayout_emulateTextSize, false);
            minHeight = array.getDimensionPixelOffset(ResourceIds3.LabeledInputLayout_minHeight, 50);
            gravity = array.getInt(ResourceIds3.LabeledInputLayout_gravity, Gravity.CENTER_VERTICAL);
            array.getString(ResourceIds3.LabeledInputLayout_font);
            suffixText = array.getString(ResourceIds3.LabeledInputLayout_suffix);
            counter = array.getBoolean(ResourceIds3.LabeledInputLayout_counterEnabled, false);
            font = (array.hasValue(ResourceIds3.LabeledInputLayout_font)) ? array.getString(ResourceIds3.LabeledInputLayout_font) : getResources().getString(ResourceIds10.defaultFont);
            if (array.hasValue(ResourceIds3.LabeledInputLayout_endDrawable)) {
                endDrawable = array.getDrawable(ResourceIds3.LabeledInputLayout_endDrawable);
            } else endDrawable = getResources().getDrawable(DrawableRes.defaultEndIcon);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws; every value
            // is copied out before this point.
            array.recycle();
        }
        // Order matters. setHelperText shows the helper, and the later setHelperVisible(false)
        // hides it and sets the helper-hidden tint, after which a tint attribute is applied again.
        // setLabelVisible overrides the counter visibility that setMaxLength set.
        setInputHint(hint);
        setEditorText(editorText);
        setEditorPrefix(prefix);
        setEditorTextSize(textSize);
        setEditorTextColor(color);
        setEditorMargin(margin);
        setEditorStyle(style);
        setIconResource(action);
        setHelperIcon(helper);
        setHelperText(helperText);
        setMaxLength(maxLengthString);
        setEditorBackgroundColor(background);
        setLabelVisible(labelVisible);
        applySingleLine(disableWordWrap);
        applyMaxLines(maxLines);
        setEditorId(id);
        setEditorFocusable(isFocusable);
        setHelperVisible(false);
        if (background != 0) setEditorBackgroundColor(background);
        setEditorBackground(c, shouldEmulateTextSize);
        setMinHeight(minHeight);
        applyGravity(gravity);
        setEditorFont(font);
        setSuffix(suffixText);
        setCounterEnabled(counter);
        // Sizing the drawable here gives it bounds for when refreshEditor later passes it to the
        // editor.
        if (endDrawable != null) {
            endDrawable.setBounds(0, 0, endDrawable.getIntrinsicWidth(), endDrawable.getIntrinsicHeight());
        }
    }

    private void applyGravity(int gravity) {
        editor.setGravity(gravity);
    }

    private void setMinHeight(int minHeight) {
        editor.setMinHeight(minHeight);
    }

    private void applySingleLine(boolean disableWordWrap) {
        editor.setSingleLine(disableWordWrap);
    }

    /**
     * Null or empty input leaves the editor's line limit unchanged; other text must parse as an
     * int.
     */
    private void applyMaxLines(String maxLines) {
        if (maxLines != null && !maxLines.isEmpty())
            editor.setMaxLines(Integer.parseInt(maxLines));
    }

    /**
     * Inflates the layout into this view so the lookups below succeed, then wires the listeners.
     * ctx must already be set.
     */
    private void initViews() {
        inflate(ctx, ResourceIds16.labeledInputLayout, this);
        container = findViewById(ViewIds3.container);
        inputLayout = findViewById(ViewIds3.inputLayout);
        editor = findViewById(ViewIds3.editor);
        helperView = findViewById(ViewIds3.helperText);
        counterView = findViewById(ViewIds3.counterText);
        iconView = findViewById(ViewIds3.icon);
        initListeners();
    }

    private String getMaxLengthText() {
        return getContext().getString(ResourceIds10.maxLengthDescription, maxLength);
    }

    /**
     * Clamps the result at 0 and picks the plural form by the remaining count. With maxLength 20,
     * a count of 7 gives 13 and a count of 25 gives 0. While maxLength is still 0, every count
     * gives 0.
     */
    private String formatRemaining(int value) {
        int remaining = maxLength - value;
        if (remaining < 0) remaining = 0;
        return getContext().getResources().getQuantityString(ResourceIds28.remainingCharacters, remaining, remaining);
    }

    private void applyTypeface(AccessibleTextView textView) {
        Typeface t = Typeface.createFromAsset(ctx.getAssets(), getResources().getString(ResourceIds10.defaultFont));
        textView.setTypeface(t);
    }

    /**
     * Only inflates. No attributes are read, so endDrawable stays null and no default font, tint
     * or helper setup is applied.
     */
    public LabeledInputLayout(Context context) {
        super(context);
        this.ctx = context;
        initViews();
    }

    public void setCounterEnabled(boolean b) {
        counterEnabled = b;
    }

    /**
     * A hidden counter is not updated and keeps its last text until a later call. A count of 5
     * with maxLength 20 fills counterFormat with 5 and 20.
     */
    public void updateCounter(int count) {
        if (counterView.getVisibility() == GONE) return;
        counterView.setText(getResources().getString(ResourceIds10.counterFormat, count, maxLength));
    }

    /**
     * ctx is set before readAttributes because initViews inflates with it.
     */
    public LabeledInputLayout(Context context, AttributeSet attributes) {
        super(context, attributes);
        ctx = context;
        readAttributes(context, attributes);
    }

    public LabeledInputLayout(Context context, AttributeSet attibutes, int defStyle) {
        super(context, attibutes, defStyle);
        ctx = context;
        readAttributes(context, attibutes);
    }

    /** The editor's text; the screens read it under these names too. */
    public String getText() {
        return getEditorText();
    }

    public String getInputText() {
        return getEditorText();
    }

    public String getValue() {
        return getEditorText();
    }

    public String getEnteredText() {
        return getEditorText();
    }

    public String getDescription() {
        return getEditorText();
    }

    /** The editor's text as a sort code, grouped in pairs. */
    public String getFormattedValue() {
        return AppUtils2.formatSpaced(getEditorText());
    }

    public void setText(String text) {
        setEditorText(text);
    }

    /** The editor; the screens reach it under these names too. */
    public ClearEditText getEditText() {
        return editor;
    }

    public ClearEditText getInput() {
        return editor;
    }

    public ClearEditText getInputField() {
        return editor;
    }

    public ClearEditText getEditField() {
        return editor;
    }

    public ClearEditText getEditor2() {
        return editor;
    }

    public ClearEditText getInputView() {
        return editor;
    }

    public void updateCharCount(int count) {
        updateCounter(count);
    }

    /** An error shows its message in the helper line. */
    public void setErrorMessage(String message) {
        setHelperText(message);
    }

    /** The helper line and the editor tint show whether the field is in error. */
    public void setErrorState(boolean error) {
        setHelperVisible(error);
    }

    /** -1 takes the icon away. */
    public void setStatusIcon(int resource) {
        // Any other value, including 0, passes to setIconResource unchanged, so 0 also hides the
        // icon.
        setIconResource(resource == -1 ? 0 : resource);
    }

    public void setKeyboardVisible(boolean visible) {
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an InputMethodManager the call does nothing.
        if (keyboard == null) {
            return;
        }
        if (visible) {
            // Focus is requested first because the input method serves the focused view. Hiding
            // uses the editor's window token, which is set only while the view is attached.
            editor.requestFocus();
            keyboard.showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT);
        } else {
            keyboard.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        }
    }
}
