/*
 * Callback with two outcomes: a token result, or an error message with its wrapper.
 */
package app.ui;

public interface ResultListener36 {
  void onResult(TokenHolder4 token);

  void onMessage(String networkErrorMessage, ResultWrapper wrapper);
}
