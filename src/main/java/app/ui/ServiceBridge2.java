/*
 * Page callback bound to a SettingsMenuPresenter. Both callbacks first hide loading on the object
 * that getPresenter returns, then either close the screen or hand the result to handlePageResult.
 */
package app.ui;

public class ServiceBridge2 implements PageCallback {

    public final SettingsMenuPresenter service;

    public ServiceBridge2(SettingsMenuPresenter service) {
        super();
        this.service = service;
    }

    @Override
    public void onFinished() {
        // Loading is hidden before the screen closes.
        SettingsMenuPresenter.getPresenter(service).hideLoading();
        SettingsMenuPresenter.getPresenter(service).closeScreen();
    }

    @Override
    public void onPageResult(String str, ResultWrapper restResult) {
        SettingsMenuPresenter.getPresenter(service).hideLoading();
        service.handlePageResult(str, restResult);
    }
}
