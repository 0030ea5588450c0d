/*
 * Holds its TopUp3DSecureActivity but overrides no WebChromeClient callbacks, so the defaults
 * apply.
 */
package app.ui;

import android.webkit.WebChromeClient;

public class ChromeClient extends WebChromeClient {
  public final TopUp3DSecureActivity listener;
  public ChromeClient(TopUp3DSecureActivity listener){
    this.listener = listener;
  }
}
