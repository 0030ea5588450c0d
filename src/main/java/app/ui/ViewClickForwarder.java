/*
 * Forwards any click on the view it is set on to BusinessDirectoryActivity's onCancelled.
 */
package app.ui;

import android.view.View;

public class ViewClickForwarder implements View.OnClickListener{
   public final BusinessDirectoryActivity target;
    public ViewClickForwarder(BusinessDirectoryActivity target) {
        this.target = target;
    }
    @Override

    public void onClick(View view) {
      target.onCancelled();
    }
}
