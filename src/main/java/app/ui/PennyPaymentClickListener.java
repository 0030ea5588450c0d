/*
 * Click handler bound to one PennyPaymentActivity. A click on the view with id pennyPayment builds
 * a string at runtime and passes it, together with the activity, to PennyPaymentActivity.runCheck;
 * a click from any other view does nothing.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 * A listener to handle clicks from the penny payment view.
 */
public class PennyPaymentClickListener implements View.OnClickListener {
    public final PennyPaymentActivity screen;

    public PennyPaymentClickListener(PennyPaymentActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pennyPayment) {
            // Both keys come from RandomSource2 XORed with fixed constants; each output character
            // is key plus position plus the unit type's cipher value, minus k.
            short key = (short) (RandomSource2.nextRandomInt() ^ 21376);
            short k = (short) (RandomSource2.nextRandomInt() ^ 27037);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(cp);
                chars[index] = unitType.decodeChar(key + index + unitType.cipherKey(cp) - k);
                index++;
            }
            PennyPaymentActivity.runCheck(screen, new String(chars, 0, index));
        }
    }
}
