/*
 * Carries out transfer steps through an ApiClient3 and reports to a ResultCallback41.
 * completeTransfer sends a request with a built key, replaces the client's cache with a new
 * ResultData for the entry, stores it, and reports that cache through onFailure. requestTransfer
 * posts with both tokens and reports the CSRF token and result through onSuccess.
 */
package app.ui;

public class PaymentDetailsCallback implements TransferCallback2 {
	public final ApiClient3 client;
	public final ResultCallback41 callback;

	public PaymentDetailsCallback(ApiClient3 client, ResultCallback41 callback){
		this.client = client;
		this.callback = callback;
	}
	@Override
	public void completeTransfer(String token, boolean boo, ConfigSource entry) {
		// decode the request key
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x2d4b);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharMapper mapper = CharMapper.forChar(ch);
			// The key is subtracted twice, together with the position, from each index.
			codes[count] = mapper.fromIndex(mapper.toIndex(ch) - (key + key + count));
			count++;
		}
		ApiClient3.getWithRetry(client, new String(codes, 0, count), boo, (short) 0, entry);
		ApiClient3.setCache(client, new ResultData(entry, true));
		ApiClient3.storeCache(client, ApiClient3.getCache(client));
		callback.onFailure(ApiClient3.getCache(client));
	}

	@Override
	public void requestTransfer(String actionId, ConfigSource entry, String CSRFtoken, String SocketToken) {
		ResultWrapper result = ApiClient3.postWithTokens(client, actionId, CSRFtoken, entry, SocketToken);
		callback.onSuccess(CSRFtoken, result);
	}
}
