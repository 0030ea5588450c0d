/*
 * On each change, copies the search field text into StateSelectActivity's selected state, then
 * enables the dialog's positive button only when that text is non-blank and at least getListMode
 * characters long.
 */
package app.ui;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

/** Watches text entry in a dialog and enables/disables the positive button. */
public class DialogInputWatcher implements TextWatcher {
   public final CustomPurposeListener dialog;

   public DialogInputWatcher(CustomPurposeListener dialog) {
      this.dialog = dialog;
   }

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // Only onTextChanged does any work. The other two callbacks are empty.
      StateSelectActivity.setSelectedState(this.dialog.host, StateSelectActivity.getSearchField(this.dialog.host).getText().toString());
      // For example, with getListMode 2, "A" disables the button and "AB" enables it. Text that
      // AppUtils2.isBlank rejects disables the button whatever its length.
      if (!AppUtils2.isBlank(StateSelectActivity.getSelectedState(this.dialog.host)) && StateSelectActivity.getSelectedState(this.dialog.host).length() >= StateSelectActivity.getListMode(this.dialog.host)) {
         StateSelectActivity.getDialog(this.dialog.host).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
      } else {
         StateSelectActivity.getDialog(this.dialog.host).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
      }

   }
}
