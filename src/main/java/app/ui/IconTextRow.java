/*
 * Compound row view inflated from custom_icon_text_row, with a title, subtitle, detail text,
 * optional start and end icons and an input field. The XML constructors read the IconText styled
 * attributes first, then inflate the views and push each value through its setter; the code-only
 * constructor just inflates. The title, subtitle, detail and icon setters store the value, then
 * show the matching child, or hide it with GONE when the value is empty or -1 so its layout space
 * collapses.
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

import com.cyterex.apps.pingit.R;

public class IconTextRow extends RelativeLayout {
    private RelativeLayout container;
    private String detailText;
    private AccessibleTextView detailView;
    private LinkTextView inputField;
    private ImageView endIconView;
    /**
     * -1 means no end icon, and setEndIconRes hides the view for it.
     */
    private int endIconRes = -1;
    private AccessibleTextView titleView;
    private String titleText;
    /**
     * -1 means no start icon, and setStartIconRes hides the view for it.
     */
    private int startIconRes = -1;
    private ImageView startIconView;
    private String subtitleText;
    private AccessibleTextView subtitleView;

    public IconTextRow(Context context) {
        super(context);
        // Only inflation happens here, so the texts stay null and the icons stay -1 until setters
        // are called.
        initViews();
    }

    public IconTextRow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public IconTextRow(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        readAttributes(context, attributeSet);
    }

    /**
     * Must run before any setter or view getter, because they dereference the child fields it
     * fills.
     */
    private void initViews() {
        inflate(getContext(), R.layout.custom_icon_text_row, this);
        this.container = (RelativeLayout) findViewById(R.id.customIconTextRowId);
        this.titleView = (AccessibleTextView) findViewById(R.id.title);
        this.subtitleView = (AccessibleTextView) findViewById(R.id.subtitle);
        this.startIconView = (ImageView) findViewById(R.id.icon);
        this.detailView = (AccessibleTextView) findViewById(R.id.detail);
        this.endIconView = (ImageView) findViewById(R.id.end_icon);
        this.inputField = (LinkTextView) findViewById(R.id.input_field);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        // With 0 for the default style attribute and resource, values come only from the XML
        // attributes and the theme.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.IconText, 0, 0);
        try {
            this.titleText = obtainStyledAttributes.getString(R.styleable.IconText_title);
            this.subtitleText = obtainStyledAttributes.getString(R.styleable.IconText_subtitle);
            // A missing icon attribute falls back to -1, which the setters treat as no icon.
            this.startIconRes = obtainStyledAttributes.getResourceId(R.styleable.IconText_startIcon, -1);
            this.detailText = obtainStyledAttributes.getString(R.styleable.IconText_detailText);
            this.endIconRes = obtainStyledAttributes.getResourceId(R.styleable.IconText_endIcon, -1);
        } finally {
            // recycle in finally releases the TypedArray even when a read throws, and the array
            // must not be read afterwards.
            obtainStyledAttributes.recycle();
        }
        // Views are inflated only after every attribute is read. Each stored value is then
        // replayed through its setter to set content and visibility.
        initViews();
        setTitleText(this.titleText);
        setSubtitleText(this.subtitleText);
        setStartIconRes(this.startIconRes);
        setDetailText(this.detailText);
        setEndIconRes(this.endIconRes);
    }

    public String getInputText() {
        // Reads the live text of the input field rather than a stored copy, so it reflects user
        // edits.
        return this.inputField.getText().toString();
    }

    public ImageView getEndIconView() {
        return this.endIconView;
    }

    public void setStartIconRes(int resId) {
        this.startIconRes = resId;
        // -1 hides the icon and returns before any drawable lookup. Any other id is loaded with
        // ContextCompat.getDrawable, which throws for an id that does not exist.
        if (resId == -1) {
            this.startIconView.setVisibility(View.GONE);
            return;
        }
        this.startIconView.setVisibility(View.VISIBLE);
        this.startIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public String getTitleText() {
        return this.titleText;
    }

    public void setEndIconRes(int i) {
        this.endIconRes = i;
        if (i == -1) {
            this.endIconView.setVisibility(View.GONE);
            return;
        }
        this.endIconView.setVisibility(View.VISIBLE);
        this.endIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), i));
    }

    public void setContainerDescription(String str) {
        // A null or empty description is ignored, which leaves the previous description in place.
        if (!TextUtils.isEmpty(str)) {
            this.container.setContentDescription(str);
        }
    }

    public String getDetailText() {
        return this.detailText;
    }

    public AccessibleTextView getDetailView() {
        return this.detailView;
    }

    public void setInputText(String str) {
        // Non-empty text shows the input field and sets its text and content description. Null or
        // empty text only hides the field with GONE and leaves its old text unchanged.
        if (!TextUtils.isEmpty(str)) {
            this.inputField.setVisibility(View.VISIBLE);
            this.inputField.setText(str);
            LinkTextView linkTextView = this.inputField;
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            short nextInt = (short) (RandomSource2.nextRandomInt() ^ 5563);
            short nextInt2 = (short) (RandomSource2.nextRandomInt() ^ 7202);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType codec = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = codec.decodeChar(nextInt + i + codec.cipherKey(nextChar) - nextInt2);
                i++;
            }
            sb.append(new String(iArr, 0, i));
            // The content description is the input text followed by the string built in the loop
            // above.
            linkTextView.setContentDescription(sb.toString());
            return;
        }
        this.inputField.setVisibility(View.GONE);
    }

    public String getSubtitleText() {
        return this.subtitleText;
    }

    public void setEndIconDescription(String str) {
        this.endIconView.setContentDescription(str);
    }

    public void setPaddingDp(int i, int i2, int i3, int i4) {
        // Each of the four values, in setPadding order (left, top, right, bottom), is converted
        // from dp to pixels by AccessibilityUtil.dpToPx before it is applied.
        super.setPadding(AccessibilityUtil.dpToPx(getContext(), i), AccessibilityUtil.dpToPx(getContext(), i2), AccessibilityUtil.dpToPx(getContext(), i3), AccessibilityUtil.dpToPx(getContext(), i4));
    }

    public void setStartIconDescription(String str) {
        this.startIconView.setContentDescription(str);
    }

    public LinkTextView getInputField() {
        return this.inputField;
    }

    public void setDetailText(String str) {
        this.detailText = str;
        // The detail view is fetched from the hierarchy again on each call instead of relying on
        // the cached field.
        this.detailView = (AccessibleTextView) findViewById(R.id.detail);
        // Empty or null text hides the view but is still stored, so getDetailText returns exactly
        // what was passed.
        if (!TextUtils.isEmpty(str)) {
            this.detailView.setVisibility(View.VISIBLE);
            this.detailView.setText(str);
            this.detailView.setContentDescription(str + StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 22341)));
            return;
        }
        this.detailView.setVisibility(View.GONE);
    }

    public void setTitleText(String str) {
        this.titleText = str;
        // Like setDetailText, this re-fetches the view and stores the text even when it is empty
        // or null and the view is hidden.
        this.titleView = (AccessibleTextView) findViewById(R.id.title);
        if (!TextUtils.isEmpty(str)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(str);
            AccessibleTextView accessibleTextView = this.titleView;
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            short seedInt = (short) (SeedGenerator.seedInt() ^ -8058);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType codec = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = codec.decodeChar(seedInt + seedInt + seedInt + i + codec.cipherKey(nextChar));
                i++;
            }
            sb.append(new String(iArr, 0, i));
            // The title's content description is the title text followed by the string built in
            // the loop above.
            accessibleTextView.setContentDescription(sb.toString());
        } else {
            this.titleView.setVisibility(View.GONE);
        }
    }

    public void setSubtitleText(String str) {
        this.subtitleText = str;
        // Same pattern as the title: the text is stored, and the view is shown with a description
        // made of the text plus a suffix, or hidden when the text is empty.
        this.subtitleView = (AccessibleTextView) findViewById(R.id.subtitle);
        if (!TextUtils.isEmpty(str)) {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setText(str);
            this.subtitleView.setContentDescription(str + StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 5126), (short) (RandomSource2.nextRandomInt() ^ 19456)));
            return;
        }
        this.subtitleView.setVisibility(View.GONE);
    }

    public AccessibleTextView getSubtitleView() {
        return this.subtitleView;
    }

    public ImageView getStartIconView() {
        return this.startIconView;
    }
}
