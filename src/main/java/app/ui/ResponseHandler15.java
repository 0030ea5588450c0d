/*
 * Network request callback that holds a SessionManager4 client, a char array secret and a
 * ResponseListener3. sendRequest logs a verbose line, builds a ResultWrapper through the client
 * and passes it to the listener along with the event JSON. deliver logs a verbose line, then
 * submits the secret to the shared AppSession2 with an ActionHandler9 that wraps this handler.
 */
package app.ui;

public class ResponseHandler15
extends NetworkRequest {

  public final SessionManager4 client;
  /**
   * Kept as a char array and passed unchanged to submitCode; this class neither copies nor clears
   * it.
   */
  public final char[] secret;
  public final ResponseListener3 listener;
  public ResponseHandler15(SessionManager4 client1, char[] cvv2, ResponseListener3 listener2) {
    client = client1;
    secret = cvv2;
    listener = listener2;
  }
  @Override
  public void sendRequest(String displayName1, ConfigSource locator1, String eventJsonInJson1, String requestKey1) {
    String tag = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x6359));
    // decode the obfuscated log message
    short key = (short) (SeedGenerator2.nextInt() ^ 0x5b8e);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextCodePoint();
      CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
      // Each unit is its cipher key minus the sum of key and index.
      codes[index] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (key + index));
      index++;
    }
    LogUtil.verbose(tag, new String(codes, 0, index));
    ResultWrapper result = SessionManager4.createResult(client, displayName1, eventJsonInJson1, locator1, requestKey1);
    listener.onResult(eventJsonInJson1, result);
  }
  @Override
  public void deliver(boolean flag, ConfigSource locator2) {
    // decode the obfuscated log tag
    short key = (short) (RandomSource2.nextRandomInt() ^ 0x47a4);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextCodePoint();
      CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
      // Here the key is added three times, plus the index and the unit's own cipher key.
      codes[index] = codeUnitType.decodeChar(key + key + key + index + codeUnitType.cipherKey(codePoint));
      index++;
    }
    LogUtil.verbose(new String(codes, 0, index),
        StringDecryptor.decryptWithSeed("",
        (short) (RandomSource2.nextRandomInt() ^ 0x800)));
    AppSession2.getInstance().submitCode(secret, new ActionHandler9(this));
  }
}
