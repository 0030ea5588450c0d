/*
 * A RelativeLayout row that inflates one layout holding a title, subtitle, icon, background,
 * trailing frame, inner layout and progress bar, then shows or hides each part from the values it
 * is given. The constructors that take attributes read them from styled XML and push them through
 * the setters. The context-only constructor just inflates the layout. initViews looks the views up
 * and must run before any setter touches them.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class StatusRowView extends RelativeLayout {
    private String title;

    private Context context;

    private String subtitleText;

    /**
     * -1 means no resource for all four fields: each matching setter hides its view on -1. It is
     * also the default passed to getResourceId, so an absent attribute hides that part.
     */
    private int trailingRes = -1;
    private int iconRes = -1;
    private int titleIconRes = -1;

    private int backgroundRes = -1;


    private View backgroundView;

    private RelativeLayout innerLayout;

    private FrameLayout trailingFrame;

    public void setInnerLayoutVisible(boolean isVisible) {
        innerLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        if (backgroundRes == -1) {
            backgroundView.setVisibility(GONE);
        } else {
            backgroundView.setVisibility(VISIBLE);
            backgroundView.setBackground(ContextCompat.getDrawable(getContext(), backgroundRes));
        }
    }

    private FrameLayout container;

    /**
     * Max and final progress are set first, so the bar is right even without animation. When
     * animating, the bar is reset to 0 and an ObjectAnimator drives the property named by
     * progressProperty from 0 to progress over ANIMATION_DURATION_MS; OvershootInterpolator lets
     * it pass the target briefly before settling.
     */
    public void animateProgress(int max, int progress, String text, boolean showAnimation) {
        progressBar.setMax(max);
        progressBar.setProgress(progress);

        if (showAnimation) {
            ObjectAnimator progressBarAnimation = ObjectAnimator.ofInt(progressBar, progressProperty, 0, progress);
            progressBarAnimation.setDuration(ANIMATION_DURATION_MS);
            progressBarAnimation.setInterpolator(new OvershootInterpolator());

            progressBar.setProgress(0); // Start from 0
            progressBarAnimation.start();
        }
    }

    public void clearTitleIcon() {

        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    public void setTitle(String title) {
        this.title = title;
        // The view is looked up again here. With a null or empty title it is only hidden, so its
        // earlier text and description stay as they were.
        titleView = findViewById(ViewIds2.statusRowTitle);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            // The description suffix adds twice the key plus the index to each code point, e.g.
            // key 3 at index 0 adds 6, and is appended after the title.
            short key = (short) (SeedProvider.value() ^ 0xffff814c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
                length++;
            }
            titleView.setContentDescription(title + new String(codes, 0, length));
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private AccessibleTextView titleView;

    private AccessibleTextView subtitleView;

    public ImageView getIconView() {
        return iconView;
    }

    private ProgressBar progressBar;


    /**
     * On -1 the icon is hidden but keeps its old drawable; any other id is loaded through
     * ContextCompat with this view's context.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (iconRes == -1) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), this.iconRes));
        }
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setTrailingRes(int trailingRes) {
        this.trailingRes = trailingRes;
        if (trailingRes == -1) {
            trailingFrame.setVisibility(GONE);
        } else {
            trailingFrame.setVisibility(VISIBLE);
            trailingFrame.setBackground(ContextCompat.getDrawable(getContext(), trailingRes));
        }
    }

    private ImageView iconView;

    public void setSubtitleText(String subtitle) {
        this.subtitleText = subtitle;
        // Follows the same show-or-hide rule as setTitle; the content description appends a suffix
        // from StringDecryptor.decryptSubtract.
        subtitleView = findViewById(ViewIds2.statusRowSubtitle);
        if (!TextUtils.isEmpty(subtitleText)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
            subtitleView.setContentDescription(subtitle + StringDecryptor.decryptSubtract("", (short) (MaskSource.value() ^ 0xffffc49e), (short) (MaskSource.value() ^ 0xffff8932)));
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Public, static and non-final, so changing it affects the next animation of every row.
     */
    public static long ANIMATION_DURATION_MS = 500;

    public View getBackgroundView() {
        return backgroundView;
    }

    public FrameLayout getTrailingFrame() {
        return trailingFrame;
    }

    /**
     * This empty initializer runs before the static block below, which replaces it, because static
     * initializers execute in source order.
     */
    public static String progressProperty = "";

    static {
        // Each code point is lowered by key plus index and then by the offset: key 2 and offset 5
        // at index 1 subtract 8.
        short key = (short) (SeedProvider.value() ^ 0xffffa8d7);
        short offset = (short) (SeedProvider.value() ^ 0xfffffcc5);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
            length++;
        }
        StatusRowView.progressProperty = new String(codes, 0, length);
    }

    /**
     * Only inflates; no attributes are applied, so the parts show as the layout defines them until
     * a setter is called.
     */
    public StatusRowView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void setIconDescription(String contentDescription) {
        iconView.setContentDescription(contentDescription);
    }

    public StatusRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(context, attrs);
    }

    public StatusRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(context, attrs);
    }

    private void initViews() {
        inflate(getContext(), ResourceIds15.statusRowLayout, this);
        container = findViewById(ViewIds2.statusRowContainer);
        titleView = findViewById(ViewIds2.statusRowTitle);
        subtitleView = findViewById(ViewIds2.statusRowSubtitle);
        iconView = findViewById(ViewIds2.statusRowIcon);
        backgroundView = findViewById(ViewIds2.statusRowBackground);
        trailingFrame = findViewById(ViewIds2.statusRowTrailing);
        innerLayout = findViewById(ViewIds2.statusRowInner);
        progressBar = findViewById(ViewIds2.statusRowProgress);
    }

    public void setSubtitleVisible(boolean visible) {
        subtitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * A null or empty description is ignored, keeping the container's current one.
     */
    public void setContainerDescription(String description) {
        if (!TextUtils.isEmpty(description))
            container.setContentDescription(description);
    }

    public AccessibleTextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * -1 removes all compound drawables. Any other id goes in the right-hand slot, padded by the
     * titleIconPadding dimension truncated to whole pixels.
     */
    public void setTitleIcon(int titleIconRes) {
        this.titleIconRes = titleIconRes;
        if (titleIconRes == -1) {

            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, titleIconRes, 0);
            titleView.setCompoundDrawablePadding((int) (getResources().getDimension(ResourceIds28.titleIconPadding)));
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally even if a read throws, so every value must be
        // copied into a field before that.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds2.statusRowAttrs, 0, 0);
        try {
            iconRes = a.getResourceId(ResourceIds2.statusRowIcon, -1);
            backgroundRes = a.getResourceId(ResourceIds2.statusRowBackground, -1);
            title = a.getString(ResourceIds2.statusRowTitle);
            subtitleText = a.getString(ResourceIds2.statusRowSubtitle);
            titleIconRes = a.getResourceId(ResourceIds2.statusRowTitleIcon, -1);
            trailingRes = a.getResourceId(ResourceIds2.statusRowTrailing, -1);
        } finally {
            a.recycle();
        }

        // Views are inflated after the attributes are read and before the setters, since every
        // setter dereferences a view. A missing attribute, -1 or null, then hides its part.
        initViews();
        setIconRes(iconRes);
        setTitle(title);
        setSubtitleText(subtitleText);
        setTitleIcon(titleIconRes);
        setBackgroundRes(backgroundRes);
        setTrailingRes(trailingRes);


    }

    /**
     * Each side goes through AccessibilityUtil.dpToPx with this view's context before reaching
     * RelativeLayout's setPadding.
     */
    public void setPaddingDp(int leftDp, int topDp, int rightDp, int bottomDp) {
        super.setPadding(AccessibilityUtil.dpToPx(getContext(), leftDp), AccessibilityUtil.dpToPx(getContext(), topDp), AccessibilityUtil.dpToPx(getContext(), rightDp), AccessibilityUtil.dpToPx(getContext(), bottomDp));
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitleText() {
        return subtitleText;
    }
}
