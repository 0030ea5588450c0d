/*
 * Click handler that ignores the clicked view and calls the activity's static submit handler with
 * its owner.
 */
package app.ui;

import android.view.View;

public class SubmitClickListener7 implements View.OnClickListener {
   public final UpdatePrimaryAddressActivity owner;

   public SubmitClickListener7(UpdatePrimaryAddressActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      UpdatePrimaryAddressActivity.onSubmitClicked(this.owner);
   }
}
