/*
 * Applies a custom typeface to a TextView from its XML attributes: applyFont reads the first
 * attribute of ResourceIds12.fontAttrs and, when it is set, loads the font through FontCache and
 * assigns it.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontStyler {

    private static final String PREFIX;

    static {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0xcc6);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharTransform transform = CharTransform.of(codePoint);
            codes[index] = transform.encode(transform.decode(codePoint) - (key + index));
            index++;
        }
        PREFIX = new String(codes, 0, index);
    }
	
    public static void applyFont(TextView textView, AttributeSet attrs, int defStyle) {
        Context context = textView.getContext();
        // Values come from attrs and defStyle with no default style resource, and only index 0 is
        // read.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds12.fontAttrs, defStyle, 0);
        String typefaceName = (String) a.getText(0);
        // When the attribute is absent the view keeps its current typeface; otherwise the name is
        // appended to a derived path prefix before loading.
        if (typefaceName != null) {
            Typeface typeface = FontCache.load(context,
                    StringDecryptor.decryptKeyed("", (short)(RandomSource.nextInt() ^ 0xffffe797)) + typefaceName);
            textView.setTypeface(typeface);
        }
    }
}
