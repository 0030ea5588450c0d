/*
 * Relays option choices to a PocketFilterPresenter. Cancelling sets one store attribute to null
 * and refreshes the view. Selecting shows the loading state and passes the result to handleResult.
 */
package app.ui;

public class ListenerAdapter2 implements OptionListener2 {

	public final PocketFilterPresenter host;
	
	public ListenerAdapter2(PocketFilterPresenter host) {
		this.host = host;
	}
	
	@Override
	public void onCancel() {
		PocketFilterPresenter.getStore(this.host).setAttribute(StringDecoder.unpack("", (short) (StringMask.value() ^ 0xffffda9a)), null);
		PocketFilterPresenter.getView(host).refresh();
	}

	@Override
	public void onSelect(String coll, ResultWrapper buffer) {
		PocketFilterPresenter.getView(this.host).onLoading();
		this.host.handleResult(coll, buffer);
		
	}
}
