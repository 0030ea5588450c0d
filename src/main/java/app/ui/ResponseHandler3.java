/*
 * Passes transfer outcomes to a ShowcaseErrorListener, using messages read from the response's
 * ConfigSource. completeTransfer reads one message under a decoded key and reports it through
 * onFailure only when it is non-blank; the outcome depends only on config. requestTransfer first
 * builds a ResultWrapper through ApiSession.retrieve. It then always calls onSuccess, with the
 * config's message or an empty string.
 */
package app.ui;

public class ResponseHandler3 implements TransferCallback2 {
    public final ShowcaseErrorListener presenter;
    public final ApiSession manager;

    public ResponseHandler3(ApiSession enrolBackAppListManager, ShowcaseErrorListener enrolBackAppListPresenter) {
        manager = enrolBackAppListManager;
        presenter = enrolBackAppListPresenter;
    }

    @Override
    public void completeTransfer(String id, boolean isSuccess, ConfigSource config) {
        String errorMessage;
        if (config != null) {
            // Decode the lookup key of the error message
            short keyBase = (short)(SeedGenerator2.nextInt() ^ 0x48bd);
            int[] keyChars = new int["".length()];
            CodePointScanner scanner = new CodePointScanner("");
            int keyLength = 0;
            while (scanner.hasNext()) {
                int codePoint = scanner.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                keyChars[keyLength] = codec.charOf(keyBase + keyLength + codec.codeOf(codePoint));
                keyLength++;
            }
            errorMessage = config.optString(new String(keyChars, 0, keyLength));
            // With a null config or a blank message, no callback is made at all, so the presenter
            // hears nothing from this path.
            if (!AppUtils2.isBlank(errorMessage)) {
                presenter.onFailure(errorMessage);

            }
        }
    }

    @Override
    public void requestTransfer(String id, ConfigSource config, String mac, String sharedKey) {
        // The result is fetched before the config is checked, so it is produced and passed on even
        // when config is null.
        ResultWrapper moneyTransfer = ApiSession.retrieve(manager, id, mac, config, sharedKey);
        if (config != null) {
            // Decode the lookup key of the message
            short keyBase = (short)(SeedGenerator2.nextInt() ^ 0x57b9);
            int[] keyChars = new int["".length()];
            CodePointScanner scanner = new CodePointScanner("");
            int keyLength = 0;
            while (scanner.hasNext()) {
                int codePoint = scanner.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                keyChars[keyLength] = codec.charOf(codec.codeOf(codePoint) - (keyBase + keyLength));
                keyLength++;
            }
            String coverageMessage = config.optString(new String(keyChars, 0, keyLength));
            // A null message is replaced with "", so onSuccess always receives a non-null string
            // along with the result.
            presenter.onSuccess(coverageMessage != null ? coverageMessage : "", moneyTransfer);
        } else {
            presenter.onSuccess("", moneyTransfer);
        }
    }
}
