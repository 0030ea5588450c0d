/*
 * Abstract request holder that keeps a name, URL, headers map and params map behind plain getters
 * and setters, leaving subclasses to implement handleResult and sendRequest. The constructor
 * derives the name and URL itself and sets both maps to null, so getHeaders or getParams return
 * null until the matching setter has run.
 */
package app.ui;

import java.util.HashMap;

public abstract class BaseRequest6 {

  private String name;
  private HashMap<String, String> headers;
  private String url;
  private HashMap<String, String> params;

  public BaseRequest6() {
    // Each key is a generated int XORed with a constant, and the short cast keeps only its low 16
    // bits.
    short c = (short) (SeedGenerator2.nextInt() ^ 0x7c71);
    short k = (short) (SeedGenerator2.nextInt() ^ 0x1af1);
    int[] decoded = new int["".length()];
    CharReader reader = new CharReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextChar();
      CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
      // The per-character key is c + i + cipherKey(codePoint) + k, so the same character maps
      // differently at each index.
      decoded[i] = unitType.decodeChar(c + i + unitType.cipherKey(codePoint) + k);
      i++;
    }
    this.name = new String(decoded, 0, i);
    this.headers = null;
    this.url = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x518e), (short) (RandomSource2.nextRandomInt() ^ 0x6d36));
    this.params = null;
  }

  public String getUrl() {
    return url;
  }

  public String getName() {
    return name;
  }

  public HashMap<String, String> getParams() {
    return params;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setHeaders(HashMap<String, String> headers) {
    this.headers = headers;
  }

  public HashMap<String, String> getHeaders() {
    return headers;
  }

  public void setUrl(String endPoint) {
    this.url = endPoint;
  }

  public void setParams(HashMap<String, String> params) {
    this.params = params;
  }

  public abstract void handleResult(boolean authenticated, ConfigSource source);

  public abstract void sendRequest(String url, String name, String headers, ConfigSource source);
}
