/*
 * Routes PIN request outcomes for a TransferPresenter. A response goes straight to handleResult2.
 * A failure stores the TopupConfig in the presenter's store and chooses a screen from the store's
 * level: the success screen when the second flag is set at level 100 or the secondary value
 * matches a decoded string, and otherwise a retry, locked or timeout message for levels 98, 95 and
 * 96.
 */
package app.ui;

public class PinResultHandler implements ActionListener5 {
    public final TransferPresenter presenter;

    public PinResultHandler(TransferPresenter presenter1) {
        this.presenter = presenter1;
    }

    @Override
    public void onResponse(String str, ResultWrapper vo) {
        this.presenter.handleResult2(str, vo);
    }

    @Override
    public void onFailure(TopupConfig att) {
        TransferPresenter.storeOf(this.presenter).setAttribute(StringDecoder.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 15656)), att);
        int n = TransferPresenter.storeOf(this.presenter).getLevel();
        // For example, isFlagTwo true with level 100 skips the string check and goes straight to
        // the success screen, while level 99 falls into the check.
        if (!att.isFlagTwo() || n != 100) {
            String secondaryValue = att.getSecondaryValue();
            short s = (short) (SeedGenerator2.nextInt() ^ 7655);
            int[] iArr = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
                int nextChar = reader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (s + s + i));
                i++;
            }
            if (!secondaryValue.equalsIgnoreCase(new String(iArr, 0, i))) {
                if (n == 98) {
                    TransferPresenter.viewOf(this.presenter).showRetryPrompt();
                    return;
                } else if (n == 95) {
                    TransferPresenter.viewOf(this.presenter).showLockedMessage();
                    return;
                } else if (n == 96) {
                    TransferPresenter.viewOf(this.presenter).showTimeoutMessage();
                }
                // Any other level with a non-matching value shows nothing at all.
                return;
            }
        }
        TransferPresenter.viewOf(this.presenter).showSuccessScreen();
    }
}
