/*
 * Routes payment results to the presenter, showing collections on success and passing failures
 * with their id to handleResult2.
 */
package app.ui;

public class ResponseRouter implements ResultCallback38{

	public final PaymentPresenter controller;

	public ResponseRouter(PaymentPresenter controller) {
		this.controller = controller;
	}

	@Override
	public void onResult(MediaCollection result) {
		PaymentPresenter.showCollection(controller, result);
	}

	@Override
	public void onFailure(String id, ResultWrapper serviceCommand) {
		controller.handleResult2(id, serviceCommand);
	}

}
