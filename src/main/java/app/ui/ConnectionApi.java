/*
 * Declares one request/response exchange: write headers, open a body sink of a given length,
 * finish, take the response, read the body, or cancel.
 */
package app.ui;

import java.io.IOException;

public interface ConnectionApi {

  int MAX_RETRIES = 100;

  void writeRequest(RequestConfig2 headers) throws IOException;

  ByteSink2 openSink(RequestConfig2 headers, long contentLength);

  void finishRequest() throws IOException;

  RequestBuilder8 takeResponse() throws IOException;

  void cancel();

  ResponseBody readResponse(HttpResponse response) throws IOException;

}
