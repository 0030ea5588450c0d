/*
 * Passes a ConfigManager transfer's outcome to a ResponseCallback. On completion, it sends the
 * success flag and source to startRequest, loads the source through loadFor and then reports it as
 * parsed. On a transfer request, it runs startSync with the code and token and reports the result
 * through onFailed.
 */
package app.ui;

public class ResultCallback34 implements TransferCallback2 {
  public final ConfigManager owner;
  public final ResponseCallback listener;

  public ResultCallback34(ConfigManager owner, ResponseCallback listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void completeTransfer(String tag, boolean success, ConfigSource source) {
    ConfigManager.startRequest(owner, StringDecryptor.decryptShiftSub("", (short)(SeedGenerator2.nextInt() ^ 27362)), success, (short)0, source);
    ConfigManager.loadFor(owner, source);
    listener.onParsed(source);
  }

  @Override
  public void requestTransfer(String tag, ConfigSource source, String code, String token) {
    ResultWrapper result = ConfigManager.startSync(owner, tag, code, source, token);
    listener.onFailed(code, result);
  }
}
