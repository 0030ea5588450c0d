/*
 * Routes a transfer's outcome through RequestBuilder to a ResultCallback3. Completion sends a
 * built label, the success flag and the response, then calls onDone. Failure turns the url, error
 * and response into a ResultWrapper and passes it with the error to onResult.
 */
package app.ui;

public class RequestCallback implements TransferCallback2 {
  public final RequestBuilder requestHost;
  public final ResultCallback3 responder;

  public RequestCallback(RequestBuilder requestHost, ResultCallback3 responder) {
    this.requestHost = requestHost;
    this.responder = responder;
  }

  @Override
  public void completeTransfer(String url, boolean isSuccess, ConfigSource response) {
    // The url argument is not passed on. The label comes from lowering each code point by three
    // times the key plus its index.
    short key = (short) (KeySourceB.seedInt() ^ 0x12e1);
    int[] codes = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int count = 0;
    while (cursor.hasNext()) {
      int codePoint = cursor.nextCodePoint();
      CharCodec codec = CharCodec.of(codePoint);
      codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
      count++;
    }
    RequestBuilder.sendFlagged2(requestHost, new String(codes, 0, count), isSuccess, (short) 0, response);
    // onDone runs only after sendFlagged2 returns.
    responder.onDone();
  }

  @Override
  public void requestTransfer(String url, ConfigSource response, String error, String responseString) {
    ResultWrapper ex = RequestBuilder.sendPlain9(requestHost, url, error, response, responseString);
    responder.onResult(error, ex);
  }
}
