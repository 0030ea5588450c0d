/*
 * Opens a top-up screen for the part of an amount not covered by the balance of a
 * PaymentFragment2. A tap reads the current value from the fragment's balance source. It checks
 * whether a ServerResponse in the fragment's state map has loaded, and opens TopUpEntryActivity if
 * so and TopupActivity if not. The amount minus the balance goes in as a string extra. The result
 * returns to the fragment under request code 4.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import java.math.BigDecimal;
import java.util.HashMap;

public class ConvertedAmountClickListener implements View.OnClickListener {
    public final BigDecimal amount;
    public final PaymentFragment2 screen;

    public ConvertedAmountClickListener(PaymentFragment2 paymentFragment2, BigDecimal bigDecimal) {
        this.screen = paymentFragment2;
        this.amount = bigDecimal;
    }

    @Override
    public void onClick(View view) {
        // The balance is held as a BigDecimal so the subtraction below is exact.
        BigDecimal newVgAmount = new BigDecimal(PaymentFragment2.getBalanceSource(this.screen).getHandler().getValue());
        HashMap stateMap = PaymentFragment2.getStateMap(this.screen);
        short s = (short) (SeedGenerator.seedInt() ^ -22160);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (s + s + s + i));
            i++;
        }

        Intent intent;
        // The lookup key is built character by character just above; the cast requires the stored
        // value to be a ServerResponse.
        if (((ServerResponse) stateMap.get(new String(iArr, 0, i))).isLoaded()) {
            intent = new Intent(PaymentFragment2.getHostContext(this.screen), TopUpEntryActivity.class);
        } else {
            intent = new Intent(PaymentFragment2.getHostContext(this.screen), TopupActivity.class);
        }
        // Example: amount 50.00 and balance 12.50 give the extra "37.50"; a balance above the
        // amount gives a negative string.
        String difference = "" + this.amount.subtract(newVgAmount);
        short s2 = (short) (RandomSource2.nextRandomInt() ^ 31870);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(s2 + s2 + s2 + i2 + forCodePoint2.cipherKey(nextChar2));
            i2++;
        }
        intent.putExtra(new String(iArr2, 0, i2), difference);
        this.screen.startActivityForResult(intent, 4);
    }
}
