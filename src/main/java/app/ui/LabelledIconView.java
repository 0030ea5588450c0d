/*
 * Compound view showing an optional icon and an optional text label inside an inflated layout,
 * each hidden when unset. The constructors that take attributes read text and icon from styled
 * attributes, inflate the children and then apply both through the public setters, which also
 * serve runtime updates. The icon uses -1 to mean no icon.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class LabelledIconView extends RelativeLayout {
    private RelativeLayout container;
    private int iconResId;
    private ImageView iconView;
    private AccessibleTextView textView;
    private String text;

    /**
     * Without attributes the children are inflated but nothing is set, so text and icon keep the
     * layout's defaults until a setter is called.
     */
    public LabelledIconView(Context context) {
        super(context);
        this.iconResId = -1;
        initViews();
    }

    public LabelledIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.iconResId = -1;
        readAttributes(context, attrs);
    }

    public LabelledIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.iconResId = -1;
        readAttributes(context, attrs);
    }

    /**
     * Must run before any setter, since the setters use the iconView and textView found here.
     */
    private void initViews() {
        inflate(getContext(), ResourceIds15.LABELLED_ICON_LAYOUT, this);
        this.container = (RelativeLayout) findViewById(ReviewResourceIds.CONTAINER);
        this.textView = (AccessibleTextView) findViewById(ReviewResourceIds.TEXT);
        this.iconView = (ImageView) findViewById(ReviewResourceIds.ICON);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally so it is released even if reading throws; a
        // missing icon attribute falls back to -1.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds2.LABELLED_ICON_VIEW, 0, 0);
        try {
            this.text = a.getString(ResourceIds2.TEXT);
            this.iconResId = a.getResourceId(ResourceIds2.ICON, -1);
        } finally {
            a.recycle();
        }
        // Inflation follows the attribute read, and the setters follow inflation, because they
        // need the child views to exist.
        initViews();
        setText(this.text);
        setIconResource(this.iconResId);
    }

    public void setIconResource(int iconResId) {
        this.iconResId = iconResId;
        // -1 hides the icon with GONE so it takes no layout space; any other id is loaded through
        // ContextCompat and shown.
        if (iconResId == -1) {
            this.iconView.setVisibility(View.GONE);
            return;
        }
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), this.iconResId));
    }

    public void setPaddingDp(int left, int top, int right, int bottom) {
        // Each side is converted from dp to pixels by AccessibilityUtil.dpToPx before reaching the
        // framework's pixel-based setPadding.
        super.setPadding(AccessibilityUtil.dpToPx(getContext(), left), AccessibilityUtil.dpToPx(getContext(), top), AccessibilityUtil.dpToPx(getContext(), right), AccessibilityUtil.dpToPx(getContext(), bottom));
    }

    public ImageView getIconView() {
        return this.iconView;
    }

    public void setIconDescription(String description) {
        this.iconView.setContentDescription(description);
    }

    public void setText(String text) {
        this.text = text;
        this.textView = (AccessibleTextView) findViewById(ReviewResourceIds.TEXT);
        // Null or empty text hides the label with GONE and leaves its content description
        // unchanged.
        if (TextUtils.isEmpty(text)) {
            this.textView.setVisibility(View.GONE);
            return;
        }
        this.textView.setVisibility(View.VISIBLE);
        this.textView.setText(text);
        AccessibleTextView accessibleTextView = this.textView;
        StringBuilder append = new StringBuilder().append(text);
        // The content description is the text followed by a suffix decoded at runtime, one code
        // unit per position, with a key derived from a seed and the index.
        short seed = (short) (SeedGenerator.seedInt() ^ 10084);
        // decode the suffix appended to the content description
        int[] decoded = new int["4".length()];
        CharReader charReader = new CharReader("4");
        int i = 0;
        while (charReader.hasNext()) {
            int nextIndex = charReader.nextIndex();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextIndex);
            decoded[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextIndex) - ((seed + seed) + i));
            i++;
        }
        accessibleTextView.setContentDescription(append.append(new String(decoded, 0, i)).toString());
    }

    public String getText() {
        return this.text;
    }

    public void setContainerDescription(String description) {
        // Null or empty descriptions are ignored, so any earlier container description stays in
        // place.
        if (!TextUtils.isEmpty(description)) {
            this.container.setContentDescription(description);
        }
    }
}
