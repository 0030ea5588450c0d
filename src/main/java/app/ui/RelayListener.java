/*
 * Relays request results to a RegistrationPresenter2. On success it hides the view's progress and
 * shows an address formatted from the chat model's settings; errors go unchanged to the
 * presenter's handleError.
 */
package app.ui;

public class RelayListener implements RequestCallback4
{
	public final RegistrationPresenter2 owner;
	
	public RelayListener(final RegistrationPresenter2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRequestSuccess(final ChatModel chatModel) {
		RegistrationPresenter2.getView(this.owner).hideProgress();
		RegistrationPresenter2.getView(this.owner).showAddress(RegistrationPresenter2.formatAddress(this.owner, chatModel.getSettings()));
	}
	
	@Override
	public void onRequestError(final String message, final ResultWrapper error) {
		this.owner.handleError(message, error);
	}
}
