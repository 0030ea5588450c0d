/*
 * Adapts TransferCallback2 calls onto ApiClient3 and reports the results to a RequestCallback5.
 * completeTransfer makes a call on a path shifted from a five-character literal, then reports
 * success with AppCredentials built from the same object. requestTransfer posts with retry and
 * hands the result to onFailure together with the key.
 */
package app.ui;

public class ResponseHandler17 implements TransferCallback2 {
  public final RequestCallback5 dispatcher;
  public final ApiClient3 helper;

  public ResponseHandler17(ApiClient3 apiClient, RequestCallback5 dispatcher) {


    this.helper = apiClient;
    this.dispatcher = dispatcher;
  }

  @Override
  public void completeTransfer(String key, boolean flag, ConfigSource customObject) {
    short seed = (short) (KeyProvider3.nextInt() ^ 0x240B);
    int[] pathChars = new int["*\t\n\f\r".length()];
    CodePointReader reader = new CodePointReader("*\t\n\f\r");
    int pathLength = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      // Each code point loses twice the seed plus its position before it is mapped back by
      // CharShifter.
      pathChars[pathLength] = shifter.fromValue(shifter.toValue(codePoint) - (seed + seed + pathLength));
      pathLength++;
    }
    ApiClient3.getWithLegacy(helper, new String(pathChars, 0, pathLength),
            flag, (short) 0, customObject);
    AppCredentials credentials = new AppCredentials(customObject);
    // onSuccess is called once getWithLegacy returns. The credentials are built from customObject,
    // not from that call.
    dispatcher.onSuccess(credentials);



  }


  @Override
  public void requestTransfer(String url, ConfigSource customObject, String key, String value) {
    ResultWrapper responseResult = ApiClient3.postWithRetry(helper, url, key, customObject, value);
    // onFailure receives the result of every requestTransfer call, whatever postWithRetry
    // returned.
    dispatcher.onFailure(key, responseResult);
  }

}
