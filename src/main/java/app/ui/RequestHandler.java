/*
 * Passes TransferCallback2 calls on to AccountsRepository and reports the results to a
 * ResultCallback5 view. completeTransfer builds a payment result, attaches the fetched accounts as
 * its payload and passes it to onSuccess. requestTransfer builds a transfer result and passes it,
 * together with the accounts URL, to onError.
 */
package app.ui;

public class RequestHandler implements TransferCallback2{

    public final AccountsRepository factory;
    public final ResultCallback5 mView;

    public RequestHandler(AccountsRepository factory, ResultCallback5 view) {
        this.factory = factory;
        this.mView = view;

    }

    @Override
    public void completeTransfer(String mSelectedCountry, boolean isUSCard, ConfigSource source) {

            ResultWrapper response = AccountsRepository.buildPayment(factory,StringDecryptor.decryptXorMix("uTSUX",(short)(RandomSource2.nextRandomInt() ^ 791)),isUSCard,(short)0,source);

        response.setPayload(AccountsRepository.fetchAccounts(factory, source));
        
        mView.onSuccess(response);
    }

    @Override
    public void requestTransfer(String errorMessage, ConfigSource source, String accountsUrl, String mSelectedCountry) {

        ResultWrapper response = AccountsRepository.buildTransfer(factory,errorMessage,accountsUrl,source,mSelectedCountry);
        mView.onError(accountsUrl, response);

    }

}
