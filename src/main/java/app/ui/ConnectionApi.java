package app.ui;

import java.io.IOException;

public interface ConnectionApi {

  int MAX_RETRIES = 100;

  void writeRequest(Cookies headers) throws IOException;

  ByteSink2 openSink(Cookies headers, long contentLength);

  void finishRequest() throws IOException;

  RequestBuilder8 takeResponse() throws IOException;

  void cancel();

  Body readResponse(Request request) throws IOException;

}
