/*
 * Text field that applies a font named in its XML attributes and tracks two flags: whether a
 * validation icon is set and whether it shows the error state. setErrorState puts the error or
 * valid drawable on the right, and clearIfEmpty removes it and resets both flags when the given
 * text is blank.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

public class ValidatedEditText extends EditText {
    private boolean iconSet = false;
    private boolean errorIconShown = false;

    public ValidatedEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The font name comes from styled attributes; recycle runs on both the normal path and the
        // throwing path.
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, AttrIds4.ATTRS_ONE_LAYOUT, 0, 0);
        try {
            String string = typedArrayObtainStyledAttributes.getString(AttrIds4.ATTR_FONT_NAME);
            // Typeface loading is skipped in the layout editor and when the name is null or blank.
            if (!isInEditMode()) {
                if (!StringUtils2.isNullOrBlank(string)) {
                    setTypeface(AppUtils.loadTypeface(context, String.format(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 29999)), string)));
                }
            }
            typedArrayObtainStyledAttributes.recycle();
        } catch (Throwable th) {
            typedArrayObtainStyledAttributes.recycle();
            // The throwable is rethrown after recycling, so construction still fails.
            throw th;
        }
    }

    public String getTrimmedText() {
        return getText().toString().trim();
    }

    public void clearIfEmpty(String str) {
        // Text that is not blank leaves both flags and the drawable unchanged.
        if (StringUtils2.isNullOrBlank(str)) {
            this.iconSet = false;
            this.errorIconShown = false;
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public boolean hasIconSet() {
        return this.iconSet;
    }

    public boolean isErrorIconShown() {
        return this.errorIconShown;
    }

    public void setErrorState(boolean error) {
        // Every call marks the icon as set, whichever state it shows.
        this.iconSet = true;
        if (error) {
            this.errorIconShown = true;
            // The right-hand drawable id comes from AppConfig4.getMinLength for the error state
            // and from getMaxLength for the valid state.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, AppConfig4.getMinLength(), 0);
        } else {
            this.errorIconShown = false;
            setCompoundDrawablesWithIntrinsicBounds(0, 0, AppConfig4.getMaxLength(), 0);
        }
    }
}
