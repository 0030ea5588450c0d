package app.ui;

/**
 * This is the listener for the result of a request for the user's wallet accounts.
 * We have functions here that fire off when it is successful in retrieving the user's list of wallet accounts,
 * and fires off when it experiences an error.
 *
 */
public interface WalletListener {

    /**
     * This is the function that fires when it is successful in retriving the list of wallet accounts.
     *
     * @param prmWalletsResults This is the object that holds the list of wallet accounts.
     */
    void onResponseGetWalletAccounts(AccountList prmWalletsResults);


    /**
     * This is the function that fires when it experiences an error while trying to retrieve the list of wallet
     * accounts.
     *
     * @param nBpErrorClass This is the raw response in a String format.
     * @param throwableWalletsError This is the object that holds the error inforamtion for the request.
     */
    void onErrorReceivedGetWalletAccounts(String nBpErrorClass, ResultWrapper throwableWalletsError);
}
