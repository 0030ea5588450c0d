/*
 * A LinearLayout list row that inflates a fixed layout and exposes setters for its text lines and
 * its icon. Each text setter hides its view when the text is null or empty. Otherwise it shows the
 * view, sets the text, and sets a content description of the text, usually with an appended
 * suffix. The two- and three-argument constructors read XML attributes once and push them through
 * those same setters, so inflated rows follow the same visibility rules.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ListItemView extends LinearLayout {
    private AccessibleTextView actionView;
    private AccessibleTextView badgeView;
    private AccessibleTextView captionView;
    /**
     * Used for inflation, asset access and theme lookups.
     */
    private Context context;
    private AccessibleTextView detailView;
    private AccessibleTextView hintView;
    private IconLabelLayout iconView;
    private LinearLayout leadingContainer;
    private AccessibleTextView subtitleView;
    private LinearLayout trailingContainer;
    private AccessibleTextView titleView;

    /**
     * Rows created in code skip attribute parsing, so each view keeps the layout's initial state
     * until a setter runs.
     */
    public ListItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * Must run before any setter: every view field is null until findViewById fills it here.
     */
    private void initViews() {
        inflate(context, ResourceIds15.listItemLayout, this);
        titleView = (AccessibleTextView) findViewById(ViewIds2.listItemTitle);
        subtitleView = (AccessibleTextView) findViewById(ViewIds2.listItemSubtitle);
        detailView = (AccessibleTextView) findViewById(ViewIds2.listItemDetail);
        captionView = (AccessibleTextView) findViewById(ViewIds2.listItemCaption);
        actionView = (AccessibleTextView) findViewById(ViewIds2.listItemAction);
        badgeView = (AccessibleTextView) findViewById(ViewIds2.listItemBadge);
        iconView = (IconLabelLayout) findViewById(ViewIds2.listItemIcon);
        hintView = (AccessibleTextView) findViewById(ViewIds2.listItemHint);
        leadingContainer = (LinearLayout) findViewById(ViewIds2.listItemLeadingContainer);
        trailingContainer = (LinearLayout) findViewById(ViewIds2.listItemTrailingContainer);
    }

    /**
     * Attributes missing from the XML come back as null strings, a 0 resource id or a 0 colour, so
     * their setters hide the absent text lines. The TypedArray is recycled in finally, even if a
     * setter throws.
     */
    private void initAttributes(AttributeSet attrs) {
        initViews();
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, ResourceIds2.listItemViewAttrs, 0, 0);
        try {
            String string = attributes.getString(ResourceIds2.listItemViewTitle);
            String string2 = attributes.getString(ResourceIds2.listItemViewSubtitle);
            String string3 = attributes.getString(ResourceIds2.listItemViewDetail);
            String string4 = attributes.getString(ResourceIds2.listItemViewCaption);
            String string5 = attributes.getString(ResourceIds2.listItemViewAction);
            String string6 = attributes.getString(ResourceIds2.listItemViewBadge);
            String string7 = attributes.getString(ResourceIds2.listItemViewIconLabel);
            int resourceId = attributes.getResourceId(ResourceIds2.listItemViewIconResource, 0);
            int color = attributes.getColor(ResourceIds2.listItemViewIconColor, 0);
            Drawable drawable = attributes.getDrawable(ResourceIds2.listItemViewIconDrawable);
            Drawable drawable2 = attributes.getDrawable(ResourceIds2.listItemViewIconBackground);
            setTitle(string);
            setSubtitle(string2);
            setDetail(string3);
            setCaption(string4);
            setActionText(string5);
            setBadge(string6);
            setIconLabel(string7);
            setIconResource(resourceId);
            setIconDrawable(drawable);
            setIconColor(color);
            setIconBackground(drawable2);
        } finally {
            attributes.recycle();
        }
    }

    private void applyTypeface(AccessibleTextView accessibleTextView) {
        // Loads a typeface from the asset path held in resources on every call. Every text setter
        // except setTitle calls this, even after hiding its view.
        accessibleTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), getResources().getString(ResourceIds10.typefaceAssetPath)));
    }

    public AccessibleTextView getHintView() {
        return hintView;
    }

    public View getActionView() {
        return actionView;
    }

    public void setActionText(String str) {
        // Showing an action hides the hint. An empty action hides only the action and leaves the
        // hint as it was.
        if (!TextUtils.isEmpty(str)) {
            hintView.setVisibility(View.GONE);
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(str);
            // The description is the action text followed by a suffix from
            // StringDecryptor.decryptXor, keyed from SeedGenerator2.
            actionView.setContentDescription(str + StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2526)));
        } else {
            actionView.setVisibility(View.GONE);
        }
        applyTypeface(actionView);
    }

    public void setHintText(String str) {
        // Showing a hint does not hide the action. Its description is the plain text, with no
        // suffix.
        if (!TextUtils.isEmpty(str)) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(str);
            hintView.setContentDescription(str);
        } else {
            hintView.setVisibility(View.GONE);
        }
        applyTypeface(hintView);
    }

    /**
     * The colour goes to the icon's frame, as does setIconBackground's drawable. A 0 from a
     * missing attribute is passed through unchanged.
     */
    public void setIconColor(int color) {
        iconView.setFrameColor(color);
    }

    public void setCaption(String str) {
        if (!TextUtils.isEmpty(str)) {
            captionView.setVisibility(View.VISIBLE);
            captionView.setText(str);
            // The description suffix raises each literal code point by three times the key plus
            // its position.
            short key = (short) (SeedGenerator2.nextInt() ^ 0x3eb3);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.of(codePoint);
                codePoints[index] = transform.fromValue(key + key + key + index + transform.toValue(codePoint));
                index++;
            }
            captionView.setContentDescription(str + new String(codePoints, 0, index));
        } else {
            captionView.setVisibility(View.GONE);
        }
        applyTypeface(captionView);
    }

    public void setTitle(String str) {
        // No custom typeface is applied here, so the title keeps whatever typeface the layout
        // gives it.
        if (!TextUtils.isEmpty(str)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(str);
            // Each code point is raised by the key plus its position, then lowered by the offset.
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x7903);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x593d);
            int[] codePoints = new int["8".length()];
            CodePointCursor cursor = new CodePointCursor("8");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.of(codePoint);
                codePoints[index] = transform.fromValue(key + index + transform.toValue(codePoint) - offset);
                index++;
            }
            titleView.setContentDescription(str + new String(codePoints, 0, index));
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setSubtitle(String str) {
        if (!TextUtils.isEmpty(str)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(str);
            subtitleView.setContentDescription(str + StringDecryptor.decryptShift("\t", (short) (RandomSource.nextInt() ^ 0xffffaf39)));
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        applyTypeface(subtitleView);
    }

    public void setDetail(String str) {
        if (!TextUtils.isEmpty(str)) {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(str);
            // Each code point is lowered by twice the key plus its position.
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x583f);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.of(codePoint);
                codePoints[index] = transform.fromValue(transform.toValue(codePoint) - (key + key + index));
                index++;
            }
            detailView.setContentDescription(str + new String(codePoints, 0, index));
        } else {
            detailView.setVisibility(View.GONE);
        }
        applyTypeface(detailView);
    }

    public void setBadge(String str) {
        if (!TextUtils.isEmpty(str)) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(str);
            // Each code point is raised by twice the key plus its position.
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x456f);
            int[] codePoints = new int["7".length()];
            CodePointCursor cursor = new CodePointCursor("7");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.of(codePoint);
                codePoints[index] = transform.fromValue(key + key + index + transform.toValue(codePoint));
                index++;
            }
            badgeView.setContentDescription(str + new String(codePoints, 0, index));
        } else {
            badgeView.setVisibility(View.GONE);
        }
        applyTypeface(badgeView);
    }

    public void setIconLabel(String str) {
        iconView.setLabelText(str);
    }

    public void setIconDrawable(Drawable drawable) {
        iconView.setIconDrawable(drawable);
    }

    public void setIconResource(int resourceId) {
        iconView.setIconResource(resourceId);
    }

    public void setIconBackground(Drawable drawable) {
        iconView.setFrameBackground(drawable);
    }

    public void setCaptionSpannable(SpannableString spannableString) {
        // The shown text keeps its spans. The description uses the string form, which drops them,
        // plus a suffix.
        if (!TextUtils.isEmpty(spannableString)) {
            captionView.setVisibility(View.VISIBLE);
            captionView.setText(spannableString);
            captionView.setContentDescription(((Object) spannableString) + StringDecryptor.decryptWithIndex("", (short) (SeedGenerator.seedInt() ^ 0xffffe4ac)));
        } else {
            captionView.setVisibility(View.GONE);
        }
        applyTypeface(captionView);
    }

    /**
     * Hides only the action; the hint's visibility is untouched.
     */
    public void hideAction() {
        actionView.setVisibility(View.GONE);
    }

    /**
     * Returns the icon layout's label view, not the layout itself; getIconView returns the layout.
     */
    public View getIconContainer() {
        return iconView.getLabel();
    }

    public IconLabelLayout getIconView() {
        return iconView;
    }

    public LinearLayout getTrailingContainer() {
        return trailingContainer;
    }

    public View getLeadingContainer() {
        return leadingContainer;
    }
}
