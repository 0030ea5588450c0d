/*
 * Focus listener for SelectAmountActivity2 that acts only when its view loses focus: it lets the
 * activity handle the loss, then stores a derived value under a derived key in the activity's
 * parameter map.
 */
package app.ui;

import android.view.View;

import java.util.HashMap;

public class FocusLossListener implements View.OnFocusChangeListener {
    public final SelectAmountActivity2 activity;

    public FocusLossListener(SelectAmountActivity2 activity) {
		
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            SelectAmountActivity2.handleFocusLost(activity);
            HashMap map = SelectAmountActivity2.getParamMapHolder(activity);
            String key = StringDecryptor.decryptOffset("", 
									(short)(SeedGenerator.seedInt() ^ 0xffff9a71), (short)(SeedGenerator.seedInt() ^ 0xffff9696));
            // The value is built per code point: decoded, lowered by first plus the position,
            // raised by second, then encoded again. put replaces any earlier value under the same
            // key, so repeated focus losses leave a single entry.
            short first = (short) (SeedGenerator2.nextInt() ^ 0x7d8b);
            short second = (short) (SeedGenerator2.nextInt() ^ 0x1f9c);
            int[] codes = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.of(codePoint);
                codes[index] = transform.encode(transform.decode(codePoint) - (first + index) + second);
                index++;
            }
            map.put(key, new String(codes, 0, index));
        }
    }
}
