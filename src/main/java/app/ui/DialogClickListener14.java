/*
 * Dialog button handler that puts the VAT details activity into its loading state and then opens
 * an app intent. The intent target is built character by character, and the activity is passed
 * both as context and as the third argument.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener14 implements DialogInterface.OnClickListener {

    public final VatDetailsActivity2 owner;

    public DialogClickListener14(VatDetailsActivity2 o) {
        this.owner = o;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.onLoading();
        VatDetailsActivity2 vatDetailsActivity2 = this.owner;
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x1b64);
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int i2 = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Each code point's offset is shifted by twice the seed plus its position before it is
            // decoded.
            decoded[i2] = forCodePoint.decodeChar(nextInt + nextInt + i2 + forCodePoint.cipherKey(nextChar));
            i2++;
        }
        AppUtils2.openAppIntent(vatDetailsActivity2, new String(decoded, 0, i2), this.owner);
    }
}
