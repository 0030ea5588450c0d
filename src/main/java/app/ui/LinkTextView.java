/*
 * A text view that applies a font asset, a color and a pixel text size from resources when it is
 * built. It also has helpers to restyle from a style resource, to color a span, and to set HTML
 * text with tappable links. All three constructors run the same default styling. Both link helpers
 * set LinkMovementMethod so that link spans respond to taps.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class LinkTextView extends AppCompatTextView {

    public LinkTextView(Context context) {
        super(context);
        applyDefaultStyle(context, null, 0);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultStyle(context, attrs, 0);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaultStyle(context, attrs, defStyle);
    }


    /**
     * Loads the typeface from an asset whose path is stored as a string resource. It then sets the
     * color and a size taken from a dimension resource. getDimension already returns pixels, so
     * COMPLEX_UNIT_PX applies no further scaling, and this size replaces any textSize set in XML.
     */
    private void applyDefaultStyle(Context context, AttributeSet attrSet, int defStyle) {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(),
                getResources().getString(ResourceIds10.fontAssetPath));
        setTextColor(getResources().getColor(ResourceIds11.textColorRes));
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(ResourceIds28.textSizeRes));
        setTypeface(font);
    }

    /**
     * Colors the characters from startIndex up to, but not including, endIndex, then sets ssb on
     * textView, which need not be this view; the color resource is still looked up through this
     * view's resources. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
     */
    public void highlightRange(SpannableStringBuilder ssb, int colorId, LinkTextView textView, int startIndex, int endIndex) {
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(colorId)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * The requested attributes are read back by position: index 0 is textSize, 1 is textColor and
     * 2 is fontFamily.
     */
    public void applyTextStyle(int textResId) {
        TypedArray typedArray = getContext().obtainStyledAttributes(textResId,
                new int[] {
                        android.R.attr.textSize,
                        android.R.attr.textColor,
                        android.R.attr.fontFamily,
                });

        int textColor = typedArray.getColor(1, textResId);
        // The fontFamily string at index 2 is used as a path inside the app's assets;
        // createFromAsset throws if no asset exists at that path.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), typedArray.getString(2));

        setTextColor(textColor);
        // Size comes from the same dimension resource as the default style, not from the style's
        // textSize.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(ResourceIds28.textSizeRes));
        setTypeface(font);
        // invalidate forces a redraw with the new color and typeface, and requestLayout forces a
        // new measure because size and font change the text bounds.
        invalidate();
        requestLayout();
        // Recycled after the last read; the TypedArray must not be used after this call.
        typedArray.recycle();
    }

    /**
     * Same behavior as setHtmlText, passing all arguments unchanged.
     */
    public void setLinkText(LinkTextView textView, String text, int resetTextColorId) {
        setHtmlText(textView, text, resetTextColorId);
    }

    /**
     * Wraps text between a prefix and a suffix built at runtime, parses the result as HTML, sets
     * it on textView with link movement, and resets the color when an id is given.
     */
    public void setHtmlText(LinkTextView textView,
                            String text,
                            int resetTextColorId) {
        StringBuilder sb = new StringBuilder();

        // decode the markup placed before the text
        short prefixKey = (short) (CipherSeed.value() ^ 0x6816);
        int[] prefixChars = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is lowered by prefixKey plus its position in the string.
            prefixChars[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixLength));
            prefixLength++;
        }
        sb
                .append(new String(prefixChars, 0, prefixLength))
                .append(text);

        // decode the markup placed after the text
        short suffixKey = (short) (CipherSalt.value() ^ 0xffffe71f);
        int[] suffixChars = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is raised by twice suffixKey plus its position.
            suffixChars[suffixLength] = codec.fromValue(suffixKey + suffixKey + suffixLength + codec.toValue(codePoint));
            suffixLength++;
        }
        sb.append(new String(suffixChars, 0, suffixLength));

        // Html.fromHtml turns anchor tags into URL spans, and copying into a
        // SpannableStringBuilder keeps those spans on a mutable text the view can hold.
        textView.setText(new SpannableStringBuilder(Html.fromHtml(sb.toString())));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Only a positive resource id resets the color; zero or a negative value keeps the color
        // already on textView.
        if (resetTextColorId > 0) {
            textView.setTextColor(getResources().getColor(resetTextColorId));
        }

    }
}
