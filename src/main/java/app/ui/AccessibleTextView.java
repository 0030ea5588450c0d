/*
 * A text view that reads styling and two behaviour flags from layout attributes, adds letter and
 * line spacing helpers, and decides how click listeners are attached from those flags. Styling
 * from a ThemeStyle always goes through TextViewStyler.applyStyle, whichever of the four setter
 * names a screen calls. The flags are read once, at construction, so setOnClickListener sees the
 * values the layout gave.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class AccessibleTextView extends AppCompatTextView {
    /**
     * Starts false and is replaced by the layout attribute (default true) only in the constructors
     * that receive attributes; a view built with the context alone keeps false and drops every
     * click listener.
     */
    public boolean clickable = false;
    public boolean expanded;

    public AccessibleTextView(Context context) {
        super(context);
    }

    public AccessibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(attrs);
    }

    public AccessibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(attrs);
    }

    /**
     * Styling attributes go through TextViewStyler first; then the clickable and expanded flags
     * are read, clickable defaulting to true and expanded to false when the layout omits them.
     */
    private void readAttributes(AttributeSet attrs) {
        TextViewStyler.applyAttributes(this.getContext(), attrs, this);
        TypedArray styledAttrs = this.getContext().obtainStyledAttributes(attrs, ResourceIds2.TEXT_VIEW_STYLEABLE);
        this.clickable = styledAttrs.getBoolean(ResourceIds2.CLICKABLE_ATTR, true);
        this.expanded = styledAttrs.getBoolean(ResourceIds2.EXPANDED_ATTR, false);
    }

    public void setLetterSpacingCompat(float spacing) {
        // setLetterSpacing only exists from Lollipop on; on older devices the call is skipped and
        // letter spacing stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setLetterSpacing(spacing);
        }
    }

    public void setLineSpacingSp(int spacing) {
        // The int is first turned into an sp value by pxToSp, then applyDimension converts that sp
        // value back to pixels with the display metrics; the result is added as extra space with a
        // multiplier of 1.0, so normal line height is kept.
        float extra = AccessibilityUtil.pxToSp(this.getContext(), spacing);
        extra = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, extra, this.getContext().getResources().getDisplayMetrics());
        this.setLineSpacing(extra, 1.0F);
    }

    // Listeners are only attached when clickable; unless expanded they are debounced.
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (this.clickable) {
            super.setOnClickListener(!this.expanded ? new DebouncedClickListener(listener) : listener);
        }
    }

    public void setThemeStyle(ThemeStyle style) {
        TextViewStyler.applyStyle(this.getContext(), style, this);
    }

    // Screens set the text style under these names as well.
    public void applyStyle(ThemeStyle style) {
        setThemeStyle(style);
    }

    public void applyFont(ThemeStyle style) {
        setThemeStyle(style);
    }

    public void setTextStyle(ThemeStyle style) {
        setThemeStyle(style);
    }
}
