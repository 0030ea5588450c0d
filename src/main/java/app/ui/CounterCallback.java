/*
 * Handles a configuration event for VerificationPresenter2: it parses an attempt count from the
 * label and a remaining count from the name, stores both as strings in the presenter's request
 * helper, marks the presenter secure when the config has entries and chooses what the view shows.
 * Named results are forwarded to handleResult2.
 */
package app.ui;

public class CounterCallback implements EventHandler {

    public final VerificationPresenter2 owner;

    public CounterCallback(VerificationPresenter2 presenter) {
        owner = presenter;
    }

    @Override
    public void handleEvent(ConfigReader config) {
        String value;
        // A label that is not a plain integer makes parseInt throw NumberFormatException out of
        // handleEvent before anything is stored.
        int attempts = Integer.parseInt(config.getLabel());
        VerificationPresenter2.setSecure(owner, !config.getEntries().isEmpty());
        RequestHelper2 helper = VerificationPresenter2.getConfig(owner);

        value = String.valueOf(attempts);
        helper.setAttribute(StringDecoder.decryptShift("", (short) (CipherSeed.seedInt() ^ 0xffffffac)), value);
        // The name is parsed only after the first attribute is written, so a non-numeric name
        // throws with the attempt count already stored.
        int remaining = Integer.parseInt(config.getName());
        RequestHelper2 helper2 = VerificationPresenter2.getConfig(owner);
        String remainingValue = String.valueOf(remaining);
        // Decode the obfuscated key
        short key = (short) (CipherSeed.seedInt() ^ 0xffffe8e5);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
            count++;
        }
        helper2.setAttribute(new String(codePoints, 0, count), remainingValue);
        // Branches are checked in order: zero or fewer attempts shows the error; attempts at or
        // above the presenter's maximum with none remaining applies the server text, e.g. attempts
        // 3, max 3, remaining 0; anything else shows the status with the secure flag.
        if (attempts <= 0) {
            VerificationPresenter2.getView(owner).showError();
        } else if (attempts >= VerificationPresenter2.getMaxAttemptsFor(owner) && remaining <= 0) {
            String text =
                    ((ServerResponse) VerificationPresenter2.getConfig(owner).getAttribute(StringDecoder.decryptSubtract("", (short) (CipherCounter.nextInt() ^ 0xffffd058), (short) (CipherCounter.nextInt() ^ 0xffffba2b)))).getText();
            // Null or whitespace-only text leaves the value unchanged; otherwise the trimmed text
            // is applied.
            if (text != null && text.trim().length() > 0) {
                VerificationPresenter2.applyValue(owner, text.trim());
            }
        } else {
            VerificationPresenter2.getView(owner).showStatus(VerificationPresenter2.isSecure(owner));
        }
        // onLoading runs after whichever branch was taken.
        VerificationPresenter2.getView(owner).onLoading();
    }

    @Override
    public void handleNamedEvent(String eventName, ResultWrapper result) {
        owner.handleResult2(eventName, result);
    }
}
