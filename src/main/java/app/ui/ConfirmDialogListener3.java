/*
 * Dialog button handler that either confirms to the presenter or posts a message, depending on the
 * title, footer and headline of a ResultWrapper. Each field is compared case-insensitively with a
 * string built in place, in that order, and the first match decides the outcome. owner.onLoading()
 * runs after every branch.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener3 implements DialogInterface.OnClickListener {
    
    public final NonVerifyLvcActivity owner;
    public final ResultWrapper store;
    
    public ConfirmDialogListener3(NonVerifyLvcActivity owner, ResultWrapper store) {
        this.owner = owner;
        this.store = store;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // A title match confirms at once through presenterOf(owner).onDialogConfirmed(owner,
        // true); getTitle() must not return null.
        if (!store.getTitle().equalsIgnoreCase(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xFFFF9D9D)))) {
            String footer = store.getFooter();
            short secret = (short)(RandomSource2.nextRandomInt() ^ 0x3002);
            // decode the obfuscated comparison value
            int[] buffer = new int["".length()];
            CharReader reader = new CharReader("");
            int pos = 0;
            while (reader.hasNext()) {
                int cUnit = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
                int cipherKey = unitType.cipherKey(cUnit);
                buffer[pos] = unitType.decodeChar(cipherKey - (secret + pos));
                pos++;
            }
            // The built string is the receiver here, so a null footer simply fails this test.
            if (!new String(buffer, 0, pos).equalsIgnoreCase(footer)) {
                String footer2 = store.getFooter();
                short secret2 = (short)(RandomSource2.nextRandomInt() ^ 0x8EF);
                int[] buffer2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int pos2 = 0;
                while (reader2.hasNext()) {
                    int cUnit = reader2.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
                    int cipherKey = unitType.cipherKey(cUnit);
                    buffer2[pos2] = unitType.decodeChar(secret2 + secret2 + pos2 + cipherKey);
                    pos2++;
                }
                // Here footer2 is the receiver, so a null footer that reaches this point throws
                // NullPointerException.
                if (!footer2.equalsIgnoreCase(new String(buffer2, 0, pos2))) {
                    String headline = store.getHeadline();
                    short secret3 = (short)(RandomSource2.nextRandomInt() ^ 0x321D);
                    short secret4 = (short)(RandomSource2.nextRandomInt() ^ 0x1D5F);
                    int[] buffer3 = new int["".length()];
                    CharReader reader3 = new CharReader("");
                    int pos3 = 0;
                    while (reader3.hasNext()) {
                        int cUnit = reader3.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(cUnit);
                        int cipherKey = unitType.cipherKey(cUnit);
                        buffer3[pos3] = unitType.decodeChar(cipherKey - (secret3 + pos3) - secret4);
                        pos3++;
                    }
                    // Only a headline match posts a message; if no check matches, nothing is sent
                    // and only onLoading runs. getHeadline() must not return null here.
                    if (headline.equalsIgnoreCase(new String(buffer3, 0, pos3))) {
                        NonVerifyLvcActivity.postMessage(owner, StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xFFFFAA11), (short)(RandomSource.nextInt() ^ 0xFFFF92A5)));
                    }
                }
                else {
                    NonVerifyLvcActivity.presenterOf(owner).onDialogConfirmed(owner, true);
                }
            }
            else {
                NonVerifyLvcActivity.presenterOf(owner).onDialogConfirmed(owner, true);
            }
        }
        else {
            NonVerifyLvcActivity.presenterOf(owner).onDialogConfirmed(owner, true);
        }
        // Runs on every path, after whichever branch was taken.
        owner.onLoading();
    }
}
