/*
 * Forwards a dialog button click to HomeScreenActivity.handleDialogClick with the activity
 * captured at construction, ignoring which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener7 implements DialogInterface.OnClickListener {

  public final HomeScreenActivity activity;

  public DialogClickListener7(HomeScreenActivity context) {
    this.activity = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    HomeScreenActivity.handleDialogClick(activity);
  }
}
