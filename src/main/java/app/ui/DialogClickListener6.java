/*
 * On any dialog button, decodes a string with a key from SeedGenerator and starts the activity
 * that AppUtils2.makeDataIntent builds from the helper's context and that string; the button index
 * is ignored.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

public class DialogClickListener6 implements DialogInterface.OnClickListener {
    public final DialogHelper3 owner;

    public DialogClickListener6(DialogHelper3 helper) {
        this.owner = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper3 helper = this.owner;
        Context context = DialogHelper3.contextOf(helper);
        short key = (short) (SeedGenerator.seedInt() ^ -13077);
        // The array is sized by char count, and only the first i decoded code points are used.
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            codePoints[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (key + i));
            i++;
        }
        helper.startActivity(AppUtils2.makeDataIntent(context, new String(codePoints, 0, i)));
    }
}
