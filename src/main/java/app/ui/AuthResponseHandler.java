/*
 * Routes the results of a verification request to a VerificationPresenter2. An error whose
 * headline equals a decoded string, ignoring case, goes back to the presenter's handleResult. Any
 * other headline shows the response message as an error on the presenter's view.
 */
package app.ui;

public class AuthResponseHandler implements CallbackListener {

    public final VerificationPresenter2 presenter;

    public AuthResponseHandler(VerificationPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCodeError(String code, ResultWrapper response) {
        // A null response or a null headline is dropped without any call.
        if (response != null && response.getHeadline() != null) {
            if (response.getHeadline().equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x65c8), (short) (RandomSource2.nextRandomInt() ^ 0x679a)))) {
                this.presenter.handleResult(code, response);
            } else {
                VerificationPresenter2.getView(this.presenter).showError(response.getMessage());
            }
        }
    }

    @Override
    public void onDataReceived(ConfigSource responseObject) {
        // The loading state is updated before either outcome. The config is shown only when the
        // response holds the decoded key; otherwise the empty state is shown.
        VerificationPresenter2.getView(this.presenter).onLoading();
        if (responseObject.hasKey(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffa1da), (short) (RandomSource.nextInt() ^ 0xffffde35)))) {
            VerificationPresenter2.getView(this.presenter).showConfig(responseObject);
        } else {
            VerificationPresenter2.getView(this.presenter).showEmpty();
        }
    }
}
