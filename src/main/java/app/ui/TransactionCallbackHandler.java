/*
 * Result handler for VerificationPresenter2. Success goes straight to the presenter's
 * handleSuccess. Failure sends any returned items, writes four values from the failure details
 * through the presenter's network client, and then opens the next screen. The keys for all four
 * stored values are computed at runtime.
 */
package app.ui;

public class TransactionCallbackHandler implements ResultCallback41 {
    public final VerificationPresenter2 transactionService;

    public TransactionCallbackHandler(VerificationPresenter2 transactionService) {
        this.transactionService = transactionService;
    }

    @Override
    public void onSuccess(String token, ResultWrapper response) {
        transactionService.handleSuccess(token, response);
    }

    @Override
    public void onFailure(ResultData details) {
        // Items are sent only when the list exists and is not empty.
        if (details.getItems() != null && !details.getItems().isEmpty()) {
            VerificationPresenter2.getNetworkClient(transactionService).sendList(details.getItems());
        }

        ApiClient3 networkClient = VerificationPresenter2.getNetworkClient(transactionService);
        // Reads a stored value and casts it to ServerResponse to get the user id.
        String userId = ((ServerResponse) VerificationPresenter2.getNetworkClient(transactionService).getValue(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffb89b)))).getUser();
        // User id and token are joined with no separator; for user "u1" and token "t9" the stored
        // value is "u1t9".
        String format = userId + details.getToken();
        short shift0 = (short) (RandomSource.nextInt() ^ 0xffffc76e);
        int[] codes0 = new int["".length()];
        CharCursor cursor0 = new CharCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharMapper mapper = CharMapper.of(ch);
            codes0[index0] = mapper.fromCode(shift0 + shift0 + shift0 + index0 + mapper.toCode(ch));
            index0++;
        }
        String decodedKey0 = new String(codes0, 0, index0);
        networkClient.putValue(decodedKey0, format);

        ApiClient3 networkClient2 = VerificationPresenter2.getNetworkClient(transactionService);
        String decodedKey1 = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x8fa));
        // The token is also stored on its own under a separate key.
        networkClient2.putValue(decodedKey1, details.getToken());

        String code = details.getCode();
        ApiClient3 networkClient3 = VerificationPresenter2.getNetworkClient(transactionService);
        short shift2 = (short) (RandomSource2.nextRandomInt() ^ 0x6936);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharMapper mapper = CharMapper.of(ch);
            codes2[index2] = mapper.fromCode(shift2 + index2 + mapper.toCode(ch));
            index2++;
        }
        String decodedKey2 = new String(codes2, 0, index2);
        // Stores the code from the failure details.
        networkClient3.putValue(decodedKey2, code);

        ApiClient3 networkClient4 = VerificationPresenter2.getNetworkClient(transactionService);
        Boolean enabled = details.isEnabled();
        String decodedKey3 = StringDecryptor.decryptReverseMulticycle("", (short) (SeedGenerator.seedInt() ^ 0xffffa5e1));
        // Stores the enabled flag as a Boolean object.
        networkClient4.putValue(decodedKey3, enabled);

        // Opens the next screen only after all four values are written.
        VerificationPresenter2.getView(transactionService).openNextScreen();
    }
}
