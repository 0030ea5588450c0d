/*
 * Handles a press in the amount field: it shows the keyboard, then either reformats the amount
 * already typed or clears the field. Reformatting needs all four of these: the text is non-empty,
 * differs from a string built from a literal, is not zero, and differs from the minimum-amount
 * text. Every other press clears the field. Both press branches consume the event, while any other
 * action returns false and passes on to the field.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

public class AmountFieldTouchListener implements View.OnTouchListener {

    public final TopUpEntryActivity owner;

    public AmountFieldTouchListener(TopUpEntryActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN is handled, so one tap acts once and not again on move or up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TopUpEntryActivity.triggerShowKeyboard(this.owner);
            String s = TopUpEntryActivity.getAmountField(this.owner).getText().toString();
            if (s.length() != 0) {
                // decode the placeholder text character by character
                short shift = (short) (SaltTable.current() ^ 0x13de);
                short offset = (short) (SaltTable.current() ^ 0x3da);
                // Each code point of the literal is mixed with its index and two values from
                // SaltTable, giving a string of the same length for the field text to be compared
                // with.
                int[] codes = new int["%".length()];
                CharCursor cursor = new CharCursor("%");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    GlyphCodec codec = GlyphCodec.of(ch);
                    codes[count] = codec.fromValue(shift + count + codec.toValue(ch) + offset);
                    count++;
                }
                if (!s.contentEquals(new String(codes, 0, count))) {
                    // Comparing as BigDecimal makes 0, 0.0 and 0.00 all count as zero, since
                    // compareTo ignores scale; the text must parse as a plain decimal at this
                    // point.
                    if (new BigDecimal(TopUpEntryActivity.getAmountField(this.owner).getText().toString()).compareTo(BigDecimal.ZERO) != 0) {
                        if (!TopUpEntryActivity.getAmountField(this.owner).getText().toString().equals(TopUpEntryActivity.getMinAmountText(this.owner))) {
                            TopUpEntryActivity.triggerAmountFormat(this.owner);
                            if (TopUpEntryActivity.getValidationMessage(this.owner).getVisibility() == View.VISIBLE) {
                                // A visible validation message is also read out for accessibility
                                // users.
                                AccessibilityHelper.announce(this.owner, TopUpEntryActivity.getValidationMessage(this.owner).getText().toString());
                            }
                            return true;
                        }
                    }
                }
            }
            TopUpEntryActivity.getAmountField(this.owner).getText().clear();
            return true;
        }
        return false;
    }


}
