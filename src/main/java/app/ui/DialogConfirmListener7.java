package app.ui;

import android.content.DialogInterface;
import android.view.View;

public class DialogConfirmListener7 implements DialogInterface.OnClickListener {

 public final VatDetailsActivity2 owner;

 public DialogConfirmListener7(VatDetailsActivity2 parent) {
  owner = parent;
 }

 @Override
 public void onClick(DialogInterface dialog, int which) {
  owner.onLoading();
  if (!AppUtils2.isBlank(VatDetailsActivity2.getVatNumberInput(owner).getText().toString())) {
   VatDetailsActivity2.getDetails(owner).setVatNumber(VatDetailsActivity2.getVatNumberInput(owner).getText().toString());
   VatDetailsActivity2.getVatText(owner).setText(VatDetailsActivity2.getVatNumberInput(owner).getText().toString());
   VatDetailsActivity2.getVatText(owner).setClickable(false);
   VatDetailsActivity2.getVatEditIcon(owner).setVisibility(View.VISIBLE);
   VatDetailsActivity2.getVatDeleteIcon(owner).setVisibility(View.VISIBLE);
   VatDetailsActivity2.getVatAddIcon(owner).setVisibility(View.GONE);
  }
  VatDetailsActivity2.getInputMethodManager(owner).hideSoftInputFromWindow(VatDetailsActivity2.getVatNumberInput(owner).getApplicationWindowToken(), 0);
 }
}
