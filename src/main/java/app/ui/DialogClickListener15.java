/*
 * Dialog button handler that stores false under a derived key in the parameter map of
 * IntlReviewFragment and then dismisses the dialog, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.HashMap;

public class DialogClickListener15 implements DialogInterface.OnClickListener {
    public final IntlReviewFragment owner;

    public DialogClickListener15(IntlReviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Works on the raw map returned for the fragment, so the change is visible to everything
        // else that reads that map.
        HashMap map = IntlReviewFragment.getParams(owner);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x4826);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(codec.decode(c) - (key + key + count));
            count++;
        }
        // Replaces any earlier value stored under the same key.
        map.put(new String(codes, 0, count), false);
        dialog.dismiss();

    }
}
