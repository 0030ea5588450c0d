/*
 * An AppCompat edit text that styles itself from a theme style and custom XML attributes and
 * switches its background tint with focus. It hides the soft keyboard and drops focus when the IME
 * Done action fires. When the clear icon is enabled it can draw its end icon itself; a
 * non-animatable icon gets an endless alpha animation whose value drives the drawable's level on
 * each frame. Back key presses seen before the IME are logged and sent to a KeyHandler2 if one is
 * set, otherwise focus is cleared. When flagCorrection is set, the IME options are rewritten
 * before the input connection is returned.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import java.util.Arrays;

public class ClearEditText extends AppCompatEditText {

    /**
     * Length of one fade cycle of the end-icon alpha animation, in milliseconds.
     */
    private static final int ANIMATION_DURATION_MS = 1000;
    /**
     * Drawable levels run from 0 to 10000, so an alpha fraction of 0.5 becomes level 5000.
     */
    private static final int LEVEL_SCALE = 10000;

    /**
     * Set once by each of the three constructors, each through a different decoding path.
     */
    private final String decodedText;

    /**
     * Told about each focus change before the background tint is updated.
     */
    private ToggleListener2 focusChangeListener;
    public KeyboardBackListener focusListener;
    /**
     * When set, receives back key presses in place of the default clearFocus.
     */
    public KeyHandler2 keyHandler;
    /**
     * State for the self-drawn end icon: prepared in setEndIcon and used in onDraw.
     */
    private Animation fadeAnimation;
    /**
     * Set to true only for non-animatable icons; while it is true, onDraw keeps scheduling frames.
     */
    private boolean animating;
    private boolean pendingStart;
    private Drawable icon;
    private Transformation transformation;

    private final int flagZero = 0;
    private final int flagOne = 1;
    private final int flagTwo = 2;
    private final int flagThree = 3;
    private final int flagFour = 4;
    private final int flagFive = 5;
    private final int flagSix = 6;

    /**
     * Gates onDraw's own icon drawing; off by default and toggled by enableClearIcon and
     * disableClearIcon.
     */
    private boolean clearIconEnabled = false;

    private ClickListener pasteListener = null;

    /**
     * Zero means no custom tint, so losing focus falls back to the unfocused colour resource.
     */
    private int tintColor = 0;

    /**
     * When true, onCreateInputConnection rewrites the IME options; initAttrs resets it to false.
     */
    private boolean flagCorrection = false;

    public ClearEditText(Context context) {
        super(context);
        // Both values are 16-bit SaltSource draws XORed with constants. Each code point has key
        // plus index subtracted and offset added.
        short key = (short) (SaltSource.nextInt() ^ 0x1e40);
        short offset = (short) (SaltSource.nextInt() ^ 0x1bd1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index) + offset);
            index++;
        }
        decodedText = new String(codes, 0, index);
        // This constructor has no attribute set, so only the theme style is applied and initAttrs
        // is not called.
        TextViewStyler.applyStyle(context, ThemeStyle.primaryStyle, this);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Decoded by StringDecryptor with two MaskSource keys rather than by an inline loop.
        decodedText = StringDecryptor.decryptRor("", (short) (MaskSource.nextInt() ^ 0xffffec7e),
                (short) (MaskSource.nextInt() ^ 0xfffffa15));
        // initAttrs applies the theme style itself, so it is not repeated here.
        initAttrs(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        short key = (short) (SaltSource.nextInt() ^ 0x4189);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The key counts three times: with key 10 at index 2, a code point drops by 10+10+10+2
            // = 32.
            codes[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
            index++;
        }
        decodedText = new String(codes, 0, index);
        initAttrs(context, attrs);
    }

    public void setTextColorRes(int color) {
        // The value goes straight to setTextColor, so callers must pass a colour int, not a
        // resource id.
        setTextColor(color);
    }

    public void setTextTintColor(int color) {
        setTextColor(color);
    }

    /**
     * Applies one margin on all four sides. It does nothing when the layout parameters are not
     * margin parameters, or are null before the view is attached.
     */
    public void setMarginPx(int margin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
            // Setting the parameters again makes the parent lay the view out with the new margins.
            setLayoutParams(params);
        }
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter, not only an earlier length limit.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    public void applyInputType(int inputType) {
        // Zero is treated as not set and leaves the current input type unchanged.
        if (inputType != flagZero) {
            setInputType(inputType);
        }
    }

    // AmountInputView hands its int "textSize" attribute here; its callers pass input-type flags (12290).
    public void setInitialTextSizeIfSet(int inputType) {
        applyInputType(inputType);
    }

    public void setTextSizeDp(float sizeDp) {
        // Divides by the display density, then applies the result in scaled-pixel units: at
        // density 2.0, a value of 48 becomes 24sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeDp / getResources().getDisplayMetrics().density);
    }

    public void setDescriptionText(String text) {
        setContentDescription(text);
    }

    public void setHintText(String hint) {
        setHint(hint);
    }

    public void setInitialText(String text) {
        setText(text);
    }

    public void setEndIconRes(int resId) {
        // -1 clears every compound drawable. Any other value goes to the end slot, where 0 also
        // means no drawable.
        if (resId == -1) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(flagZero, flagZero, flagZero, flagZero);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(flagZero, flagZero, resId, flagZero);
        }
    }

    public void setTintColor(int color) {
        // Kept so onFocusChanged can restore this tint when focus is lost.
        tintColor = color;
        setSupportBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setEndIcon(Drawable icon) {
        // A null icon clears all four compound drawables, not only the end one.
        if (icon == null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(flagZero, flagZero, flagZero, flagZero);
            return;
        }

        // Only non-animatable icons get the fade setup and are kept for onDraw. Animatable ones
        // are just placed in the end slot.
        if (!(icon instanceof Animatable)) {
            this.icon = icon;
            fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeAnimation.setRepeatMode(Animation.RESTART);
            // Repeats endlessly, restarting from transparent after each one-second cycle; onDraw
            // samples it.
            fadeAnimation.setRepeatCount(Animation.INFINITE);
            fadeAnimation.setDuration(ANIMATION_DURATION_MS);
            fadeAnimation.setInterpolator(new LinearInterpolator());
            // START_ON_FIRST_FRAME makes the first getTransformation call in onDraw the start
            // time.
            fadeAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
            animating = true;
            transformation = new Transformation();
        }
        // Every non-null icon also goes into the end compound slot, besides any copy that onDraw
        // draws itself.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
    }

    public void resetTextSize(Context activity) {
        // Resets the size to a fixed 24sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
    }

    public void applyStyle(int endResId) {
        int[] attrList = {
                android.R.attr.textColor,
                android.R.attr.textSize,
                android.R.attr.backgroundTint,
                android.R.attr.textColorHint,
                android.R.attr.width,
                android.R.attr.height
        };
        // obtainStyledAttributes needs the attribute ids in ascending order, so the array is
        // sorted before use.
        Arrays.sort(attrList);

        // The int argument is used here as a style resource id.
        TypedArray typedArray = getContext().obtainStyledAttributes(endResId, attrList);
        // Indices follow the sorted ids: textSize, textColor, textColorHint, height, width, backgroundTint.

        int textColor = typedArray.getColor(1, endResId);
        float textSize = typedArray.getDimension(0, endResId);
        int backgroundTint = typedArray.getColor(5, endResId);
        int hintTextColor = typedArray.getColor(2, endResId);
        // Height and width fall back to 0 when the style does not set them.
        int height = (int) typedArray.getDimension(3, 0f);
        int width = (int) typedArray.getDimension(4, 0f);

        setWidth(width);
        setHeight(height);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setHintTextColor(hintTextColor);

        setSupportBackgroundTintList(ColorStateList.valueOf(backgroundTint));

        // Redraw and re-layout so the new size and colours take effect.
        invalidate();
        requestLayout();

        // Recycled only after every value has been read out.
        typedArray.recycle();
    }

    /**
     * Replaces the default clearFocus on back presses; see onKeyPreIme.
     */
    public void setBackPressListener(KeyHandler2 keyHandler) {
        this.keyHandler = keyHandler;
    }

    public void setFocusListener(KeyboardBackListener listener) {
        this.focusListener = listener;
    }

    public void setFocusChangeListener(ToggleListener2 listener) {
        this.focusChangeListener = listener;
    }

    /**
     * Called after a paste from the text context menu; see onTextContextMenuItem.
     */
    public void setPasteListener(ClickListener pasteListener) {
        this.pasteListener = pasteListener;
    }

    public void setFlagCorrection(boolean flag) {
        this.flagCorrection = flag;
    }

    /**
     * Shared by both XML constructors. It applies the theme style first, so the attribute values
     * set afterwards take effect over it.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TextViewStyler.applyStyle(context, ThemeStyle.primaryStyle, this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds2.STYLEABLE);
        String description = typedArray.getString(ResourceIds2.DESCRIPTION);
        String hint = typedArray.getString(ResourceIds2.HINT);
        String initialText = typedArray.getString(ResourceIds2.TEXT);
        // A missing icon yields 0, which setEndIconRes puts in the end slot as no drawable.
        int endIcon = typedArray.getResourceId(ResourceIds2.ICON, 0);
        // A missing tint yields 0, which onFocusChanged reads as no custom tint.
        int tintColor = typedArray.getColor(ResourceIds2.TINT, 0);

        setHintText(hint);
        setInitialText(initialText);
        setDescriptionText(description);
        setEndIconRes(endIcon);
        setTintColor(tintColor);

        setupEditorAction();

        setFlagCorrection(false);

        typedArray.recycle();
    }

    /**
     * Done hides the soft keyboard for this field's window, clears focus and consumes the event.
     * Every other action returns false, so default handling runs.
     */
    private void setupEditorAction() {
        setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Context context = textView.getContext();
                short key = (short) (MaskSource.nextInt() ^ 0xffffc92e);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
                    index++;
                }
                // The system service name is rebuilt at runtime from a MaskSource key, and the
                // service is cast to InputMethodManager.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(new String(codes, 0, index));
                imm.hideSoftInputFromWindow(textView.getWindowToken(), flagZero);
                clearFocus();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Self-drawing needs both an icon kept by setEndIcon and the clear icon being enabled.
        if (icon != null && clearIconEnabled) {
            canvas.save();

            // Offsets the icon by its own size plus two padding dimensions. save and restore keep
            // this translation from affecting later drawing.
            float x = getCompoundPaddingRight() - icon.getMinimumWidth() - AccessibilityUtil.dimenToPx(getContext(), ResourceIds28.ICON_PADDING_END);
            float y = getHeight() - icon.getMinimumHeight() - AccessibilityUtil.dimenToPx(getContext(), ResourceIds28.ICON_PADDING_BOTTOM);

            canvas.translate(x, y);
            icon.draw(canvas);
            canvas.restore();

            long currentTime = getDrawingTime();

            if (animating) {
                // The sampled alpha rises linearly from 0 to 1 over each second.
                fadeAnimation.getTransformation(currentTime, transformation);
                float fraction = transformation.getAlpha();

                try {
                    // The level is alpha times 10000, so alpha 0.25 gives level 2500. A failure
                    // here is logged and drawing continues.
                    icon.setLevel((int) (fraction * LEVEL_SCALE));
                } catch (Exception e) {
                    Logger3.logException(e);
                }

                // Schedules the next frame, so onDraw keeps running while animating is true.
                ViewCompat.postInvalidateOnAnimation(this);
            }

            if (pendingStart && icon instanceof Animatable) {
                ((Animatable) icon).start();
                pendingStart = false;
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // The listener hears of the change before the tint is switched.
        if (focusChangeListener != null) {
            focusChangeListener.onStateChanged(focused);
        }

        // While focused, the focused colour resource is used. On losing focus, the stored tint is
        // restored, or the unfocused colour is used when that tint is 0.
        if (focused) {
            setSupportBackgroundTintList(
                    ColorStateList.valueOf(getResources().getColor(ResourceIds11.COLOR_FOCUSED))
            );
        } else {
            if (tintColor != flagZero) {
                setSupportBackgroundTintList(ColorStateList.valueOf(tintColor));
            } else {
                setSupportBackgroundTintList(
                        ColorStateList.valueOf(getResources().getColor(ResourceIds11.COLOR_UNFOCUSED))
                );
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        short key = (short) (ShiftSource.nextInt() ^ 0x5585);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
            index++;
        }
        // The warning is a decoded prefix followed by the numeric key code, logged for every key
        // before the back check.
        String message = new String(codes, 0, index) + event.getKeyCode();
        Logger3.logWarning(StringDecryptor.decryptOr("", (short) (MaskSource.nextInt() ^ 0xfffffbfc)),
                message);

        // Handled for both down and up events of the back key. Returning false lets normal
        // dispatch still see it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyHandler != null) {
                keyHandler.onKey(keyCode, event);
            } else {
                clearFocus();
            }
            return false;
        }
        // Every other key gets the default pre-IME handling.
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The menu action runs first. The listener is told afterwards, only for a paste and
        // whatever the result was.
        boolean result = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste && pasteListener != null) {
            pasteListener.onClick();
        }
        return result;
    }

    public void enableClearIcon() {
        this.clearIconEnabled = true;
    }

    public void disableClearIcon() {
        this.clearIconEnabled = false;
    }

    public boolean isClearIconEnabled() {
        return clearIconEnabled;
    }

    @Override
    public boolean performClick() {
        // The superclass result is dropped, and the click is reported as handled.
        super.performClick();
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (flagCorrection) {
            // super must run first because it fills outAttrs, which is then edited.
            InputConnection connection = super.onCreateInputConnection(outAttrs);
            int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;

            // Any action sharing a bit with Done (6) becomes Done: Next (5) gives 5 & 6 = 4, so 5
            // is cleared and 6 set. None (1) gives 0 and stays.
            if ((imeActions & EditorInfo.IME_ACTION_DONE) != flagZero) {
                outAttrs.imeOptions ^= imeActions;
                outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
            }

            if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != flagZero) {
                // Clearing this flag lets the keyboard show the action key instead of a plain
                // enter key.
                outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
            }

            return connection;
        }
        return super.onCreateInputConnection(outAttrs);
    }
}
