package app.ui;

public interface ResponseCallback {
  void onParsed(JsonObject response);

  void onFailed(String error, ErrorInfo4 errorInfo);
}
