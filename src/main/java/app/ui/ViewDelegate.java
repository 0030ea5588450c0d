/*
 * Routes ResultCallback19 outcomes to a VerificationPresenter3, stopping loading on its view first
 * in both cases. Failure goes to handleResult2, while completion ends the flow and then shows the
 * licence.
 */
package app.ui;

public class ViewDelegate implements ResultCallback19 {
    public final VerificationPresenter3 host;

    public ViewDelegate(VerificationPresenter3 host) {
        this.host = host;
    }

    @Override
    public void onFailure(String message, ResultWrapper result) {
        VerificationPresenter3.getView(host).stopLoading();
        host.handleResult2(message, result);
    }

    @Override
    public void onComplete() {
        VerificationPresenter3.getView(host).stopLoading();
        VerificationPresenter3.getView(host).completeFlow();
        VerificationPresenter3.callShowLicence(host);
    }
}
