/*
 * On every check change, hides the soft keyboard from the email field, then sets the charity
 * layout, email field and confirm button through PaymentSentActivity2's static accessors. Checked
 * with a saved email fills and locks the field and enables confirm. Checked without a saved email
 * clears and unlocks the field and enables confirm only if the email is valid. Unchecked hides the
 * layout and always enables confirm.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

public class ToggleKeyboardListener implements CompoundButton.OnCheckedChangeListener{
      public final PaymentSentActivity2 owner;
    public ToggleKeyboardListener(PaymentSentActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The service name is derived with seeded shifts, and the result is cast to
        // InputMethodManager, so the name must resolve to that service.
        short serviceShift = (short) (RandomSource2.nextRandomInt() ^ 0x1381);
        short serviceOffset = (short) (RandomSource2.nextRandomInt() ^ 0x596e);
        int[] serviceCodes = new int["".length()];
        CodePointCursor serviceCursor = new CodePointCursor("");
        int serviceLength = 0;
        while (serviceCursor.hasNext()) {
            int codePoint = serviceCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            serviceCodes[serviceLength] = mapper.fromValue(mapper.toValue(codePoint) - (serviceShift + serviceLength) + serviceOffset);
            serviceLength++;
        }
        ((InputMethodManager) owner.getSystemService(new String(serviceCodes, 0, serviceLength))).hideSoftInputFromWindow(PaymentSentActivity2.getEmailEditText(owner).getWindowToken(),0);
        if(isChecked){
            PaymentSentActivity2.getCharityLayout(owner).setVisibility(View.VISIBLE);

            if (PaymentSentActivity2.hasSavedEmail(owner)) {
                PaymentSentActivity2.getEmailEditText(owner).setText(PaymentSentActivity2.getSavedEmail(owner));
                PaymentSentActivity2.getConfirmButton(owner).setEnabled(true);

                // The field is locked after the saved address is filled in, so the user cannot
                // edit it while confirm stays enabled.
                PaymentSentActivity2.getEmailEditText(owner).setEnabled(false);
            } else {
                PaymentSentActivity2.getEmailEditText(owner).setEnabled(true);
                PaymentSentActivity2.getEmailEditText(owner).setText("");
                PaymentSentActivity2.getConfirmButton(owner).setEnabled(PaymentSentActivity2.isEmailValid(owner));
            }
        }else{
            PaymentSentActivity2.getCharityLayout(owner).setVisibility(View.GONE);
            PaymentSentActivity2.getConfirmButton(owner).setEnabled(true);
        }
    }
}
