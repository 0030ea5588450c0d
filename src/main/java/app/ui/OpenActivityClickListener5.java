/*
 * On a dialog button press, closes the dialog and starts TermsActivity from the owning payment
 * fragment for a result. The launch uses request code 88 and two boolean extras set to true, whose
 * keys are decoded at run time.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class OpenActivityClickListener5 implements DialogInterface.OnClickListener {
    public final PaymentFragment2 owner;

    public OpenActivityClickListener5(PaymentFragment2 fragment) {this.owner = fragment;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the new screen is launched.
        dialog.dismiss();

        Intent intent = new Intent(PaymentFragment2.getHostContext(owner), TermsActivity.class);
        intent.putExtra(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x1e2a)), true);
        short key = (short) (SeedGenerator3.nextInt() ^ 0xffffad90);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each key character's code is raised by the key plus its index.
            codes[index] = codec.fromCode(key + index + codec.toCode(ch));
            index++;
        }
        intent.putExtra(new String(codes, 0, index), true);
        // Launching from the fragment delivers the result to the fragment's own onActivityResult
        // under request code 88.
        owner.startActivityForResult(intent, 88);
    }
}
