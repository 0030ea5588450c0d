package app.ui;

import android.content.DialogInterface;

public class AlertOkListener implements DialogInterface.OnClickListener {
  public final PaymentReviewFragment2 owner;

  public AlertOkListener(PaymentReviewFragment2 fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
