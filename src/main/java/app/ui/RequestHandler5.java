/*
 * Implements both transfer callbacks by handing results to a ResponseListener4: completeTransfer
 * reports through onFailure, requestTransfer through onResponse.
 */
package app.ui;

public class RequestHandler5 implements TransferCallback2 {

    public final ResponseListener4 navigator;
    public final ApiSession factory;

    public RequestHandler5(ApiSession model, ResponseListener4 responseListener) {
        factory = model;
        navigator = responseListener;
    }

    @Override
    public void completeTransfer(String hostCardNumber, boolean isSavingsType, ConfigSource settings) {
        String userIdentifier = settings.findString(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x7B61)));
        // The section read from settings is wrapped in a new ConfigHolder and passed on with the
        // identifier.
        ConfigHolder obscuredPrefkey = new ConfigHolder(settings.getSection(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x14DB))));
        navigator.onFailure(userIdentifier, obscuredPrefkey);
    }

    @Override
    public void requestTransfer(String debitAmount, ConfigSource fromLocalAccount, String accountPassword, String accountHolder) {
        // The static publish call runs with the held ApiSession, and its result supplies both the
        // footer and the full response; the credit amount is read from the account source
        // afterwards.
        ResultWrapper successResponse = ApiSession.publish(factory,debitAmount, accountPassword, fromLocalAccount, accountHolder);
        String creditAmount = fromLocalAccount.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x34DA)));
        navigator.onResponse(successResponse.getFooter(), successResponse, creditAmount);
    }
}
