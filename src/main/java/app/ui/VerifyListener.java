/*
 * Session callbacks for a KycDocumentsPresenter. When the session opens, the view shows loading,
 * and the session's branch is compared without regard to case against the string built in
 * onOpened: a match enables the button and anything else shows a message. Every other event is
 * forwarded to the presenter.
 */
package app.ui;

public class VerifyListener implements SessionListener {

    public final KycDocumentsPresenter presenter;

    public VerifyListener(KycDocumentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOpened(AccountInfo4 session) {
        KycDocumentsPresenter.viewOf(presenter).onLoading();
        String branch = session.getBranch();
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x5f2c);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x4673);
        // decode the comparison string
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codePoints[length] = table.charAt(table.indexOf(codePoint) - (shift + length) - offset);
            length++;
        }
        // The comparison ignores case, so branch values that differ only in letter case count as a
        // match.
        if (branch.equalsIgnoreCase(new String(codePoints, 0, length))) {
            KycDocumentsPresenter.viewOf(presenter).enableButton();
        } else {
            KycDocumentsPresenter.viewOf(presenter).showMessage();
        }
    }

    @Override
    public void onEvent(String key, ResultWrapper sessionResult) {
        // Passes the event key and result through unchanged.
        presenter.handleEvent(key, sessionResult);
    }
}
