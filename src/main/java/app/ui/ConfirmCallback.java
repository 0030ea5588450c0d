/*
 * Receives the outcome of an email request made by its presenter and updates that presenter's view
 * and model. Both callbacks hide the progress indicator first. An email update is handed back to
 * the presenter's handleResponse. A config response sets three model attributes and then tells the
 * view that the labelled action was confirmed.
 */
package app.ui;

public class ConfirmCallback implements EmailListener {
    public final InputValidationPresenter2 parent;
    public final String label;

    public ConfirmCallback(InputValidationPresenter2 presenter, String label) {
        this.parent = presenter;
        this.label = label;
    }

    @Override // app.ui.EmailListener
    public void onEmailsUpdated(String value, ResultWrapper result) {
        InputValidationPresenter2.getView(this.parent).hideProgress();
        this.parent.handleResponse(value, result);
    }

    @Override // app.ui.EmailListener
    public void onJsonReceived(ConfigSource config) {
        InputValidationPresenter2.getView(this.parent).hideProgress();
        // The first attribute key comes from decryptAndOr. The next two are decoded inline from
        // two seed-derived shorts each: the second loop subtracts key plus character position plus
        // offset from each cipher value, and the third loop adds all three.
        InputValidationPresenter2.getModel(this.parent).setAttribute(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 19996)), true);
        // Decode the second attribute key
        short secondKey = (short) (SeedGenerator.seedInt() ^ -15053);
        short secondOffset = (short) (SeedGenerator.seedInt() ^ -23985);
        int[] secondChars = new int["".length()];
        CharReader secondReader = new CharReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.nextCodePoint();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            secondChars[secondLength] = type.decodeChar(type.cipherKey(codePoint) - (secondKey + secondLength) - secondOffset);
            secondLength++;
        }
        InputValidationPresenter2.getModel(this.parent).setAttribute(new String(secondChars, 0, secondLength), true);
        // Decode the third attribute key
        short thirdKey = (short) (SeedGenerator.seedInt() ^ -946);
        short thirdOffset = (short) (SeedGenerator.seedInt() ^ -32317);
        int[] thirdChars = new int["".length()];
        CharReader thirdReader = new CharReader("");
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
            int codePoint = thirdReader.nextCodePoint();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            thirdChars[thirdLength] = type.decodeChar(thirdKey + thirdLength + type.cipherKey(codePoint) + thirdOffset);
            thirdLength++;
        }
        // Unlike the first two attributes, which get true, this third one is given null.
        InputValidationPresenter2.getModel(this.parent).setAttribute(new String(thirdChars, 0, thirdLength), null);
        // onConfirmed is called last, after all three setAttribute calls have been made.
        InputValidationPresenter2.getView(this.parent).onConfirmed(this.label);
    }
}
