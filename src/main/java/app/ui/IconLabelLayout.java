/*
 * Compound view with an optional icon and label over a background frame, inflated from a layout
 * resource. The attribute constructors read the styled attributes, recycle them, inflate the
 * children, then call the setters in a fixed order. The context-only constructor only inflates.
 * Because setters for the same child run later in that order, setIconDrawable overrides
 * setIconResource and setFrameBackground replaces the oval from setFrameColor.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class IconLabelLayout extends FrameLayout {
    private AccessibleTextView label;
    private String text;
    private ImageView icon;
    private FrameLayout frame;
    /**
     * Zero means no resource; setIconResource hides the icon when given 0.
     */
    private int iconResId = 0, frameColor = 0;

    public IconLabelLayout(Context context) {
        super(context);
        initViews();
    }

    public IconLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public IconLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void initViews() {
        inflate(getContext(), LayoutIds.iconLabelLayout,this);
        icon = findViewById(ReviewResourceIds.iconLabelImage);
        label = findViewById(ReviewResourceIds.iconLabelLabel);
        frame = findViewById(ReviewResourceIds.iconLabelFrame);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                ResourceIds2.iconLabelAttrs, 0, 0);
        Drawable drawable;
        Drawable frameDrawable;
        try {
            iconResId = attributes.getResourceId(ResourceIds2.iconLabelIconRes, 0);
            frameColor = attributes.getResourceId(ResourceIds2.iconLabelFrameColor, 0);
            text = attributes.getString(ResourceIds2.iconLabelText);
            drawable=attributes.getDrawable(ResourceIds2.iconLabelIconDrawable);
            frameDrawable=attributes.getDrawable(ResourceIds2.iconLabelFrameDrawable);
        } finally {
            attributes.recycle();

        }
        // Children are inflated only now, after the attributes are read and before the setters,
        // which dereference icon, label and frame.
        initViews();
        setIconResource(iconResId);
        setFrameColor(frameColor);
        setLabelText(text);
        setIconDrawable(drawable);
        setFrameBackground(frameDrawable);
    }

    public void setIconResource(int resourceId) {
        iconResId = resourceId;
        // A resource id of 0 hides the icon and skips the drawable lookup.
        if (resourceId == 0) icon.setVisibility(GONE);
        else {
            icon.setVisibility(VISIBLE);
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResId));
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
    public void setFrameBackground(Drawable drawable){
        frame.setBackground(drawable);
    }

    public void setLabelText(String txt) {
        text = txt;
        if (!TextUtils.isEmpty(text)) {
            label.setVisibility(VISIBLE);
            label.setText(text);
            // The content description is the label text followed by a decoded suffix.
            label.setContentDescription(text + StringDecoder.decodeWithMask("", (short) (KeyMask.get() ^ 0xffffaa0d)));
        } else label.setVisibility(GONE);
    }

    public void setFrameColor(int colorResId) {
        frameColor = colorResId;
        // A new oval GradientDrawable is built on each call and replaces any current frame
        // background.
        final GradientDrawable circleShape = new GradientDrawable();
        circleShape.setShape(GradientDrawable.OVAL);
        circleShape.setColor(frameColor);
        frame.setBackground(circleShape);
    }
    public void setIconDrawable(Drawable drawable){
        // Unlike setIconResource, this always makes the icon visible, whatever drawable is passed.
        icon.setVisibility(VISIBLE);
        icon.setImageDrawable(drawable);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public View getLabel() {return label;}
}
