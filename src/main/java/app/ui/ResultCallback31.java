/*
 * Fingerprint callback that always turns off the view's loading state first. A result is then
 * passed, string and wrapper unchanged, to the presenter's handleResult2. A cancel is reported to
 * the view as onCancelled only when notifyCancel was true at construction.
 */
package app.ui;

public class ResultCallback31 implements FingerprintCallback
{
	public final NumberVerifyPresenter presenter;
	public final boolean notifyCancel;

	public ResultCallback31(final NumberVerifyPresenter presenter, final boolean notifyCancel)
	{
		this.presenter = presenter;
		this.notifyCancel = notifyCancel;
	}

	@Override
	public void onFingerprintCancel()
	{
		NumberVerifyPresenter.getView(presenter).setLoading(false);
		if(notifyCancel)
		{
			NumberVerifyPresenter.getView(presenter).onCancelled();
		}
	}

	@Override
	public void onFingerprintResult(String obj, ResultWrapper resultWrapper)
	{
		NumberVerifyPresenter.getView(presenter).setLoading(false);
		presenter.handleResult2(obj, resultWrapper);
	}
}
