/*
 * Handles a click on the payment-sent screen with four steps. It sets one key to true in the
 * activity's settings flags and removes one key from its pending keys. It then launches the next
 * screen through AppUtils2 and finally sets one key to true in its saved flags. All keys are
 * produced at runtime from stored strings.
 */
package app.ui;

import android.view.View;

import java.util.HashMap;

public class FlagClickListener implements View.OnClickListener {
    public final PaymentSentActivity2 ac;

    public FlagClickListener(PaymentSentActivity2 ac) {
        this.ac = ac;
    }

    @Override
    public void onClick(View view) {
        // The raw HashMap accepts any key and value; put stores Boolean.TRUE under the built key.
        HashMap settingsFlags = PaymentSentActivity2.getSettingsFlags(ac);
        // decode the settings flag key
        short settingsShift = (short) (CipherSeed.value() ^ 0x5589);
        short settingsOffset = (short) (CipherSeed.value() ^ 0x37d7);
        int[] settingsChars = new int["".length()];
        CodePointIterator settingsIterator = new CodePointIterator("");
        int settingsLength = 0;
        while (settingsIterator.hasNext()) {
            int codePoint = settingsIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each output code point is its codec value minus settingsShift, minus its position,
            // minus settingsOffset, so the same input character maps differently at each index.
            settingsChars[settingsLength] = codec.fromValue(codec.toValue(codePoint) - (settingsShift + settingsLength) - settingsOffset);
            settingsLength++;
        }
        settingsFlags.put(new String(settingsChars, 0, settingsLength), true);
        PaymentSentActivity2.getPendingKeys(ac).remove(StringDecryptor.decryptOffset("",
                (short) (CipherSalt.value() ^ 0xffffbbd0),
                (short) (CipherSalt.value() ^ 0xffff8e83)));
        // The screen is launched before the saved flag is written, so anything that reads
        // savedFlags synchronously during the launch does not yet see that key.
        AppUtils2.launchNdScreen(ac);

        HashMap savedFlags = PaymentSentActivity2.getSavedFlags(ac);
        // decode the saved flag key
        short savedShift = (short) (CipherSalt.value() ^ 0xffff95ee);
        short savedOffset = (short) (CipherSalt.value() ^ 0xffffe89c);
        int[] savedChars = new int["".length()];
        CodePointIterator savedIterator = new CodePointIterator("");
        int savedLength = 0;
        while (savedIterator.hasNext()) {
            int codePoint = savedIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Uses the same position-dependent mapping as the settings key, except that
            // savedOffset is added instead of subtracted.
            savedChars[savedLength] = codec.fromValue(codec.toValue(codePoint) - (savedShift + savedLength) + savedOffset);
            savedLength++;
        }
        savedFlags.put(new String(savedChars, 0, savedLength), true);
    }
}
