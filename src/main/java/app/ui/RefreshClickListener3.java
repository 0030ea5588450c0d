/*
 * Handles a click by calling ChangeTimeActivity.triggerReset on its screen. The clicked view is
 * ignored.
 */
package app.ui;

import android.view.View;

public class RefreshClickListener3 implements View.OnClickListener {
   public final ChangeTimeActivity screen;

   public RefreshClickListener3(ChangeTimeActivity screen) {
      this.screen = screen;
   }

   public void onClick(View view) {
      ChangeTimeActivity.triggerReset(this.screen);
   }
}
