/*
 * Dialog button handler that builds a text from the host's field name and selected state, returns
 * it to the caller as result code 2, and closes the host.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class DialogOkListener3 implements DialogInterface.OnClickListener {
    public final CustomPurposeListener topUpState;

    public DialogOkListener3(CustomPurposeListener topUpState) {
        this.topUpState = topUpState;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Intent intent = new Intent();
        String fieldName = StateSelectActivity.getFieldName(topUpState.host);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8a03);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharTable table = CharTable.of(cp);
            // Each output code point comes from the same CharTable as its source, at the source's
            // index shifted forward by twice the key plus its position.
            codes[n] = table.charAt(key + key + n + table.indexOf(cp));
            n++;
        }
        // split treats the built text as a regular expression, and index 0 keeps what precedes its
        // first match; a decoded joiner and the selected state are then appended.
        String content = fieldName.split(new String(codes, 0, n))[0] + StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffea8e), (short) (RandomSource.nextInt() ^ 0xffffc188)) + StateSelectActivity.getSelectedState(topUpState.host);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x116d), (short) (KeyProvider3.nextInt() ^ 0x5460)),content );
        // The result must be set before finish so that the caller receives it.
        topUpState.host.setResult(2, intent);
        topUpState.host.finish();
    }
}
