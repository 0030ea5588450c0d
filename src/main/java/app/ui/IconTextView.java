/*
 * A FrameLayout compound view that inflates a layout holding a container, two icons and a title
 * text, then configures them from XML attributes or setters. The attribute constructors read the
 * title, both icon resource ids, the background and the text colour, and pass each through the
 * matching public setter, so XML and code take the same path. The single-argument constructor only
 * inflates and leaves the layout defaults. Every setter needs initViews to have run first, because
 * it uses the child views found there.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class IconTextView extends FrameLayout {

    private ImageView leftIcon;
    private ImageView rightIcon;
    private AccessibleTextView titleView;
    /**
     * Assigned right after super in each constructor, because initViews and initAttrs both read
     * it.
     */
    private Context context;
    private FrameLayout container;

    public IconTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);
    }

    private void initViews() {
        // The layout is inflated into this view itself, so the lookups below search this view's
        // own children.
        inflate(context, ResourceIds15.iconTextViewLayout, this);
        container = (FrameLayout) findViewById(ReviewResourceIds.container);
        leftIcon = (ImageView) findViewById(ReviewResourceIds.leftIcon);
        rightIcon = (ImageView) findViewById(ReviewResourceIds.rightIcon);
        titleView = (AccessibleTextView) findViewById(ReviewResourceIds.title);
    }

    private void applyFont(AccessibleTextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), getResources().getString(ResourceIds10.fontPath)));
    }

    private void initAttrs(AttributeSet attrs) {
        initViews();
        // Passing 0 for both style arguments means no default style; values come only from the XML
        // attributes and the theme.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ResourceIds2.iconTextView, 0, 0);
        try {
            String title = typedArray.getString(ResourceIds2.iconTextViewTitle);
            int leftIcon = typedArray.getResourceId(ResourceIds2.iconTextViewLeftIcon, 0);
            int rightIcon = typedArray.getResourceId(ResourceIds2.iconTextViewRightIcon, 0);
            Drawable background = typedArray.getDrawable(ResourceIds2.iconTextViewBackground);
            int textColor = typedArray.getColor(ResourceIds2.iconTextViewTextColor, 0);
            setTitle(title);
            setLeftIcon(leftIcon);
            setRightIcon(rightIcon);
            setContainerBackground(background);
            setTitleColor(textColor);
        } finally {
            typedArray.recycle();
        }
    }

    public void setContainerBackground(Drawable drawable) {
        container.setBackground(drawable);
    }

    public void setRightIcon(int icon) {
        // A zero id hides the right icon but keeps its space, because an INVISIBLE view still
        // takes part in layout.
        if (0 == icon) {
            rightIcon.setVisibility(INVISIBLE);
        } else {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageDrawable(getResources().getDrawable(icon));
        }
    }

    public void setTitleColor(int colorTitle) {
        // A value of 0 counts as not set, so a fully transparent colour of 0 cannot be applied
        // through this method.
        if (colorTitle != 0)
            titleView.setTextColor(colorTitle);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
            // The content description adds a suffix to the title for accessibility services.
            titleView.setContentDescription(title + StringDecryptor.decryptShiftSub("}",(short)(RandomSource.nextInt() ^ -5331)));
        } else {
            titleView.setVisibility(GONE);
        }
        // The font is applied on every call, even when the title is hidden, and the typeface is
        // loaded from the assets each time.
        applyFont(titleView);
    }

    public void setLeftIcon(int icon) {
        // Unlike setRightIcon, a zero id leaves the left icon's visibility and image as they were
        // instead of hiding it.
        if (icon == 0)
            return;
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setImageDrawable(getResources().getDrawable(icon));
    }
}
