/*
 * Relays AuthListener callbacks to a NumberVerifyPresenter. A received key hides progress and
 * shows the key state before handleResult runs. A cancellation clears the stored number, then
 * hides progress and shows the cancelled state.
 */
package app.ui;

public class ProxyChannel implements AuthListener {
    public final NumberVerifyPresenter source;

    public ProxyChannel(NumberVerifyPresenter presenter) {
        this.source = presenter;
    }

    @Override
    public void onKeyReceived(String str, ResultWrapper resultWrapper3) {
        NumberVerifyPresenter.getView(this.source).hideProgress();
        NumberVerifyPresenter.getView(this.source).showKeyReceived();
        this.source.handleResult(str, resultWrapper3);
    }

    @Override
    public void onCancelled() {
        NumberVerifyPresenter.callClearStoredNumber(this.source);
        NumberVerifyPresenter.getView(this.source).hideProgress();
        NumberVerifyPresenter.getView(this.source).showCancelled();
    }
}
