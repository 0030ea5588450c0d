/*
 * Dialog click listener that ignores which dialog and button fired it and passes its stored
 * fragment and ticket to PaymentFragment.handleResult.
 */
package app.ui;

import ui.PaymentFragment;

import android.content.DialogInterface;

/** Forwards a dialog button click to the fragment. */
public class ConfirmClickListener21 implements DialogInterface.OnClickListener {
  public final PaymentFragment screen;
  public final Ticket item;

  public ConfirmClickListener21(PaymentFragment screen, Ticket item) {
    this.screen = screen;
    this.item = item;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PaymentFragment.handleResult(screen, item);
  }

}
