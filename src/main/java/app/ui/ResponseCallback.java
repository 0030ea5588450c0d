/*
 * Callback with one method for a parsed ConfigSource and one for an error message with its
 * ResultWrapper.
 */
package app.ui;

public interface ResponseCallback {
  void onParsed(ConfigSource response);

  void onFailed(String error, ResultWrapper errorInfo);
}
