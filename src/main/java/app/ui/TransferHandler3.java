/*
 * Runs two transfer calls through ApiClient6 and passes their results to a StatusCallback.
 * completeTransfer sends a flagged request. If the response carries a session entry, its validity,
 * detail and message are copied into a new AppSettings, which becomes SessionConfig3's handler,
 * and a GroupInfo built from params is attached as the payload. requestTransfer forwards its
 * arguments and reports the result along with the target.
 */
package app.ui;

public class TransferHandler3 implements TransferCallback2 {
    public final ApiClient6 transferService;
    public final StatusCallback resultCallback;

    public TransferHandler3(ApiClient6 transferService, StatusCallback resultCallback) {
        this.transferService = transferService;
        this.resultCallback = resultCallback;
    }

    @Override
    public void completeTransfer(String operation, boolean isCompleted, ConfigSource params) {
        // Decode the request key.
        short key = (short) (RandomSource.nextInt() ^ 0xffffd547);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharTransform transform = CharTransform.of(c);
            // Each code point of the request name is moved down by three times the key plus its
            // index.
            codes[n] = transform.fromValue(transform.toValue(c) - (key + key + key + n));
            n++;
        }
        ResultWrapper responseWrapper = ApiClient6.requestWithFlag(transferService, new String(codes, 0, n), isCompleted, (short) 0, params);
        GroupInfo info = new GroupInfo(params);

        ApiResponseData session = responseWrapper.getSessionEntry(StringDecryptor.decryptAddAnd("", (short) (SeedGenerator2.nextInt() ^ 0x163c)));
        // Without a session entry, the response reaches the callback unchanged and with no
        // GroupInfo payload.
        if (session != null) {
            AppSettings savedSession = new AppSettings();

            savedSession.setPremium(session.isValid());
            savedSession.setLastError(session.getDetail());
            savedSession.setNickname(session.getMessage());

            SessionConfig3.getInstance().setHandler(savedSession);
            responseWrapper.setPayload(info);
        }

        // The callback runs in both cases, after any session has been saved.
        resultCallback.onResult(responseWrapper, params);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource params, String target, String token) {
        ResultWrapper resultWrapper = ApiClient6.requestSecondary(transferService, operation, target, params, token);
        resultCallback.onResultSent(target, resultWrapper);
	}
}
