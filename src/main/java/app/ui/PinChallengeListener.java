/*
 * Handles the reply to a challenge request made by a MenuPresenter. When data arrives, the
 * resource's footer is compared, ignoring case, with a string built at runtime. A match hides
 * progress and calls onFooterMatched on the presenter's view; any other footer passes url and
 * resource to host.handleResult2. A failure hides progress and shows error code 89.
 */
package app.ui;

public class PinChallengeListener implements ResultListener16 {

    public final MenuPresenter host;

    public PinChallengeListener(MenuPresenter MenuPresenterReference) {
        this.host = MenuPresenterReference;
    }

    @Override
    public void onDataReceived(String url, ResultWrapper challengeResource) {
        // The footer must be non-null, because equalsIgnoreCase is called on it.
        String footer = challengeResource.getFooter();
        short key = (short) (RandomSource.nextInt() ^ 0xffffb64f);
        int[] decodedBuf = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int orig = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(orig);
            // Subtracts twice the key plus the index from each character's cipherKey; for example,
            // index 1 is shifted by 2k+1.
            decodedBuf[i] = type.decodeChar(type.cipherKey(orig) - (key + key + i));
            ++i;
        }
        String expected = new String(decodedBuf, 0, i);
        if (footer.equalsIgnoreCase(expected)) {
            MenuPresenter.getView(host).hideProgress();
            MenuPresenter.getView(host).onFooterMatched();
        } else {
            host.handleResult2(url, challengeResource);
        }
    }

    @Override
    public void onFailure(TopupConfig error) {
        MenuPresenter.getView(host).hideProgress();
        MenuPresenter.getView(host).showError(89);
    }
}
