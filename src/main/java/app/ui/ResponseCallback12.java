/*
 * Callback pairing a keyed result delivery with a failure case that receives an AccountList.
 */
package app.ui;

public interface ResponseCallback12 {

    void onResult(final String instanceIndex, final ResultWrapper messageResult);
    void onFailure(final AccountList throwable);
}
