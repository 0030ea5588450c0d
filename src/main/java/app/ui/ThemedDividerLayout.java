package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// A linear layout whose dividers are a thin line in a colour of the theme.
public class ThemedDividerLayout extends LinearLayout {

    public ThemedDividerLayout(Context context) {
        super(context);
    }

    public ThemedDividerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemedDividerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDividerColor(int color) {
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(color);
        divider.setSize(1, 1);
        setDividerDrawable(divider);
    }
}
