/*
 * Reacts to a dialog button tap in PennyPaymentActivity by comparing the result's footer, ignoring
 * case, against three decoded strings in turn. The first match opens the session data screen, and
 * the second passes a decoded action name to the activity. The third drops and releases the
 * session, dismisses loading, sets result 99 and finishes the activity. With no footer or no
 * match, only the loading indicator is dismissed.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener11 implements DialogInterface.OnClickListener {
    public final PennyPaymentActivity activity;
    public final ResultWrapper result;

    public DialogClickListener11(PennyPaymentActivity pennyPaymentActivity, ResultWrapper resultWrapper) {
        this.activity = pennyPaymentActivity;
        this.result = resultWrapper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Each branch checks getFooter for null again, so equalsIgnoreCase is never called on a
        // null footer.
        if (this.result.getFooter() != null && this.result.getFooter().equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 16617)))) {
            PennyPaymentActivity.getSessionData(this.activity).open(this.activity, true);
        } else if (this.result.getFooter() != null && this.result.getFooter().equalsIgnoreCase(StringDecryptor.decryptSimple("", (short) (SeedGenerator.seedInt() ^ -29806)))) {
            short actionSeed = (short) (RandomSource2.nextRandomInt() ^ 15187);
            int[] actionCodes = new int["".length()];
            CharReader actionReader = new CharReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int code = actionReader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
                // Each decoded code point adds twice the seed plus its index to the cipher key, so
                // the same character decodes differently at each position.
                actionCodes[actionLength] = codeUnit.decodeChar(actionSeed + actionSeed + actionLength + codeUnit.cipherKey(code));
                actionLength++;
            }
            PennyPaymentActivity.handleAction(this.activity, new String(actionCodes, 0, actionLength));
        } else if (this.result.getFooter() != null) {
            String footer = this.result.getFooter();
            short resetSeed = (short) (SeedGenerator.seedInt() ^ -30206);
            short resetOffset = (short) (SeedGenerator.seedInt() ^ -18264);
            int[] resetCodes = new int["".length()];
            CharReader resetReader = new CharReader("");
            int resetLength = 0;
            while (resetReader.hasNext()) {
                int code = resetReader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
                // This formula subtracts the seed plus the index, and then a second offset, from
                // the cipher key.
                resetCodes[resetLength] = codeUnit.decodeChar(codeUnit.cipherKey(code) - (resetSeed + resetLength) - resetOffset);
                resetLength++;
            }
            if (footer.equalsIgnoreCase(new String(resetCodes, 0, resetLength))) {
                // The early return skips the shared dismissLoading at the end, which this branch
                // has already called.
                PennyPaymentActivity.setSession(this.activity, null);
                PennyPaymentActivity.getSession(this.activity).release(this.activity);
                this.activity.dismissLoading();
                // Result code 99 reaches the caller's onActivityResult, so the caller can tell
                // this exit apart from a normal finish.
                this.activity.setResult(99);
                this.activity.finish();
                return;
            }
        }
        // Reached after the first two branches, after an unmatched footer and when the footer is
        // null.
        this.activity.dismissLoading();
    }
}
