/*
 * Routes a transfer's outcome through ApiClient to a ResultCallback49. Completion posts a built
 * label with the success flag and response, then calls onLoading. Failure builds a ResultWrapper
 * through postRequest and passes it with the error to onResponse.
 */
package app.ui;

public class RequestTask implements TransferCallback2 {
  public final ApiClient owner;
  public final ResultCallback49 loader;

  public RequestTask(ApiClient owner, ResultCallback49 loader) {
    this.owner = owner;
    this.loader = loader;
  }

  @Override
  public void completeTransfer(String url, boolean isSuccess, ConfigSource response) {
    // Each code point is raised by three times the key plus its index. The url argument is not
    // passed on.
    short key = (short) (KeySourceA.nextInt() ^ 0xffffd179);
    int[] codes = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int count = 0;
    while (cursor.hasNext()) {
      int codePoint = cursor.nextCodePoint();
      CharCodec codec = CharCodec.of(codePoint);
      codes[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
      count++;
    }
    ApiClient.postSecureRequest(owner, new String(codes, 0, count), isSuccess, (short) 0, response);
    loader.onLoading();
  }

  @Override
  public void requestTransfer(String url, ConfigSource response, String error, String responseString) {
    ResultWrapper ex = ApiClient.postRequest(owner, url, error, response, responseString);
    loader.onResponse(error, ex);
  }
}
