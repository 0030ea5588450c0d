/*
 * On a dialog button click, dismisses the dialog first. It then decodes a string with the rule key
 * + i + code for each code point and hands it to PaymentFragment2.setPendingText for the fragment
 * held by the listener.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissThenActionListener implements DialogInterface.OnClickListener {
    public final PaymentFragment2 fragment;

    public DismissThenActionListener(PaymentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        PaymentFragment2 target = this.fragment;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x3e38);
        int[] decodedChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int cipherChar = reader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            decodedChars[length] = codec.fromCode(key + length + codec.toCode(cipherChar));
            length++;
        }
        String decodedText = new String(decodedChars, 0, length);
        PaymentFragment2.setPendingText(target, decodedText);
    }
}
