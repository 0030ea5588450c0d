/*
 * Compound card view that inflates its own layout and shows a title, subtitle, amount, reference,
 * date and description, each in a child view that is hidden when its value is null or empty. The
 * single-Context constructor only inflates. The XML constructors read the six values from styled
 * attributes, inflate, and then pass each value through its setter, so attribute values and values
 * set from code take one path. Each setter stores the value, looks its view up again, sets the
 * text and sets a content description made of the value followed by a derived suffix. Getters
 * expose child views and layouts so callers can add content or styling.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class StatementCardView extends RelativeLayout {

    private RelativeLayout containerView;
    private ImageView iconView;
    private LinearLayout headerLayout, footerLayout, contentLayout;
    private AccessibleTextView titleView, subtitleView;
    private AccessibleTextView amountTextView, descriptionView;
    /**
     * amountView is bound to the dateText id and is filled by setDate.
     */
    private AccessibleTextView referenceView, amountView;
    private AccessibleTextView footerView;

    /**
     * Last values given to the setters; title, subtitle, reference and description have getters,
     * while amount and date have none.
     */
    private String title, subtitle, amount, reference, date, description;

    public LinearLayout getContentLayout() { return contentLayout; }

    public StatementCardView(Context context) { super(context); initViews(); }
    /**
     * Inflation happens inside readAttributes, so these constructors create the views only after
     * the attributes have been read.
     */
    public StatementCardView(Context context, AttributeSet attrs) { super(context, attrs); readAttributes(context, attrs); }
    public StatementCardView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); readAttributes(context, attrs); }

    private void initViews() {
        // Inflates with this view as parent, so the lookups below search the inflated children.
        inflate(getContext(), ResourceIds15.statementCardLayout, this);
        containerView = findViewById(ReviewResourceIds.cardContainer);
        headerLayout = findViewById(ReviewResourceIds.headerLayout);
        titleView = findViewById(ReviewResourceIds.titleText);
        subtitleView = findViewById(ReviewResourceIds.subtitleText);
        iconView = findViewById(ReviewResourceIds.iconImage);
        contentLayout = findViewById(ReviewResourceIds.contentLayout);
        amountTextView = findViewById(ReviewResourceIds.amountText);
        referenceView = findViewById(ReviewResourceIds.referenceText);
        footerLayout = findViewById(ReviewResourceIds.footerLayout);
        amountView = findViewById(ReviewResourceIds.dateText);
        descriptionView = findViewById(ReviewResourceIds.descriptionText);
        footerView = findViewById(ReviewResourceIds.footerText);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads the attributes through the theme; an attribute that isn't set yields null, which
        // the setters treat as empty and hide.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds2.statementCardAttrs, 0, 0);
        // The finally block recycles the TypedArray even if a read throws.
        try {
            title = a.getString(ResourceIds2.cardTitle);
            subtitle = a.getString(ResourceIds2.cardSubtitle);
            amount = a.getString(ResourceIds2.cardAmount);
            reference = a.getString(ResourceIds2.cardReference);
            date = a.getString(ResourceIds2.cardDate);
            description = a.getString(ResourceIds2.cardDescription);
        } finally { a.recycle(); }

        // The views must exist before the setters run, because each setter writes into its child
        // view.
        initViews();
        setTitle(title);
        setSubtitle(subtitle);
        setAmount(amount);
        setReference(reference);
        setDate(date);
        setDescription(description);
    }

    public void setAccessibilityLabel(String label) {
        // A null or empty label leaves the container's current content description unchanged.
        if (!TextUtils.isEmpty(label)) containerView.setContentDescription(label);
    }

    public void setDescription(String description) {
        this.description = description;
        // Looks the view up again instead of relying on the field.
        descriptionView = findViewById(ReviewResourceIds.descriptionText);
        // Null or empty only hides the view; its previous text and content description are left in
        // place.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(description);
            // Spoken suffix: each source code point is decoded by its GlyphCodec, raised by shift
            // plus its index, lowered by offset, and re-encoded.
            short shift = (short) (ShiftSeed.value() ^ 0xffff8127);
            short offset = (short) (ShiftSeed.value() ^ 0xffffbacc);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[count] = codec.encode(shift + count + codec.decode(codePoint) - offset);
                count++;
            }
            // Screen readers hear the description followed by the derived suffix.
            descriptionView.setContentDescription(description + new String(codes, 0, count));
        } else { descriptionView.setVisibility(GONE); }
    }

    public String getDescription() { return description; }

    public void setTitle(String title) {
        this.title = title;
        titleView = findViewById(ReviewResourceIds.titleText);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
            // The title suffix lowers each code point by three times shift plus its index.
            short shift = (short) (OffsetSeed.value() ^ 0xffffe637);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (shift + shift + shift + count));
                count++;
            }
            titleView.setContentDescription(title + new String(codes, 0, count));
        } else { titleView.setVisibility(GONE); }
    }

    public String getTitle() { return title; }
    public LinearLayout getFooterLayout() { return footerLayout; }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        subtitleView = findViewById(ReviewResourceIds.subtitleText);
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
            // The subtitle suffix raises each code point by shift, offset and its index.
            short shift = (short) (ShiftSeed.value() ^ 0xffffbcfe);
            short offset = (short) (ShiftSeed.value() ^ 0xffffc47b);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[count] = codec.encode(shift + count + codec.decode(codePoint) + offset);
                count++;
            }
            subtitleView.setContentDescription(subtitle + new String(codes, 0, count));
        } else { subtitleView.setVisibility(GONE); }
    }

    public String getSubtitle() { return subtitle; }
    public AccessibleTextView getSubtitleView() { return subtitleView; }

    public void setReference(String reference) {
        this.reference = reference;
        referenceView = findViewById(ReviewResourceIds.referenceText);
        if (!TextUtils.isEmpty(reference)) {
            referenceView.setVisibility(VISIBLE);
            referenceView.setText(reference);
            // The reference suffix comes from StringDecryptor.decryptMask with two seed-derived
            // keys instead of an inline loop.
            referenceView.setContentDescription(reference + StringDecryptor.decryptMask("",
                    (short) (ShiftSeed.value() ^ 0xffffe269), (short) (ShiftSeed.value() ^ 0xffffb575)));
        } else { referenceView.setVisibility(GONE); }
    }

    public AccessibleTextView getReferenceView() { return referenceView; }
    public AccessibleTextView getTitleView() { return titleView; }
    public ImageView getIconView() { return iconView; }
    public AccessibleTextView getDescriptionView() { return descriptionView; }
    public String getReference() { return reference; }

    public void setPaddingDp(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Each dp value is converted to pixels for this view's context through
        // AccessibilityUtil.dpToPx before it is applied as padding.
        super.setPadding(
                AccessibilityUtil.dpToPx(getContext(), paddingLeft),
                AccessibilityUtil.dpToPx(getContext(), paddingTop),
                AccessibilityUtil.dpToPx(getContext(), paddingRight),
                AccessibilityUtil.dpToPx(getContext(), paddingBottom)
        );
    }

    public LinearLayout getHeaderLayout() { return headerLayout; }

    public void setAmount(String amount) {
        this.amount = amount;
        amountTextView = findViewById(ReviewResourceIds.amountText);
        if (!TextUtils.isEmpty(amount)) {
            amountTextView.setVisibility(VISIBLE);
            amountTextView.setText(amount);
            // The amount suffix raises each code point by three times shift plus its index.
            short shift = (short) (ShiftSeed.value() ^ 0xfffff20b);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[count] = codec.encode(shift + shift + shift + count + codec.decode(codePoint));
                count++;
            }
            amountTextView.setContentDescription(amount + new String(codes, 0, count));
        } else { amountTextView.setVisibility(GONE); }
    }

    /**
     * Returns the footer text view.
     */
    public AccessibleTextView getAmountView() { return footerView; }

    public void setDate(String date) {
        this.date = date;
        // The date is shown in amountView, which is bound to the dateText id.
        amountView = findViewById(ReviewResourceIds.dateText);
        if (!TextUtils.isEmpty(date)) {
            amountView.setVisibility(VISIBLE);
            amountView.setText(date);
            // The date suffix lowers each code point by twice shift plus its index.
            short shift = (short) (OffsetSeed.value() ^ 0xffff81f4);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (shift + shift + count));
                count++;
            }
            amountView.setContentDescription(date + new String(codes, 0, count));
        } else { amountView.setVisibility(GONE); }
    }
}
