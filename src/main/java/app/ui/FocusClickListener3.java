/*
 * Click handler that acts only while the owner's email field is disabled. It enables and focuses
 * the field, forces the soft keyboard open, and enables the edit button according to the owner's
 * email validity check. When the field is already enabled, the click does nothing.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class FocusClickListener3 implements View.OnClickListener {
    public final PaymentSentActivity2 owner;

    public FocusClickListener3(PaymentSentActivity2 paymentSentActivity2) {
        this.owner = paymentSentActivity2;
    }

    @Override
    public void onClick(View v) {
        if (!PaymentSentActivity2.getEmailEditText(this.owner).isEnabled()) {
            PaymentSentActivity2.getEmailEditText(this.owner).setEnabled(true);
            PaymentSentActivity2.getEmailEditText(this.owner).requestFocus();
            PaymentSentActivity2 activity = this.owner;
            // Builds the system service name by transforming each code point of the literal with a
            // key derived from SeedGenerator; the result goes to getSystemService and is cast to
            // InputMethodManager.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff8b89);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
                index++;
            }
            ((InputMethodManager) activity.getSystemService(new String(codePoints, 0, index))).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // The button's enabled state follows isEmailValid as it stands at the moment of the
            // click.
            PaymentSentActivity2.getEmailEditButton(this.owner).setEnabled(PaymentSentActivity2.isEmailValid(this.owner));
        }
    }
}
