/*
 * Makes the keyboard's Done action click the host screen's expiry input, which it reaches through
 * a static accessor on TopUpAddCardActivity.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class ImeDoneListener implements TextView.OnEditorActionListener {

  public final TopUpAddCardActivity host;

  public ImeDoneListener(TopUpAddCardActivity host) {
    this.host = host;
  }

  @Override
  public boolean onEditorAction(TextView v, int productFlavors, KeyEvent event) {
    boolean handled = false;
    // Only IME_ACTION_DONE is handled; any other action returns false so the default editor
    // handling continues.
    if (productFlavors == EditorInfo.IME_ACTION_DONE) {
      TopUpAddCardActivity.getExpiryInput(host).performClick();
      handled = true;
    }
    return handled;
  }
}
