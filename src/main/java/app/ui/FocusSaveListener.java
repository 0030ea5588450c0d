/*
 * When the watched view loses focus, calls the owner's convert step and then its format step, in
 * that order, and stores one fixed entry in the owner's parameter map; gaining focus does nothing.
 */
package app.ui;

import android.view.View;

import java.util.HashMap;

/**
 * Focus listener that updates the owner's values once focus is lost.
 */
public class FocusSaveListener implements View.OnFocusChangeListener
{
    public final SelectAmountActivity2 owner;

    public FocusSaveListener(SelectAmountActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            SelectAmountActivity2.callConvertSourceToTarget(owner);
            SelectAmountActivity2.callFormatTargetAndFocus(owner);
            HashMap map = SelectAmountActivity2.getParamMap(owner);
            // The map key is built from an encoded literal: each code point is shifted through
            // GlyphMapper by its position and two keys derived from ShiftSeed.
            short keyA = (short) (ShiftSeed.value() ^ 0xffffb447);
            short keyB = (short) (ShiftSeed.value() ^ 0xffff8a69);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[index] = mapper.fromOffset(keyA + index + mapper.toOffset(codePoint) - keyB);
                index++;
            }
            // HashMap.put replaces any value already stored under this key, so repeated focus loss
            // leaves one entry, not several.
            map.put(new String(codes, 0, index), TextDecoder.decodeSingle("", (short) (ShiftSeed.value() ^ 0xffffe9c8)));
        }
    }
}
