/*
 * Carries out a two-request server exchange on a background thread and reports the outcome to a
 * BaseRequest7. The first request is keyed by the callback's name. Its reply supplies three
 * strings, which are passed with the caller's char key to CryptoSession.encryptWithPassword. The
 * resulting bytes are sent hex-encoded to the callback's path. One array from the second reply is
 * then copied into the first reply's data, and the key is checked with checkPassword.
 * onPostExecute unregisters the task and calls either prepare or execute.
 */
package app.ui;

import android.os.AsyncTask;

public class DownloadTask4 extends AsyncTask<Void, Void, ServerConfig9> {
  public final char[] key;
  public final BaseRequest7 callback;
  public final TextDecoder listener;
  /**
   * verified, the two error strings and result are set in doInBackground and read in
   * onPostExecute, which AsyncTask runs after it.
   */
  private boolean verified;
  private String errorTitle;
  private String errorDetail;
  /**
   * This holds the first reply's data. The second reply's array is merged into it, so prepare
   * receives both.
   */
  private ConfigSource result;


  public DownloadTask4(TextDecoder listener, BaseRequest7 request, char[] cipher) {
    this.listener = listener;
    this.callback = request;
    this.key = cipher;
  }

  @Override
  public void onPostExecute(ServerConfig9 result) {
    ServerConnection.reportStatus(result.getUrl());
    AsyncTaskRegistry.unregister(this);
    // prepare runs only when the returned response is enabled and validated and the key was
    // verified. verified stays false if the first request fails, so that case always goes to
    // execute.
    if (result.isEnabled() && result.isValidated() && verified) {
      callback.prepare(this.result);
    } else {

      callback.execute(errorTitle, errorDetail, result.getParser());
    }
  }

  @Override
  public ServerConfig9 doInBackground(Void... voids) {
    CryptoSession session = CryptoSession.getInstance();
    String endpoint = AppSession2.getInstance().getApplication().getServerConfig().getBaseUrl();
    String requestKey = callback.getName();
    ServerConnection connection = new ServerConnection(endpoint, requestKey);
    connection.setCached(true);
    // The first request's payload is a tag over the request name with a null body.
    byte[] requestData = session.computeTag(requestKey, null);
    ServerConfig9 response = connection.sendRequest(requestData);

    if (response.isEnabled() && response.isValidated()) {

      ConfigSource json = response.getParser();
      result = json;


      short nonceMarkSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFF846B);
      int[] nonceMarkChars = new int["".length()];
      CodePointReader nonceMarkReader = new CodePointReader("");
      int nonceMarkLength = 0;
      while (nonceMarkReader.hasNext()) {
        int codePoint = nonceMarkReader.next();
        CharShifter shifter = CharShifter.forCodePoint(codePoint);
        nonceMarkChars[nonceMarkLength] = shifter.fromValue(nonceMarkSeed + nonceMarkSeed + nonceMarkLength + shifter.toValue(codePoint));
        nonceMarkLength++;
      }
      String nonceMark = json.readString(new String(nonceMarkChars, 0, nonceMarkLength));
      short nonceSeed = (short) (KeyProvider3.nextInt() ^ 0x3EE4);
      short nonceOffset = (short) (KeyProvider3.nextInt() ^ 0x2357);
      int[] nonceChars = new int["".length()];
      CodePointReader nonceReader = new CodePointReader("");
      int nonceLength = 0;
      while (nonceReader.hasNext()) {
        int codePoint = nonceReader.next();
        CharShifter shifter = CharShifter.forCodePoint(codePoint);
        nonceChars[nonceLength] = shifter.fromValue(shifter.toValue(codePoint) - (nonceSeed + nonceLength) - nonceOffset);
        nonceLength++;
      }
      String nonce = json.readString(new String(nonceChars, 0, nonceLength));

      String keyData = json.readString(StringDecryptor.decryptEqual("", (short)(KeyProvider3.nextInt()^0x6414), (short)(KeyProvider3.nextInt()^0x3A80)));
      String path = callback.getPath();
      ParamMap params = new ParamMap();
      // nonceMark arrives as hex and is turned into bytes before it is combined with nonce,
      // keyData and the caller's key.
      byte[] encrypted = session.encryptWithPassword(Hex2.fromHexString(nonceMark), nonce, keyData, key);

      // A null result stops the exchange before the second request. The error strings are taken
      // from Defaults.stringPair26, and a ServerConfig9 is returned with false and a null third
      // argument.
      if (encrypted == null) {
        Pair2 pair = Defaults.stringPair26;
        errorTitle = pair.first;
        errorDetail = pair.second;
        return new ServerConfig9(false, errorTitle, null);
      }

      String nonceString = Hex2.toHex(encrypted);
      short paramSeed = (short) (RandomSource.nextInt() ^ 0xFFFFA3B3);
      short paramOffset = (short) (RandomSource.nextInt() ^ 0xFFFFC77D);
      int[] paramChars = new int["".length()];
      CodePointReader paramReader = new CodePointReader("");
      int paramLength = 0;
      while (paramReader.hasNext()) {
        int codePoint = paramReader.next();
        CharShifter shifter = CharShifter.forCodePoint(codePoint);
        paramChars[paramLength] = shifter.fromValue(shifter.toValue(codePoint) - (paramSeed + paramLength) + paramOffset);
        paramLength++;
      }
      // The only parameter sent is the hex form of the encrypted bytes, stored under the shifted
      // key.
      params.put(new String(paramChars, 0, paramLength), nonceString);

      byte[] requestData2 = session.computeTag(path, params.toString());
      connection = new ServerConnection(endpoint, path);
      connection.setCached(true);
      response = connection.sendRequest(requestData2);
      // The error strings are taken from the second response even when it succeeds. They are only
      // used if a later check fails.
      errorTitle = response.getUrl();
      errorDetail = response.getMessage();
      ConfigSource data = response.getParser();

      short keyMaterialSeed = (short) (RandomSource2.nextRandomInt() ^ 0x7BD7);
      short keyMaterialOffset = (short) (RandomSource2.nextRandomInt() ^ 0x69DD);
      int[] keyMaterialChars = new int["".length()];
      CodePointReader keyMaterialReader = new CodePointReader("");
      int keyMaterialLength = 0;
      while (keyMaterialReader.hasNext()) {
        int codePoint = keyMaterialReader.next();
        CharShifter shifter = CharShifter.forCodePoint(codePoint);
        keyMaterialChars[keyMaterialLength] = shifter.fromValue(keyMaterialSeed + keyMaterialLength + shifter.toValue(codePoint) - keyMaterialOffset);
        keyMaterialLength++;
      }
      String keyMaterial = new String(keyMaterialChars, 0, keyMaterialLength);
      ConfigArray keyMetadata = data.readArray(keyMaterial);
      // The array is copied only when the second reply contains it, so result keeps its own entry
      // otherwise.
      if (keyMetadata != null) {
        result.putArray(keyMaterial, keyMetadata);
      }

      // The password check runs after the second request whatever that request returned. A failed
      // check replaces the error strings with stringPair30.
      verified = session.checkPassword(key);
      if (!verified) {
        Pair2 pair = Defaults.stringPair30;
        errorTitle = pair.first;
        errorDetail = pair.second;
      }
      return response;
    } else {
      // When the first request fails, its own url and message become the error strings, and no
      // second request is made.
      errorTitle = response.getUrl();
      errorDetail = response.getMessage();
      return response;
    }
  }
}
