/*
 * A TextInputLayout that, when the counter or error display is turned off, clears one private
 * TextInputLayout field if it holds an empty ViewGroup. The field is found by reflection once, in
 * the static initialiser, using a computed name. If no field of that name exists, reflectedField
 * stays null and every cleanup call returns at once. Each setter calls super first and runs the
 * cleanup only when disabling, so the check sees the container as the superclass left it.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

public class TextInputLayoutFix extends TextInputLayout {

    private static final String TAG = TextInputLayoutFix.class.getSimpleName();
    private static final Field reflectedField;

    static {
        Field field = null;
        short seed = (short) (MaskSeed.value() ^ 0xd25);
        short offset = (short) (MaskSeed.value() ^ 0x3b0d);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point's index is shifted back by seed plus its position, then forward by
            // offset.
            codes[length] = transform.fromIndex(transform.toIndex(codePoint) - (seed + length) + offset);
            length++;
        }
        String fieldName = new String(codes, 0, length);
        // Look up the field using reflection:
        try {
            field = TextInputLayout.class.getDeclaredField(fieldName);
            // setAccessible lets get and set below reach a private field.
            field.setAccessible(true);
        } catch (NoSuchFieldException nsfe) {
        }
        reflectedField = field;
    }

    public TextInputLayoutFix(Context context) {
        super(context);
    }

    public TextInputLayoutFix(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TextInputLayoutFix(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private void clearEmptyChildContainer() {
        if (reflectedField == null) {
            return;
        }
        try {
            // The instanceof test also covers a null value, which makes the method return without
            // changing anything.
            Object object = reflectedField.get(this);
            if (!(object instanceof ViewGroup)) {
                return;
            }

            ViewGroup container = (ViewGroup)object;

            // Only an empty container is cleared; one that still holds children is left alone.
            if (container.getChildCount() == 0) {
                reflectedField.set(this, null);
            }
        } catch (IllegalAccessException iae) {
        }
    }

    @Override
    public void setCounterEnabled(boolean enabled) {
        super.setCounterEnabled(enabled);

        if (!enabled) {
            clearEmptyChildContainer();
        }
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);

        if (!enabled) {
            clearEmptyChildContainer();
        }
    }
}
