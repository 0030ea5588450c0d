/*
 * A FrameLayout card that sets its elevation, optional padding and background from resources when
 * it is built. Constructors that take attributes read paddingEnabled before initView, so the XML
 * value decides whether padding is applied. The context-only constructor keeps the default of
 * true. The corner radius can be changed later, but only while the background is a
 * GradientDrawable.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class RoundedCardView extends FrameLayout {
    /**
     * Defaults to true. It must be set before initView runs, because padding is applied only
     * there.
     */
    private boolean paddingEnabled = true;

    /**
     * Clears all padding, including the card padding that initView applied.
     */
    public void resetPadding() {
        setPadding(0, 0, 0, 0);
    }

    public RoundedCardView(Context context) {
        super(context);
        initView();
    }

    public RoundedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before initView so that paddingEnabled is known when padding is
        // applied.
        readAttributes(attrs);
        initView();
    }

    public RoundedCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initView();
    }

    private void initView() {
        Context context = getContext();
        int elevation = AccessibilityUtil.getDimenPixels(context, ResourceIds28.cardElevation);

        applyElevation(elevation);

        if (paddingEnabled) {
            int paddingVertical = AccessibilityUtil.getDimenPixels(context, ResourceIds28.cardPaddingVertical);
            int paddingHorizontal = AccessibilityUtil.getDimenPixels(context, ResourceIds28.cardPaddingHorizontal);
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }

        setBackgroundResource(ResourceIds30.cardBackground);
    }

    private void readAttributes(AttributeSet attrs) {

        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds2.roundedCardView);

        // Read the paddingEnabled attribute
        paddingEnabled = typedArray.getBoolean(ResourceIds2.roundedCardViewPaddingEnabled, true);

        // Remember to always recycle the TypedArray after using it
        typedArray.recycle();
    }

    public void applyElevation(float elevation) {
        ViewCompat.setElevation(this, elevation);
    }

    /**
     * Does nothing unless the background is a GradientDrawable; a background of any other drawable
     * type keeps its shape.
     */
    public void setCornerRadius2(float corner) {
        Drawable drawable = getBackground();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setCornerRadius(corner);
        }
    }

    public void applyDefaultCornerRadius() {

        // The pixel size of the dimension resource is widened to float for use as the radius.
        float corner = AccessibilityUtil.getDimenPixels(getContext(), ResourceIds28.cardCornerRadius);

        setCornerRadius2(corner);
    }
}
