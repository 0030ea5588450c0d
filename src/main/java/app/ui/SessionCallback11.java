/*
 * Routes card session callbacks to the presenter: errors go to handleResult2, while completion
 * refreshes the view for the selected card.
 */
package app.ui;

public class SessionCallback11 implements ErrorListener2{

	public final CardManagementPresenter host;

	public SessionCallback11(CardManagementPresenter host) {
		this.host = host;
	}

	@Override
	public void onError(String requestId, ResultWrapper response) {
		host.handleResult2(requestId, response);
	}

	@Override
	public void onComplete() {
		// The loading state is set before showInfo is requested for the selected card's id.
		CardManagementPresenter.getView(host).onLoading();
		CardManagementPresenter.getView(host).showInfo(CardManagementPresenter.getSelectedCard(host).getCardId());

	}

}
