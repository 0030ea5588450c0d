/*
 * An AppCompatEditText whose one- and two-argument constructors both chain into the three-argument
 * one. As a result, FontStyler applies the font from the attributes and default style however the
 * view is created.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class StyledEditText extends AppCompatEditText {
    public StyledEditText(Context context) {
        this(context, null);
    }

    public StyledEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StyledEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Runs after the superclass constructor, so the view is fully built before the font is
        // applied.
        FontStyler.applyFont(this, attributeSet, i);
    }
}
