/*
 * Compound row with an icon, a title and a subtitle, inflated from a layout and filled from XML
 * attributes or from setters. Each setter shows its view only for non-empty text and hides it
 * otherwise. Each setter also applies a typeface loaded from an asset font. The title and subtitle
 * receive content descriptions made of the text plus a generated suffix.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class LabeledTextView extends LinearLayout {
    private ImageView iconView;
    private AccessibleTextView titleView;
    private AccessibleTextView subtitleView;

    private Context context;

    /**
     * This constructor only inflates the views and reads no attributes, so the views keep their
     * layout state until a setter runs.
     */
    public LabeledTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LabeledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initAttrs inflates the views before reading attributes, so the setters it calls can use
        // them.
        initAttrs(attrs);
    }

    public LabeledTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        initAttrs(attr);
    }

    private void initViews() {
        inflate(context, LayoutIds.labeled_text_view_layout, this);
        titleView = (AccessibleTextView) findViewById(ViewIds.tvTitle);
        subtitleView = (AccessibleTextView) findViewById(ViewIds.tvSubtitle);
        iconView = (ImageView) findViewById(ViewIds.ivIcon);
    }

    private void initAttrs(AttributeSet attrs) {
        initViews();
        // Reads title, subtitle and icon_text without a default style; an absent attribute comes
        // back null, and the matching setter then hides its view.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.LabeledTextView, 0, 0);
        try {
            String title = attributes.getString(StyleableIds.LabeledTextView_title);
            String subTitle = attributes.getString(StyleableIds.LabeledTextView_subtitle);
            String value = attributes.getString(StyleableIds.LabeledTextView_icon_text);
            setTitle(title);
            setSubtitle(subTitle);
            setIconName(value);
        } finally {
            // Recycled in finally, so the TypedArray is released even if a setter throws.
            attributes.recycle();
        }
    }

    private void applyFont(AccessibleTextView textView) {
        // Loads the typeface from assets on every call; the asset path comes from a string
        // resource.
        Typeface font = Typeface.createFromAsset(context.getAssets(), getResources().getString(StringIds.font_font_awesome));
        textView.setTypeface(font);
    }

    public void setIconName(String iconName) {
        // The name only controls whether the icon is visible; the text itself is not displayed.
        if (!TextUtils.isEmpty(iconName)) {
            int visible = View.VISIBLE;
            iconView.setVisibility(visible);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Applies the font to the subtitle view on every call, whatever the name is.
        applyFont(subtitleView);
    }

    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(text);
            // The content description is the title followed by a string from StringDecryptor.
            titleView.setContentDescription(text + StringDecryptor.decryptOffset("", (short) (SeedSource.nextSeed() ^ 0xffffa186), (short) (SeedSource.nextSeed() ^ 0xffffa5f0)));
        } else {
            titleView.setVisibility(View.GONE);
        }
        applyFont(titleView);
    }

    public View getIconView() {
        return iconView;
    }

    public void setSubtitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(text);
            AccessibleTextView currentView = subtitleView;
            StringBuilder builder = new StringBuilder();
            builder = builder.append(text);
            // The suffix is built one character at a time: from each code, the first seed plus the
            // index is subtracted and the second seed is added, then the result is mapped back
            // through the codec.
            short first = (short) (SeedHolder.nextSeed() ^ 0x5548);
            short second = (short) (SeedHolder.nextSeed() ^ 0x34ea);
            int[] codes = new int["\f".length()];
            CharReader reader = new CharReader("\f");
            int length = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                codes[length] = codec.fromCode(codec.toCode(c) - (first + length) + second);
                length++;
            }
            builder = builder.append(new String(codes, 0, length));
            String value = builder.toString();
            // Screen readers get the text plus the suffix, while the view shows only the text.
            currentView.setContentDescription(value);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        // The font is applied even when the view has just been hidden.
        applyFont(subtitleView);
    }
}
