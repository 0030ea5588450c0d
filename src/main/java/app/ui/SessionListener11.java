/*
 * Routes a PaymentPresenter3's results to its view. onFailure stores true under a decoded key in
 * the presenter's store and then shows the given AccountList. onResult selects the default tab
 * first and then forwards the result to handleResult2.
 */
package app.ui;

public class SessionListener11 implements ResponseCallback12 {

	public final PaymentPresenter3 presenter;
	public SessionListener11(PaymentPresenter3 presenter1) {
		this.presenter = presenter1;
	}
	@Override
	public void onFailure(AccountList subtype) {
		RequestService subtype2 = PaymentPresenter3.getStore(this.presenter);
		Boolean getFieldRayFilterBy = true;
		String key1 = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x416f),
				(short) (RandomSource2.nextRandomInt() ^ 0x3cc2));
		subtype2.putValue(key1, getFieldRayFilterBy);
		PaymentView8 wallet = PaymentPresenter3.getView(this.presenter);
		wallet.showAccounts(subtype);
	}
	@Override
	public void onResult(String intent, ResultWrapper searchKeyword) {
		PaymentView8 presenter = PaymentPresenter3.getView(this.presenter);
		String defaultTabPosition = PaymentPresenter3.getItemTag();
		presenter.selectTab(defaultTabPosition);
		this.presenter.handleResult2(intent, searchKeyword);
	}
}
