/*
 * Dialog button listener that starts the activity described by AppUtils2.makeDataIntent for a
 * string built at runtime; the dialog and the clicked button index are ignored.
 */
package app.ui;

import android.content.DialogInterface;

public final class StartActivityOnClick implements DialogInterface.OnClickListener {

    public final BaseActivity activity;

    public StartActivityOnClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface,
            int paramInt) {
        // Each code point is moved down by the key plus its position, and then by shift, through
        // its CharCodec index.
        short key = (short) (SeedGenerator2.seedInt() ^ 0x27dd);
        short shift = (short) (SeedGenerator2.seedInt() ^ 0x1b02);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (key + index) - shift);
            index++;
        }
        activity.startActivity(AppUtils2
                .makeDataIntent(activity, new String(codes, 0, index)));
    }

}
