/*
 * Event handler for an UpdatePresenter. handleEvent parses two integers from the reader's label
 * and name, stores them as preferences and picks the next screen from them. handleNamedEvent
 * forwards named results to the presenter.
 */
package app.ui;

public class ResponseListener2 implements EventHandler {
    public final UpdatePresenter owner;

    public ResponseListener2(UpdatePresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void handleEvent(ConfigReader reader) {
        // Label and name must be decimal integers; otherwise Integer.parseInt throws
        // NumberFormatException before the following steps run.
        int parseInt = Integer.parseInt(reader.getLabel());
        // The flag records whether the reader has any entries, and it is passed to
        // openFlaggedScreen below.
        UpdatePresenter.setFlag(this.owner, !reader.getEntries().isEmpty());
        UpdatePresenter.getPrefs(this.owner).setAttribute(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 6415)), parseInt + "");
        int parseInt2 = Integer.parseInt(reader.getName());
        UpdatePresenter.getPrefs(this.owner).setAttribute(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ -5162), (short) (RandomSource.nextInt() ^ -515)), parseInt2 + "");
        // A label of zero or less opens the help screen. A label at or above the presenter's
        // minimum together with a name of zero or less starts a download; for example, label 5,
        // minimum 3 and name 0 download. Anything else, such as label 2 with minimum 3, opens the
        // flagged screen.
        if (parseInt <= 0) {
            UpdatePresenter.getView(this.owner).openHelpScreen();
        } else if (parseInt >= UpdatePresenter.minimumVersionOf(this.owner) && parseInt2 <= 0) {
            short shift = (short) (RandomSource.nextInt() ^ -24440);
            short offset = (short) (RandomSource.nextInt() ^ -355);
            int[] decoded = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                decoded[i] = codeUnit.decodeChar(shift + i + codeUnit.cipherKey(nextChar) + offset);
                i++;
            }
            // The stored attribute is cast to ServerResponse; if its text is null or blank,
            // nothing is downloaded.
            String text = ((ServerResponse) UpdatePresenter.getPrefs(this.owner).getAttribute(new String(decoded, 0, i))).getText();
            if (text != null && text.trim().length() > 0) {
                UpdatePresenter.startDownload(this.owner, text.trim());
            }
        } else {
            UpdatePresenter.getView(this.owner).openFlaggedScreen(UpdatePresenter.getFlag(this.owner));
        }
        // onLoading runs after whichever branch was taken.
        UpdatePresenter.getView(this.owner).onLoading();
    }

    @Override
    public void handleNamedEvent(String name, ResultWrapper result) {
        this.owner.handleResult(name, result);
    }
}
