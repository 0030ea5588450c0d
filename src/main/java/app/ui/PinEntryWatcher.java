/*
 * Watches the penny payment input and enables the pay button only when the input holds exactly six
 * characters. At that point it also hides the soft keyboard and scrolls the screen to the bottom.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class PinEntryWatcher implements TextWatcher {

    public final PennyPaymentActivity owner;

    public PinEntryWatcher(PennyPaymentActivity owner) {
        this.owner = owner;
    }

    public void afterTextChanged(Editable s) {

        if(PennyPaymentActivity.getPennyPaymentInput(owner).length() == 6){
            // The system service name is decoded at call time.
            InputMethodManager imm = (InputMethodManager) owner.getSystemService(StringDecryptor.decryptMix("", (short)(((short)SeedGenerator.seedInt()) ^ 47235)));
            imm.hideSoftInputFromWindow(PennyPaymentActivity.getPennyPaymentInput(owner).getWindowToken(),
                    "".length());
            PennyPaymentActivity.getPayButton(owner).setEnabled(true);
            PennyPaymentActivity.getScrollView(owner).fullScroll(View.FOCUS_DOWN);
        }else{
            // Any other length, such as five or seven, disables the button.
            PennyPaymentActivity.getPayButton(owner).setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
