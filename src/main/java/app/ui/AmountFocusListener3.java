/*
 * Validates the amount field of the host activity when it loses focus. It refreshes the host's
 * amount limits. It then replaces the field's text with a reset text built at run time when the
 * entry is numerically zero or cannot be parsed.
 */
package app.ui;

import android.view.View;

import java.math.BigDecimal;

public class AmountFocusListener3 implements View.OnFocusChangeListener
{

    public final MakeRequestActivity host;

    public AmountFocusListener3(MakeRequestActivity makeRequestActivity)
    {
        host = makeRequestActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // The reset text is built on every focus change, before hasFocus is checked; each code is
        // shifted by three times key plus its index.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x271c);
        int[] codes = new int["".length()];
        CharSource reader = new CharSource("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[length] = codec.fromCode(key + key + key + length + codec.toCode(c));
            length++;
        }
        String resetText = new String(codes, 0, length);
        if(!hasFocus){
            MakeRequestActivity.updateAmountLimits(host);
            try {
                // Blank or whitespace-only input is left untouched; only non-blank text is parsed.
                if (MakeRequestActivity.getAmountInput(host).getText().toString().trim().length() > 0) {
                    // compareTo is used rather than equals, so "0", "0.00" and "-0" all count as
                    // zero and are reset.
                    if (new BigDecimal(MakeRequestActivity.getAmountInput(host).getText().toString()).compareTo(BigDecimal.ZERO) == 0) {
                        MakeRequestActivity.getAmountInput(host).setText(resetText);
                    }
                }
            } catch (Exception e) {
                // Text that BigDecimal cannot parse, such as "abc", is also replaced by the reset
                // text, and the exception is reported.
                MakeRequestActivity.getAmountInput(host).setText(resetText);
                LogUtil.reportException(e);
            }
        }
    }
}
