/*
 * A TextInputLayout subclass that, whenever the counter or error display is switched off, reads a
 * private view-group field by reflection and nulls it if the group has no children. The field
 * handle is resolved once in a static block. If the lookup fails, the exception is reported and
 * later checks do nothing.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

/**
 * Clears a reflected view group field of {@link TextInputLayout} once it has no children left.
 */

public class TextInputLayoutFix2 extends TextInputLayout {

    private static final Field reflectedField;

    static {
        Field field = null;
        // If TextInputLayout declares no field with this name, NoSuchFieldException is reported
        // and the handle stays null.
        String fieldName = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc596));
        try {
            //noinspection JavaReflectionMemberAccess
            field = TextInputLayout.class.getDeclaredField(fieldName);
            // setAccessible is required because the field is private, so get and set would
            // otherwise throw IllegalAccessException.
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            LogUtil.reportException(e);
        }

        reflectedField = field;
    }

    public TextInputLayoutFix2(Context context) {
        super(context);
    }

    public TextInputLayoutFix2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutFix2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCounterEnabled(boolean enabled) {
        super.setCounterEnabled(enabled);
        // The check runs after super, so it sees the group as the superclass left it.
        if (!enabled) clearEmptyIndicator();
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        if (!enabled) clearEmptyIndicator();
    }

    private void clearEmptyIndicator() {
        if (reflectedField == null) return;

        try {
            Object object = reflectedField.get(this);

            // A null value or one of another type is left alone.
            if (!(object instanceof ViewGroup)) return;

            ViewGroup indicatorArea = ((ViewGroup) object);
            // Only an empty group is cleared; a group that still holds the other indicator stays.
            if (indicatorArea.getChildCount() == 0) {
                reflectedField.set(this, null);
            }
        } catch (IllegalAccessException e) {
            LogUtil.reportException(e);
        }
    }
}
