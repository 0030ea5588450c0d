/*
 * Builds a banner from an inflated layout: a title, subtitle, leading, trailing and badge icons, a
 * divider and a content frame. Values come from XML attributes or from setters. Each setter
 * records its value in a field and updates the matching view. A resource id of -1 means none, and
 * the related view is hidden or cleared. The one-argument constructor only inflates, so nothing is
 * configured until the setters run. collapse and expand resize the bottom section and hide or show
 * the actions row.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class StatusBannerView extends RelativeLayout {
    private final int paddingDp = 20;
    private final int collapsedHeightDp = 112;
    private final int expandedHeightDp = 136;
    private final int defaultMargin = 0;
    private String subtitle;
    private String title;
    /**
     * The -1 defaults match the fallback passed to getResourceId, so a missing attribute leaves
     * the matching view hidden or cleared.
     */
    private int leadingIconRes = -1;
    private int trailingIconRes = -1;
    private int frameBackgroundRes = -1;
    private int backgroundRes = -1;
    private RelativeLayout bottomSection;
    private RelativeLayout headerLayout;
    private View dividerView;
    private ImageView leadingIcon;
    private ImageView badgeIcon;
    private ImageView trailingIcon;
    private AccessibleTextView subtitleView;
    private AccessibleTextView titleView;
    private FrameLayout contentFrame;
    private LinearLayout actionsLayout;

    public StatusBannerView(Context context) {
        super(context);
        initViews();
    }

    public StatusBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // readAttributes calls initViews itself, so each constructor inflates the layout exactly
        // once.
        readAttributes(context, attributeSet);
    }

    public StatusBannerView(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
        readAttributes(context, attributeSet);
    }

    private void initViews() {
        inflate(getContext(), ResourceIds15.statusBannerLayout, this);
        this.headerLayout = findViewById(ReviewResourceIds.bannerHeader);
        this.titleView = findViewById(ReviewResourceIds.bannerTitle);
        this.subtitleView = findViewById(ReviewResourceIds.bannerSubtitle);
        this.leadingIcon = findViewById(ReviewResourceIds.bannerLeadingIcon);
        this.dividerView = findViewById(ReviewResourceIds.bannerDivider);
        this.contentFrame = findViewById(ReviewResourceIds.bannerContentFrame);
        this.trailingIcon = findViewById(ReviewResourceIds.bannerTrailingIcon);
        this.badgeIcon = findViewById(ReviewResourceIds.bannerBadgeIcon);
        this.actionsLayout = findViewById(ReviewResourceIds.bannerActions);
        this.bottomSection = findViewById(ReviewResourceIds.bannerBottomSection);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // Attributes are resolved through the theme, with no default style attribute and no
        // default style resource.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ResourceIds2.statusBannerAttrs, 0, 0);
        try {
            this.leadingIconRes = obtainStyledAttributes.getResourceId(ResourceIds2.statusBannerLeadingIcon, -1);
            this.backgroundRes = obtainStyledAttributes.getResourceId(ResourceIds2.statusBannerBackground, -1);
            this.title = obtainStyledAttributes.getString(ResourceIds2.statusBannerTitle);
            this.subtitle = obtainStyledAttributes.getString(ResourceIds2.statusBannerSubtitle);
            this.trailingIconRes = obtainStyledAttributes.getResourceId(ResourceIds2.statusBannerTrailingIcon, -1);
            this.frameBackgroundRes = obtainStyledAttributes.getResourceId(ResourceIds2.statusBannerFrameBackground, -1);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws, before any view
            // is touched.
            obtainStyledAttributes.recycle();
        }
        // Views must be looked up before the setters run, since each setter writes to them. The
        // setters also re-store the same values in their fields.
        initViews();
        setLeadingIconRes(this.leadingIconRes);
        setTitle(this.title);
        setSubtitle(this.subtitle);
        setTrailingDrawable(this.trailingIconRes);
        setBackgroundRes(this.backgroundRes);
        setFrameBackground(this.frameBackgroundRes);
    }

    public void setBadgeVisibility(int i) {
        // This changes the trailing icon's visibility. The badge icon is shown by setBadgeImage
        // and hidden by hideBadge.
        this.trailingIcon.setVisibility(i);
    }

    public void setContentLabel(String str) {
        // A null or empty label leaves the header's previous content description in place.
        if (!TextUtils.isEmpty(str)) {
            this.headerLayout.setContentDescription(str);
        }
    }

    public void setBadgeImage(int i) {
        this.badgeIcon.setImageResource(i);
        this.badgeIcon.setVisibility(View.VISIBLE);
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
        this.subtitleView = findViewById(ReviewResourceIds.bannerSubtitle);
        // A null or empty subtitle hides the view with GONE, so the view takes no layout space.
        if (!TextUtils.isEmpty(str)) {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(str);
            // Decode the obfuscated suffix for the content description
            short key = (short) (KeySeed.value() ^ 0x43fb);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index));
                index++;
            }
            // The description is the subtitle text followed by the decoded suffix.
            this.subtitleView.setContentDescription(str + new String(codePoints, 0, index));
            return;
        }
        this.subtitleView.setVisibility(View.GONE);
    }

    public void hideBadge() {
        this.badgeIcon.setVisibility(View.GONE);
    }

    public void setLeadingIconRes(int i) {
        this.leadingIconRes = i;
        // -1 hides the icon; any other id is loaded as a drawable through ContextCompat.
        if (i == -1) {
            this.leadingIcon.setVisibility(View.GONE);
            return;
        }
        this.leadingIcon.setVisibility(View.VISIBLE);
        this.leadingIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), this.leadingIconRes));
    }

    public void clearSubtitleDrawables() {
        // This clears the title view's compound drawables, as setTrailingDrawable(-1) does, but it
        // leaves trailingIconRes unchanged.
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setFrameBackground(int i) {
        this.frameBackgroundRes = i;
        // -1 hides the content frame; any other id becomes the frame's background drawable.
        if (i == -1) {
            this.contentFrame.setVisibility(View.GONE);
            return;
        }
        this.contentFrame.setVisibility(View.VISIBLE);
        this.contentFrame.setBackground(ContextCompat.getDrawable(getContext(), this.frameBackgroundRes));
    }

    public AccessibleTextView getSubtitleView() {
        return this.subtitleView;
    }

    public View getDividerView() {
        return this.dividerView;
    }

    public void collapse() {
        this.actionsLayout.setVisibility(View.GONE);
        // The height is converted from dp to pixels; at density 2, 112dp becomes 224px. The
        // margins are the same in expand (left 0, top, right and bottom 20dp), so only the height
        // and the actions row differ between the two states.
        this.bottomSection.getLayoutParams().height = AccessibilityUtil.dpToPx(getContext(), 112);
        this.bottomSection.invalidate();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.contentFrame.getLayoutParams();
        layoutParams.setMargins(0, AccessibilityUtil.dpToPx(getContext(), 20), AccessibilityUtil.dpToPx(getContext(), 20), AccessibilityUtil.dpToPx(getContext(), 20));
        this.contentFrame.setLayoutParams(layoutParams);
        this.contentFrame.invalidate();
    }

    public FrameLayout getContentFrame() {
        return this.contentFrame;
    }

    public void setTitle(String str) {
        this.title = str;
        this.titleView = findViewById(ReviewResourceIds.bannerTitle);
        if (!TextUtils.isEmpty(str)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(str);
            // Decode the obfuscated suffix for the content description
            short key = (short) (KeySeed.value() ^ 0x892);
            int[] codePoints = new int["`".length()];
            CodePointCursor cursor = new CodePointCursor("`");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                // Each code point is shifted by key plus its index before being encoded.
                codePoints[index] = codec.encode(key + index + codec.decode(codePoint));
                index++;
            }
            // The description is the title text followed by the decoded suffix.
            this.titleView.setContentDescription(str + new String(codePoints, 0, index));
            return;
        }
        this.titleView.setVisibility(View.GONE);
    }

    public ImageView getLeadingIcon() {
        return this.leadingIcon;
    }

    public void setLeadingIconDescription(String str) {
        this.leadingIcon.setContentDescription(str);
    }

    public String getTitle() {
        return this.title;
    }

    public void setBackgroundRes(int i) {
        // This resource drives the divider view's background, not the banner's own background. -1
        // hides the divider.
        this.backgroundRes = i;
        if (i == -1) {
            this.dividerView.setVisibility(View.GONE);
            return;
        }
        this.dividerView.setVisibility(View.VISIBLE);
        this.dividerView.setBackground(ContextCompat.getDrawable(getContext(), this.backgroundRes));
    }

    public void setTrailingDrawable(int i) {
        this.trailingIconRes = i;
        if (i == -1) {
            // -1 removes all compound drawables from the title. Any other id is placed at the end
            // (right) position, with padding taken from a dimension resource.
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
        // getDimension returns a float in pixels, and the cast truncates any fraction.
        this.titleView.setCompoundDrawablePadding((int) getResources().getDimension(ResourceIds28.trailingIconPadding));
    }

    public void expand() {
        this.actionsLayout.setVisibility(View.VISIBLE);
        this.bottomSection.getLayoutParams().height = AccessibilityUtil.dpToPx(getContext(), 136);
        this.bottomSection.invalidate();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.contentFrame.getLayoutParams();
        layoutParams.setMargins(0, AccessibilityUtil.dpToPx(getContext(), 20), AccessibilityUtil.dpToPx(getContext(), 20), AccessibilityUtil.dpToPx(getContext(), 20));
        this.contentFrame.setLayoutParams(layoutParams);
        this.contentFrame.invalidate();
    }

    public void setPaddingDp(int i, int i2, int i3, int i4) {
        // Each side is converted from dp to pixels first. super.setPadding is called directly with
        // the results.
        super.setPadding(AccessibilityUtil.dpToPx(getContext(), i), AccessibilityUtil.dpToPx(getContext(), i2), AccessibilityUtil.dpToPx(getContext(), i3), AccessibilityUtil.dpToPx(getContext(), i4));
    }

    public void setContentAlpha(float f) {
        // The alpha applies only to the divider and the leading icon; the text and other icons
        // keep theirs.
        this.dividerView.setAlpha(f);
        this.leadingIcon.setAlpha(f);
    }
}
