/*
 * Runnable that dispatches a computed action name, together with the activity and the id of its
 * selected invoice, through the activity's ActionDispatcher2.
 */
package app.ui;

public class NotifyRunnable implements Runnable
{

	public final InvoiceViewActivity target;

	public NotifyRunnable(InvoiceViewActivity target)
	{
		super();
		this.target = target;
	}

	@Override
	public void run()
	{
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(target);
		InvoiceViewActivity activity = target;
		// The selection is read when run executes, not when this runnable is built.
		String invoiceId = InvoiceViewActivity.getSelectedInvoice(activity).getId();
		dispatcher.dispatch(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd1bd)), activity, invoiceId);
	}

}
