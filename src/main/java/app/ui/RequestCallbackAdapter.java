/*
 * Adapts an HTTP callback to a ResponseCallback7. On a response it parses the body with the
 * wrapped call and passes either the result or the parsing throwable to the callback; transport
 * failures are passed on directly. The callback always receives the wrapped call, never
 * incomingCall, and any throwable the callback raises is printed and swallowed.
 */
package app.ui;

import java.io.IOException;

public class RequestCallbackAdapter implements Callback6 {
	public final HttpCall2 call;
	public final ResponseCallback7 callback;

	public RequestCallbackAdapter(HttpCall2 call, ResponseCallback7 callback) {
		this.call = call;
		this.callback = callback;
	}

	@Override
	public void onResponse(HttpCall incomingCall, HttpResponse response) throws IOException {
		Result result;
		try {
			result = call.parseResponse(response);
		} catch (Throwable e) {
			deliverFailure(e);
			return;
		}
		deliverResponse(result);
	}

	private void deliverResponse(Result result) {
		try {
			callback.onResponse(call, result);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpCall incomingCall, IOException error) {
		try {
			callback.onFailure(call, error);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void deliverFailure(Throwable error) {
		try {
			callback.onFailure(call, error);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

}
