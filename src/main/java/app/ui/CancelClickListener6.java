package app.ui;

import android.content.DialogInterface;

public class CancelClickListener6 implements DialogInterface.OnClickListener {
  public final PaymentReviewFragment2 owner;

  public CancelClickListener6(PaymentReviewFragment2 fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
