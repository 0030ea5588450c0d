/*
 * Bridges transfer callbacks to a data sink: incoming responses are Base64-decoded into bytes, and
 * outgoing requests are sent through the owning builder.
 */
package app.ui;

public class RemoteCallbackHandler implements TransferCallback2{

	public final RequestBuilder owner;
	public final DataSink callback;

	public RemoteCallbackHandler(RequestBuilder owner, DataSink callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void completeTransfer(String id, boolean responseFailed, ConfigSource response) {
		String result = response.getString(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffdcdf)));
		// A blank value delivers nothing, so the callback is not called at all for an empty
		// response.
		if(!AppUtils2.isBlank(result)){
			byte[] data = Base64Utils.decode(result);
			callback.deliverBytes(data);
		}
	}

	@Override
	public void requestTransfer(String contentType, ConfigSource request,
			String requestType, String params) {
		// Sends synchronously through the owner and delivers the result tagged with its request
		// type.
		ResultWrapper result = RequestBuilder.sendPlain2(owner, contentType, requestType, request, params);
		callback.deliverResult(requestType, result);
	}

}
