/*
 * Callback for one pending request of a PaymentPresenter3; either outcome first clears the pending
 * entry stored under key. Success goes on to handleResult. Failure shows details built from the
 * presenter's hint text and settings, this channel, and the label and enabled flag of the returned
 * AccountData.
 */
package app.ui;

public class RemoteCallbackBridge implements ResultListener7
{
	public RemoteCallbackBridge(PaymentPresenter3 _host, String _key, ProductInfo _fAccount)
	{
		this.host = _host;
		this.key = _key;
		this.channel = _fAccount;
	}

	public void onResult(String code, ResultWrapper balance)
	{
		this.host.view.clearPending(this.key);
		this.host.handleResult(code, balance);
	}

	public void onFailure(AccountData accountNumber)
	{
		this.host.view.clearPending(this.key);
		String message = accountNumber.getLabel();
		boolean limit = accountNumber.isEnabled();
		host.view.showDetails(
			this.host.hintText,
			this.channel,
			this.host.settings,
			message,
			limit);
	}

	public final PaymentPresenter3 host;

	public final String key;

	public final ProductInfo channel;
}
