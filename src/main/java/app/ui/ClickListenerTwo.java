/*
 * Click listener that builds a URL string one code point at a time and opens it outside the app
 * through AppUtils2, using the stored StatementActivity as the context.
 */
package app.ui;

import android.view.View;

public class ClickListenerTwo implements View.OnClickListener {
    public final StatementActivity activity;

    public ClickListenerTwo(StatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Decode the target address before opening it
        short seed = (short) (RandomSource.nextInt() ^ 0xfffff617);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index));
            index++;
        }
        // The string is cut at index, the number of code points actually written, not at the array
        // length.
        String url = new String(codePoints, 0, index);
        AppUtils2.openExternalUrl(activity, url);
    }
}
