/*
 * Runs an HTTPS fetch as an AsyncTask. The constructor records the base URL, endpoint, body and
 * listener. doInBackground calls the subclass's buildResult on a worker thread, and onPostExecute
 * hands the bytes to deliver on the main thread. deliver reports non-null bytes as a success with
 * a parsed ConfigSource, and null bytes as a failure carrying the stored error message. The
 * connection and stream helpers record an error message before rethrowing, and the static texts
 * are built once in the static initializer.
 */
package app.ui;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public abstract class HttpFetchTask extends
    AsyncTask<Void, Void, byte[]> {

  /**
   * setBaseUrl also parses the URL. A malformed one leaves getUrl returning null on a new task
   * while getBaseUrl still returns the raw string.
   */
  public HttpFetchTask(String baseUrl, String endpoint, String body, Listener l) {
    this.setBaseUrl(baseUrl);
    this.setBody(body);
    this.setRequestUrl(endpoint);
    this.setCallback(l);
  }

  private Listener callback;
  private String errorMessage;
  private String requestUrl;
  private String body;
  private String baseUrl;
  /**
   * Each static final text field is a blank final assigned in the static initializer at the end of
   * the class.
   */
  protected static final String TEXT_ONE;

  private URL url;
  private String responseText;

  public void setResponseText(String text) {
    this.responseText = text;
  }

  public String getResponseText() {
    return responseText;
  }

  @Override
  protected void onPostExecute(byte[] result) {
    deliver(result);
  }

  @Override
  protected byte[] doInBackground(Void... params) {
    return buildResult();
  }

  public static final String TEXT_TWO;

  /**
   * Returning null makes deliver report failure with whatever getErrorMessage holds at that
   * moment.
   */
  protected abstract byte[] buildResult();

  public void setErrorMessage(String err) {
    this.errorMessage = err;
  }

  public HttpsURLConnection openSecureConnection(URL url) throws IOException {
    // For a non-https URL, openConnection returns a connection that is not an HttpsURLConnection,
    // so the cast throws ClassCastException.
    return (HttpsURLConnection) url.openConnection();
  }

  public static final String TEXT_THREE;

  /**
   * The cast sits inside the try, so a failed open and a failed cast both record an error message
   * before the exception is rethrown.
   */
  public HttpsURLConnection openConnectionChecked(URL url) throws Exception {
    try {
      return (HttpsURLConnection) url.openConnection();
    } catch (Exception e) {
      setErrorMessage(StringDecoder.decryptTransform("", (short) (KeyProvider.nextInt() ^ 0xffffbbb3), (short) (KeyProvider.nextInt() ^ 0xffffd741)));
      throw e;
    }
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * A MalformedURLException is swallowed and url keeps its earlier value.
   */
  private void parseUrl(String url) {
    try {
      this.url = new URL(url);
    } catch (MalformedURLException ignored) {
    }
  }

  /**
   * Copies the stream in 1024-byte chunks until read returns -1. On failure it records an error
   * message and rethrows, and the finally block closes the buffer either way.
   */
  protected byte[] readStream(InputStream is) throws Exception {
    ByteArrayOutputStream bos = null;
    try {
      bos = new ByteArrayOutputStream();
      byte[] data = new byte[1024];
      int count;
      while ((count = is.read(data)) != -1) {
        bos.write(data, 0, count);
        bos.flush();
      }
      data = bos.toByteArray();
      return data;
    } catch (Exception e) {
      short key = (short) (KeyProvider.nextInt() ^ 0xffffe371);
      short mask = (short) (KeyProvider.nextInt() ^ 0xffffc557);
      int[] codes = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.nextCodePoint();
        CharCodec codec = CharCodec.of(codePoint);
        // Each code point goes through CharCodec, is shifted by the key plus its index minus the
        // mask, and is re-encoded.
        codes[length] = codec.encode(key + length + codec.decode(codePoint) - mask);
        length++;
      }
      setErrorMessage(new String(codes, 0, length));
      throw e;
    } finally {
      if (bos != null) {
        try {
          bos.close();
        } catch (Exception ignored) {
        }
      }
    }
  }

  public static final String TEXT_FOUR;

  /**
   * True when the base URL starts with a prefix built on each call: each code point is raised by
   * offset and lowered by key plus index. A null base URL throws NullPointerException.
   */
  public boolean isHttpUrl() {
    String base = baseUrl;
    short key = (short) (KeySourceB.seedInt() ^ 0x13e8);
    short offset = (short) (KeySourceB.seedInt() ^ 0x5b3);
    int[] codes = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int count = 0;
    while (cursor.hasNext()) {
      int codePoint = cursor.nextCodePoint();
      CharCodec codec = CharCodec.of(codePoint);
      codes[count] = codec.encode(codec.decode(codePoint) - (key + count) + offset);
      count++;
    }
    return base.startsWith(new String(codes, 0, count));
  }

  private void setBaseUrl(String url) {
    parseUrl(url);
    this.baseUrl = url;
  }

  public URL getUrl() {
    return url;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public static final String TEXT_FIVE;

  /**
   * With no callback, nothing happens. Non-null bytes always reach completeTransfer with success
   * true, and null bytes reach requestTransfer with the error message and an empty response
   * string.
   */
  private void deliver(byte[] resBytes) {
    if (getCallback() == null) {
      return;
    }
    String requestUrl = getRequestUrl();
    String errorMessage = getErrorMessage();
    ConfigSource responseJson = null;
    if (resBytes != null) {
      try {
        // Invalid JSON is ignored, so completeTransfer then receives a null response.
        responseJson = new ConfigSource(new String(resBytes, StandardCharsets.UTF_8));
      } catch (JsonException ignored) {
      }
      getCallback().completeTransfer(requestUrl, true, responseJson);
    } else {
      getCallback().requestTransfer(requestUrl, null, errorMessage, "");
    }
  }

  private void setCallback(Listener callback) {
    this.callback = callback;
  }

  public String getBody() {
    return body;
  }

  private String getRequestUrl() {
    return requestUrl;
  }

  private static int sharedIndex;

  private void setBody(String body) {
    this.body = body;
  }

  /**
   * Although this is an instance method, it overwrites the static fields shared by every task.
   */
  public void setShared(String fp, int idx) {
    HttpFetchTask.sharedKey = fp;
    HttpFetchTask.sharedIndex = idx;
  }

  private static final String TEXT_SIX;

  private void setRequestUrl(String requestUrl) {
    this.requestUrl = requestUrl;
  }

  /**
   * 5000 ms, that is, five seconds.
   */
  public static final int TIMEOUT_MS = 5000;

  public static final String TEXT_SEVEN;

  private Listener getCallback() {
    return callback;
  }

  private static String sharedKey = "";

  static {
    // TEXT_TWO lowers each code point by three times its key plus the index; with key k, the code
    // point at index 2 drops by 3k + 2. TEXT_FOUR raises each code point by its key plus the
    // index, and TEXT_SEVEN by twice its key plus the index. The other texts come from
    // StringDecoder.
    short key = (short) (KeySourceB.seedInt() ^ 0x2cbe);
    int[] codes = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int count = 0;
    while (cursor.hasNext()) {
      int codePoint = cursor.nextCodePoint();
      CharCodec codec = CharCodec.of(codePoint);
      codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
      count++;
    }
    TEXT_TWO = new String(codes, 0, count);
    TEXT_THREE = StringDecoder.decryptCaesar("", (short) (KeyProvider.nextInt() ^ 0xffffaf38));
    TEXT_SIX = StringDecoder.decryptShift("", (short) (KeySourceA.nextInt() ^ 0xffffffcf));
    short secondKey = (short) (KeySourceB.seedInt() ^ 0x3e3d);
    int[] secondCodes = new int["".length()];
    CodePointCursor secondCursor = new CodePointCursor("");
    int secondCount = 0;
    while (secondCursor.hasNext()) {
      int codePoint = secondCursor.nextCodePoint();
      CharCodec codec = CharCodec.of(codePoint);
      secondCodes[secondCount] = codec.encode(secondKey + secondCount + codec.decode(codePoint));
      secondCount++;
    }
    TEXT_FOUR = new String(secondCodes, 0, secondCount);
    TEXT_FIVE = StringDecoder.decryptSub("", (short) (KeySourceA.nextInt() ^ 0xffffb30b));
    short thirdKey = (short) (KeyProvider.nextInt() ^ 0xffff9521);
    int[] thirdCodes = new int["".length()];
    CodePointCursor thirdCursor = new CodePointCursor("");
    int thirdCount = 0;
    while (thirdCursor.hasNext()) {
      int codePoint = thirdCursor.nextCodePoint();
      CharCodec codec = CharCodec.of(codePoint);
      thirdCodes[thirdCount] = codec.encode(thirdKey + thirdKey + thirdCount + codec.decode(codePoint));
      thirdCount++;
    }
    TEXT_SEVEN = new String(thirdCodes, 0, thirdCount);
    TEXT_ONE = StringDecoder.decryptXorKey("", (short) (KeyProvider.nextInt() ^ 0xffffc959), (short) (KeyProvider.nextInt() ^ 0xffffe8e2));
  }
}
