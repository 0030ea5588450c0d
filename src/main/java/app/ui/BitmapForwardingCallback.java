package app.ui;

import android.graphics.Bitmap;

public class BitmapForwardingCallback implements ShareCallback {

  public final SettingsStore4 bitmapSource;
  public final CallbackSink callback;

  /**
   * @param bitmapSource stored, not used by this callback
   * @param callback receives the forwarded results
   */
  public BitmapForwardingCallback(SettingsStore4 bitmapSource, CallbackSink callback) {
    this.bitmapSource = bitmapSource;
    this.callback = callback;
  }

  /**
   * Forwards both strings to the callback's error handler.
   */
  @Override
  public void onShareText(String first, String second) {
    this.callback.onError(first, second);
  }

  /**
   * Converts the bitmap to a base64 string and passes it with the two strings to the callback.
   */
  @Override
  public void onShareImage(Bitmap bitmap, String first, String second) {
    String base64 = SecureFileUtils.bitmapToBase64(bitmap);
    this.callback.onPayload(base64, first, second);
  }
}
