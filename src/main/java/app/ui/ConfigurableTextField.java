/*
 * A labelled input field that takes its label and hint from layout attributes, blocks long press
 * and the cursor on its editor, and moves accessibility handling from the container and layout
 * onto the editor. Static getters expose the editor, the helper view and the stored strings to
 * other classes.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ConfigurableTextField extends LabeledInputLayout {
    private String labelText;
    private String hint;

    public ConfigurableTextField(Context context) {
        super(context);
        applyAccessibility();
    }

    public ConfigurableTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyAccessibility();
    }

    public ConfigurableTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyAccessibility();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Read through the theme with no default style, and recycled in finally so the array is
        // released even if reading throws. A missing attribute leaves labelText or hint null; the
        // one-argument constructor never calls this method, so there both stay null and the editor
        // keeps long press and its cursor.
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, ResourceIds2.TEXT_FIELD_STYLEABLE, 0, 0);
        try {
            this.labelText = styledAttrs.getString(ResourceIds2.LABEL_ATTR);
            this.hint = styledAttrs.getString(ResourceIds2.HINT_ATTR);
        } finally {
            styledAttrs.recycle();
        }
        getEditor().setLongClickable(false);
        getEditor().setCursorVisible(false);
    }

    private void applyAccessibility() {
        container.setAccessibilityDelegate(null);
        inputLayout.setAccessibilityDelegate(null);
        editor.setAccessibilityDelegate(new QrAccessibilityDelegate(this));
    }

    public static ClearEditText getErrorView(ConfigurableTextField field) {
        return field.editor;
    }

    public static AccessibleTextView getFieldView(ConfigurableTextField field) {
        return field.helperView;
    }

    public static String getHint(ConfigurableTextField field) {
        return field.hint;
    }

    public static AccessibleTextView getFieldEditor(ConfigurableTextField field) {
        return field.helperView;
    }

    public static String getLabelText(ConfigurableTextField field) {
        return field.labelText;
    }
}
