/*
 * A TextWatcher that, after each edit, compares the field's text with a string it builds at
 * runtime, then sets the owning SelectAmountActivity2's message counter to the light gray hint
 * color through the static getMsgCounter accessor. The before and during change callbacks do
 * nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class HintColorWatcher2 implements TextWatcher {
    public final SelectAmountActivity2 owner;

    public HintColorWatcher2(SelectAmountActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Each code point is passed through its CharCodec index and moved down by twice the key
        // plus its position before being collected.
        short key = (short) (RandomSource.nextInt() ^ 0xffff851e);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + index));
            index++;
        }
        // A new String is built from the first index codes, so only the filled slots take part in
        // the comparison.
        if (text.equals(new String(codes, 0, index))) {
            SelectAmountActivity2.getMsgCounter(owner).setTextColor(owner.getResources()
                    .getColor(R.color.text_hint_color_light_gray));
        } else {
            SelectAmountActivity2.getMsgCounter(owner).setTextColor(
                    owner.getResources().getColor(R.color.text_hint_color_light_gray));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
