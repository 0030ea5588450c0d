/*
 * Card view that inflates its own layout and offers setters for the icon, title, subtitle, badge,
 * accent colour and container description. The constructors that take attributes read an icon
 * resource and a colour from the styled attributes, then inflate and apply both; the context-only
 * constructor just inflates. The accent colour paints both the border and the fill of the stroke
 * view's GradientDrawable background.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class StatusCardLayout extends ConstraintLayout {
    /**
     * Border width handed to setStroke, in pixels; every constructor sets it to 5.
     */
    public final int strokeWidth;
    private AccessibleTextView subtitleView;
    private AccessibleTextView badgeView;
    private int accentColor;
    private AccessibleTextView titleView;
    private View strokeView;
    private int iconResId;
    private ConstraintLayout container;
    private ImageView iconView;

    public StatusCardLayout(Context context) {
        super(context);
        this.strokeWidth = 5;
        // No icon or colour is applied on this path until the setters are called.
        initViews();
    }

    public StatusCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeWidth = 5;
        readAttributes(context, attrs);
    }

    public StatusCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.strokeWidth = 5;
        readAttributes(context, attrs);
    }

    private void initViews() {
        // Passing this as root attaches the inflated views to the card, so the lookups below
        // search that content.
        inflate(getContext(), ResourceIds15.statusCardLayout, this);

        this.container = findViewById(ReviewResourceIds.cardContainer);
        this.titleView = findViewById(ReviewResourceIds.cardTitle);
        this.strokeView = findViewById(ReviewResourceIds.cardStroke);
        this.iconView = findViewById(ReviewResourceIds.cardIcon);
        this.subtitleView = findViewById(ReviewResourceIds.cardSubtitle);
        this.badgeView = findViewById(ReviewResourceIds.cardBadge);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Any attribute that is missing falls back to 0, for the icon id and for the colour alike.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, ResourceIds2.statusCardAttrs, 0, 0);

        try {
            this.iconResId = arr.getResourceId(ResourceIds2.statusCardIcon, 0);
            this.accentColor = arr.getColor(ResourceIds2.statusCardColor, 0);
        } finally {
            // recycle sits in finally so the TypedArray is released even if reading fails.
            arr.recycle();
        }

        // initViews must run before the setters, because they dereference iconView and strokeView.
        initViews();
        setIconResource(this.iconResId);
        // A colour of 0 is still applied, which gives a transparent border and fill.
        setAccentColor(this.accentColor);
    }

    public void setIconResource(int iconResource) {
        this.iconView.setImageResource(iconResource);
    }

    public void setCardDescription(String description) {
        this.container.setContentDescription(description);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        this.subtitleView.setText(subtitle);
    }

    public void setAccentColor(int color) {
        // The cast requires the stroke view's background to be a GradientDrawable; any other
        // drawable throws ClassCastException. Example: 0xFFFF0000 gives a red 5-pixel border with
        // a red fill.
        GradientDrawable drawable = (GradientDrawable) this.strokeView.getBackground();
        drawable.setStroke(this.strokeWidth, color);
        drawable.setColor(color);
    }

    public void setBadgeText(String s) {
        this.badgeView.setText(s);
        // Any text, even empty, makes the badge visible, and this class has no call that hides it
        // again.
        this.badgeView.setVisibility(View.VISIBLE);
    }
}
