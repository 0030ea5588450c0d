/*
 * Click handler for a RestrictedUserActivity dialog: whichever button is pressed, it builds a
 * text, hands it to RestrictedUserActivity.showLimit and then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener9 implements DialogInterface.OnClickListener {
    public final RestrictedUserActivity dialog;

    public DialogClickListener9(RestrictedUserActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RestrictedUserActivity activity = dialog;
        // Each code point of the literal is decoded, lowered by twice this key plus its index, and
        // re-encoded.
        short key = (short)(SeedGenerator.seedInt() ^ 0xffffb50c);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.encode(codec.decode(codePoint) - (key + key + length));
            length++;
        }
        RestrictedUserActivity.showLimit(activity, new String(chars, 0, length));
        dialog.dismissDialog();
    }
}
