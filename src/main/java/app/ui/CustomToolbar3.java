/*
 * Toolbar that inflates its own layout with a left icon, a title text view and a right icon, and
 * exposes them through getters and setters. Each constructor inflates first and then looks up the
 * three views, so the setters depend on inflation having run. When XML attributes are given,
 * readAttributes applies the title and icons from the customToolbar styleable. applyTextAppearance
 * restyles the title from a text-appearance resource and loads the font family as an asset path.
 * Fonts load through the context field, which the one-argument constructor sets directly and the
 * others set through readAttributes.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;

public class CustomToolbar3 extends Toolbar {

    private ImageView leftIcon;
    private AccessibleTextView titleView;
    private ImageView rightIcon;
    private Context context;

    public CustomToolbar3(final Context context) {
        super(context);
        // Set here because this constructor skips readAttributes, which is where the other
        // constructors store the context used for font loading.
        this.context = context;
        // Inflation must come before the findViewById calls below; attaching to this toolbar makes
        // the three views its children.
        inflate(getContext(), ResourceIds15.toolbarLayout, this);

        this.leftIcon = findViewById(ReviewResourceIds.toolbarLeftIcon);
        this.titleView = findViewById(ReviewResourceIds.toolbarTitle);
        this.rightIcon = findViewById(ReviewResourceIds.toolbarRightIcon);
    }

    public CustomToolbar3(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), ResourceIds15.toolbarLayout, this);

        this.leftIcon = findViewById(ReviewResourceIds.toolbarLeftIcon);
        this.titleView = findViewById(ReviewResourceIds.toolbarTitle);
        this.rightIcon = findViewById(ReviewResourceIds.toolbarRightIcon);

        readAttributes(context, attrs);
    }

    public CustomToolbar3(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), ResourceIds15.toolbarLayout, this);

        this.leftIcon = findViewById(ReviewResourceIds.toolbarLeftIcon);
        this.titleView = findViewById(ReviewResourceIds.toolbarTitle);
        this.rightIcon = findViewById(ReviewResourceIds.toolbarRightIcon);

        readAttributes(context, attrs);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {

        this.context = context;

        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, ResourceIds2.customToolbar);
        final String title = attributes.getString(ResourceIds2.customToolbarTitle);
        // A missing icon attribute yields 0, which the icon setters ignore, leaving that icon as
        // the layout declares it.
        final int leftIcon = attributes.getResourceId(ResourceIds2.customToolbarLeftIcon, 0);
        final int rightIcon = attributes.getResourceId(ResourceIds2.customToolbarRightIcon, 0);

        // The title view is made visible even when the title attribute is absent.
        setTitleText(title);
        setLeftIcon(leftIcon);
        setRightIcon(rightIcon);
    }

    private void applyDefaultFont(AccessibleTextView view) {
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), getResources().getString(ResourceIds10.defaultFontPath));
        view.setTypeface(typeface);
    }

    private void setTextSizeDp(AccessibleTextView view, float size) {
        // getDimension yields pixels; dividing by density before passing SP units turns, for
        // example, 48 px at density 3 into a size of 16 SP.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size / getResources().getDisplayMetrics().density);
    }

    public void applyTextAppearance(final int resid) {

        final int[] attributes = new int[] {
                android.R.attr.textColor,
                android.R.attr.textSize,
                android.R.attr.fontFamily,
        };

        // Sorted so the indices below follow attribute id order
        Arrays.sort(attributes);

        final TypedArray array = getContext().obtainStyledAttributes(resid, attributes);

        // After sorting, index 0 is textSize, 1 is textColor and 2 is fontFamily, which is what
        // these three reads assume.
        final float textSize = array.getDimension(0, resid);
        final int textColor = array.getColor(1, resid);
        final String fontFamily = array.getString(2);

        titleView.setTextColor(textColor);
        setTextSizeDp(titleView, textSize);
        // applyFont uses fontFamily as an asset path, so the appearance must name a font file
        // under assets.
        applyFont(titleView, fontFamily);

        // A new size or font can change the title's measured bounds, so the toolbar is both
        // redrawn and laid out again.
        this.invalidate();
        this.requestLayout();

        // Recycled only after all three values are read, since a recycled TypedArray must not be
        // read again.
        array.recycle();
    }

    private void applyFont(AccessibleTextView view, final String fontFamily) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontFamily);
        view.setTypeface(typeface);
    }

    public ImageView getLeftIcon() {
        return this.leftIcon;
    }

    public void setLeftIcon(final int icon) {
        // Zero means no resource; the icon then keeps its current drawable and visibility.
        if (icon == 0) {
            return;
        }

        leftIcon.setVisibility(VISIBLE);
        this.leftIcon.setImageDrawable(getResources().getDrawable(icon));
    }

    public void setRightIcon(final int icon) {
        if (icon == 0) {
            return;
        }

        rightIcon.setVisibility(VISIBLE);
        this.rightIcon.setImageDrawable(getResources().getDrawable(icon));
    }

    @Override
    public String getTitle() {
        // Returns the inflated title view's text rather than the base Toolbar's title, so it
        // reflects setTitleText.
        return (titleView.getText().toString());
    }

    public void setTitleText(final String title) {
        titleView.setVisibility(VISIBLE);
        this.titleView.setText(title);
    }

    public int getLeftIconId() {
        return this.leftIcon.getId();
    }

    public AccessibleTextView getTitleView() { return this.titleView; }

    public int getRightIconId() {
        return this.rightIcon.getId();
    }

    public Drawable getLeftDrawable() {
        return this.leftIcon.getDrawable();
    }

    public Drawable getRightDrawable() {
        return this.rightIcon.getDrawable();
    }

}
