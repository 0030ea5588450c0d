/*
 * Bridges transfer callbacks from a RequestManager2 session to a RequestCallback8. On completion
 * it sends a flagged request through the session, installs a new SessionConfig2 built from the
 * recipient as the session's callback, registers it and reports it to the listener. On a transfer
 * request it dispatches a string request and hands the resulting wrapper to the listener.
 */
package app.ui;

public class SessionCallback5 implements TransferCallback2 {

	public final RequestCallback8 listener;
	public final RequestManager2 session;
	
	public SessionCallback5(RequestManager2 session, RequestCallback8 listener)
	{
		this.session = session;
		this.listener = listener;
	}
	
	@Override
	public void completeTransfer(String message, boolean hasResult, ConfigSource recipient) {
		short requestKey = (short) (StringSalt.value() ^ 0x3c5e);
		short requestOffset = (short) (StringSalt.value() ^ 0x260f);
		int[] requestCodes = new int["".length()];
		CodePointReader requestReader = new CodePointReader("");
		int requestLength = 0;
		while (requestReader.hasNext()) {
			int codePoint = requestReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			requestCodes[requestLength] = codec.fromCode(codec.toCode(codePoint) - (requestKey + requestLength) - requestOffset);
			requestLength++;
		}
		RequestManager2.sendFlaggedRequestAsync(this.session, new String(requestCodes, 0, requestLength), hasResult, 
				(short) 0, recipient);
		SessionConfig2 configuration = new SessionConfig2(recipient);
		// Order matters: the callback is set first, so that registerCallback and onResult both
		// read the new SessionConfig2 back through getCallback.
		RequestManager2.setCallback(this.session, configuration);
		
		RequestManager2.registerCallback(this.session, RequestManager2.getCallback(this.session));
		
		this.listener.onResult(RequestManager2.getCallback(this.session));
	}

	@Override
	public void requestTransfer(String addr, ConfigSource cfg, String respUrl,
			String respToken) {
		// respUrl goes into the dispatch and is also passed to the listener alongside the returned
		// wrapper.
		ResultWrapper wrapper = RequestManager2.dispatchStringRequestSafe(this.session, addr, respUrl, cfg, respToken);
		this.listener.onRequest(respUrl, wrapper);
	}

	
}
