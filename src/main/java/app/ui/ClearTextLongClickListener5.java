/*
 * A long press empties the host activity's postcode field. Returning true consumes the event, so
 * no other long-click handling runs.
 */
package app.ui;

import android.view.View;

public class ClearTextLongClickListener5 implements View.OnLongClickListener
{
   public final EnterAddressActivity host;

   public ClearTextLongClickListener5(EnterAddressActivity host)
   {
      this.host = host;
   }

   @Override
   public boolean onLongClick(View view)
   {
      EnterAddressActivity.getPostcodeField(host).setText("");
      return true;
   }
}
