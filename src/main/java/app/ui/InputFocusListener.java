/*
 * Reacts to focus changes on an IntlPaymentFragment field. Losing focus formats the target amount
 * and writes a decoded entry into the fragment's data store; gaining focus strips the target
 * suffix.
 */
package app.ui;

import android.view.View;

import java.util.HashMap;

/**
 * Focus listener that updates {@link IntlPaymentFragment} when its field gains or loses focus.
 */
public class InputFocusListener implements View.OnFocusChangeListener {

    public final IntlPaymentFragment owner;

    public InputFocusListener(IntlPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On blur, the amount is formatted first, and the entry is written after that.
        if (!hasFocus) {
            IntlPaymentFragment.triggerFormatTargetAmount(owner);
            HashMap dataStore = IntlPaymentFragment.getDataStore(owner);
            short key = (short) (SeedGenerator2.nextInt() ^ 0x394c);
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x57fd);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharShifter shifter = CharShifter.of(codePoint);
                // Each code point moves down by the key plus its position and by the shift, which
                // builds the map key.
                chars[length] = shifter.fromOffset(shifter.toOffset(codePoint) - (key + length) - shift);
                length++;
            }
            // HashMap.put replaces any value already under this key, so repeated blurs leave one
            // entry.
            dataStore.put(new String(chars, 0, length),
                    StringDecryptor.decryptOffsetAlt("", (short) (SeedGenerator.seedInt() ^ 0xffffc616), (short) (SeedGenerator.seedInt() ^ 0xffffb18d)));
        }
        if (hasFocus) {
            IntlPaymentFragment.triggerStripTargetSuffix(owner);
        }
    }
}
