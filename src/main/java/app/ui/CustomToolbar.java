/*
 * A Toolbar that inflates its own layout with a title, a subtitle and three icon slots, and drives
 * those views through its own setters instead of the Toolbar's built-in title. The constructors
 * that take an AttributeSet read styled attributes for the title, the subtitle, the icon resources
 * and their descriptions, and pass them through the same public setters. The context field is set
 * on every constructor path and is used to load font assets, so the font helpers work only after
 * construction. Icon setters treat resource id 0 as no icon: some leave the view as it is and
 * others hide it.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;

import java.util.Arrays;

public class CustomToolbar extends Toolbar {

    private AccessibleTextView titleView;
    private AccessibleTextView subtitleView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView rightSecondIcon;
    /**
     * Set by the Context-only constructor directly and by applyAttributes otherwise;
     * applyTitleFont and applyFontAsset read it to open assets.
     */
    private Context context;

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this toolbar itself, so the child views exist before the
        // findViewById lookups below.
        inflate(getContext(), R.layout.toolbar_more, this);
        leftIcon = (ImageView) findViewById(R.id.left_icon);
        titleView = (AccessibleTextView) findViewById(R.id.title);
        subtitleView = (AccessibleTextView) findViewById(R.id.subtitle);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        rightSecondIcon = (ImageView) findViewById(R.id.right_second_icon);
        // Must come after the lookups, because it calls setters that use those views.
        applyAttributes(context, attrs);
    }

    /**
     * This constructor never calls applyAttributes, so no title, subtitle or icon is set until a
     * caller uses the setters.
     */
    public CustomToolbar(Context context) {
        super(context);
        this.context = context;

        inflate(getContext(), R.layout.toolbar_more, this);
        leftIcon = (ImageView) findViewById(R.id.left_icon);
        titleView = (AccessibleTextView) findViewById(R.id.title);
        subtitleView = (AccessibleTextView) findViewById(R.id.subtitle);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        rightSecondIcon = (ImageView) findViewById(R.id.right_second_icon);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.toolbar_more, this);
        leftIcon = (ImageView) findViewById(R.id.left_icon);
        titleView = (AccessibleTextView) findViewById(R.id.title);
        subtitleView = (AccessibleTextView) findViewById(R.id.subtitle);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        rightSecondIcon = (ImageView) findViewById(R.id.right_second_icon);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // A missing attribute comes back as a null string or a 0 resource id: a null subtitle and
        // a 0 left or right icon leave those views unchanged, a 0 second right icon hides it, and
        // the title is always set, even to null.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrs.TOOLBAR);
        String title = a.getString(StyleAttrs.TITLE);
        String subtitle = a.getString(StyleAttrs.SUBTITLE);
        int leftIconResource = a.getResourceId(StyleAttrs.LEFT_ICON, 0);
        int rightIconResource = a.getResourceId(StyleAttrs.RIGHT_ICON, 0);
        int rightSecondIconResource = a.getResourceId(StyleAttrs.RIGHT_SECOND_ICON, 0);

        // setTitle runs first because it hides the subtitle; setSubtitle then shows it again only
        // when a subtitle string exists.
        setTitle(title);
        setSubtitle(subtitle);
        setLeftIconResource(leftIconResource);
        setRightIconResource(rightIconResource);
        setRightSecondIconResource(rightSecondIconResource);
        setLeftIconDescription(a.getString(StyleAttrs.LEFT_ICON_DESCRIPTION));
        setRightIconDescription(a.getString(StyleAttrs.RIGHT_ICON_DESCRIPTION));
        setRightSecondIconDescription(a.getString(StyleAttrs.RIGHT_SECOND_ICON_DESCRIPTION));
    }

    /**
     * Loads the typeface named by the toolbarFont string resource from assets on every call, for
     * both the title and the subtitle.
     */
    private void applyTitleFont(AccessibleTextView view) {
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                getResources().getString(ResourceIds10.toolbarFont));
        view.setTypeface(font);
    }

    /**
     * The size arrives in pixels from getDimension and is divided by density before being set as
     * sp, e.g. 48 px at density 3.0 is set as 16 sp.
     */
    private void applyTextSize(AccessibleTextView textView, float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                (size / getResources().getDisplayMetrics().density));
    }

    /**
     * The asset name comes straight from the style's fontFamily attribute and must name a font
     * file under assets.
     */
    private void applyFontAsset(AccessibleTextView textView, String fontAssetName) {
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                fontAssetName);
        textView.setTypeface(font);
    }

    public int getLeftIconId() {
        return leftIcon.getId();
    }

    public void setRightIconResource(int rightIconResource) {
        // Id 0 returns early and leaves the icon neither hidden nor cleared; setRightIcon with 0
        // is the way to hide it.
        if (rightIconResource == 0) return;
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageDrawable(getResources().getDrawable(rightIconResource));
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public void setRightSecondIconVisible(boolean visible) {
        rightSecondIcon.setVisibility(visible ? VISIBLE : GONE);

    }

    public int getRightSecondIconId() { return rightSecondIcon.getId(); }

    /**
     * Requires the title's parent to be a LinearLayout, or the cast throws.
     */
    public void setTitleMarginStart(int marginStart) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView
                .getLayoutParams();
        layoutParams.setMarginStart(marginStart);
        titleView.setLayoutParams(layoutParams);
    }

    public String getLeftIconDescription() {
        // Expects a content description to have been set, since toString is called on it directly;
        // the two other description getters below rely on the same thing.
        return leftIcon.getContentDescription().toString();
    }

    public String getRightIconDescription() {
        return rightIcon.getContentDescription().toString();
    }

    public void setRightSecondIcon(int rightSecondIcon, OnClickListener onClickListener) {
        // Id 0 hides the icon and removes its listener; any other id shows the drawable with the
        // given listener, which may be null.
        if (rightSecondIcon == 0) {
            this.rightSecondIcon.setVisibility(GONE);
            this.rightSecondIcon.setOnClickListener(null);
        }
        else {
            this.rightSecondIcon.setVisibility(VISIBLE);
            this.rightSecondIcon.setImageDrawable(getResources().getDrawable(rightSecondIcon));
            this.rightSecondIcon.setOnClickListener(onClickListener);
        }
    }

    public int getRightIconId() {return rightIcon.getId();}

    public void setTitleStyle(final int resId) {
        int[] android_styleable_TextAppearance = {
                android.R.attr.textColor,
        android.R.attr.textSize,
                android.R.attr.fontFamily };
        // obtainStyledAttributes needs the attribute ids in ascending order, and indices 0, 1 and
        // 2 below are read as size, color and font name, so they depend on the sorted order and
        // not on the order written above.
        Arrays.sort(android_styleable_TextAppearance); // needed
        TypedArray a = getContext().obtainStyledAttributes(resId,
                android_styleable_TextAppearance);
        float size = a.getDimension(0, resId);
        int colorId = a.getColor(1, resId);
        String fontAssetName = a.getString(2);
        titleView.setTextColor(colorId);
        applyTextSize(titleView, size);
        applyFontAsset(titleView, fontAssetName);
        // invalidate and requestLayout make the new color, size and font take effect; the
        // TypedArray is recycled only after every read.
        invalidate();
        requestLayout();
        a.recycle();
    }

    public Drawable getLeftIconDrawable() {
        return leftIcon.getDrawable();
    }

    public AccessibleTextView getTitleView() {
        return titleView;
    }

    /**
     * Same rules as setRightSecondIcon, applied to the first right icon: 0 hides it and clears its
     * listener.
     */
    public void setRightIcon(int rightIcon, OnClickListener onClickListener) {
        if (rightIcon == 0) {
            this.rightIcon.setVisibility(GONE);
            this.rightIcon.setOnClickListener(null);
        }
        else {
            this.rightIcon.setVisibility(VISIBLE);
            this.rightIcon.setImageDrawable(getResources().getDrawable(rightIcon));
            this.rightIcon.setOnClickListener(onClickListener);
        }
    }

    public void setRightIconDescription(String description) {
        rightIcon.setContentDescription(description);
    }

    public AccessibleTextView getSubtitleView() {
        return subtitleView;
    }

    public void setSubtitle(String subtitle) {
        // A null subtitle is ignored and leaves visibility as it was; any other value makes both
        // the title and the subtitle visible.
        if (subtitle == null) {
            return;
        }
        titleView.setVisibility(VISIBLE);
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(subtitle);
        applyTitleFont(subtitleView);
    }

    public String getRightSecondIconDescription() {
        return rightSecondIcon.getContentDescription().toString();
    }

    public void setRightSecondIconDescription(String description) {
        rightSecondIcon.setContentDescription(description);
    }

    @Override
    public String getTitle() {
        // Returns the custom title view's text rather than the Toolbar's own title.
        return titleView.getText().toString();
    }

    public Drawable getRightIconDrawable() {
        return rightIcon.getDrawable();
    }

    public void setLeftIconResource(int leftIconResource) {
        if (leftIconResource == 0) return;
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setImageDrawable(getResources().getDrawable(leftIconResource));
    }

    /**
     * Hides the subtitle on every call, so setSubtitle must come after setTitle for both to show.
     */
    public void setTitle(String title) {
        subtitleView.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        subtitleView.setVisibility(GONE);
        titleView.setText(title);
        applyTitleFont(titleView);
    }

    /**
     * Same steps and index order as setTitleStyle, applied to the subtitle view.
     */
    public void setSubtitleStyle(final int resId) {
        int[] android_styleable_TextAppearance = {
                    android.R.attr.textColor,
            android.R.attr.textSize,
                    android.R.attr.fontFamily };
        Arrays.sort(android_styleable_TextAppearance); // needed
        TypedArray a = getContext().obtainStyledAttributes(resId,
                android_styleable_TextAppearance);
        float size = a.getDimension(0, resId);
        int colorId = a.getColor(1, resId);
        String fontAssetName = a.getString(2);
        subtitleView.setTextColor(colorId);
        applyTextSize(subtitleView, size);
        applyFontAsset(subtitleView, fontAssetName);
        invalidate();
        requestLayout();
        a.recycle();
    }

    public void setTitleDescription(String description) {
        titleView.setContentDescription(description);
    }

    /**
     * Passes a null listener, so a non-zero id shows the icon without click handling and 0 hides
     * it.
     */
    public void setRightSecondIconResource(int rightSecondIconResource) {
        setRightSecondIcon(rightSecondIconResource, null);
    }

    public String getSubtitleText() {
        return subtitleView.getText().toString();
    }

    public Drawable getRightSecondIconDrawable() {
        return rightSecondIcon.getDrawable();
    }

    public void setLeftIconDescription(String description) {
        leftIcon.setContentDescription(description);
    }
}
