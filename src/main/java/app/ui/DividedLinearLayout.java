/*
 * Vertical layout that draws dividers only between children and sets a fixed background. The
 * constructors that take attributes first record whether the XML supplied a divider and then run
 * the orientation setup, so the theme divider colour is applied only when none was given. The
 * context-only constructor always applies that colour.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * A linear layout with a divider displayed between the children.
 */
public class DividedLinearLayout extends ThemedDividerLayout {

    private boolean hasDividers;

    public DividedLinearLayout(Context context) {
        super(context);

        initOrientation();
    }

    public DividedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(attrs);
    }

    public DividedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(attrs);
    }

    private void initOrientation() {
        setOrientation(LinearLayout.VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        if (!hasDividers) {
            setDividerColor(ContextCompat.getColor(getContext(), ResourceIds11.dividerColor));
        }

        setBackgroundResource(ResourceIds30.dividerBackground);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds2.dividerLayout);

        // Read before initOrientation runs, because that method checks hasDividers; the typed
        // array is recycled straight after.
        hasDividers = a.hasValue(ResourceIds2.dividerLayoutDivider);

        a.recycle();

        initOrientation();
    }
}
