/*
 * Keeps the payment reference field within the host fragment's limits as the user types.
 * beforeTextChanged records the previous text on the host. afterTextChanged rejects over-length
 * input by restoring a saved value, and trims characters that break the host's pattern. It then
 * rewrites the remaining-characters counter and its spoken description, and finally asks the host
 * to refresh. All state lives on PaymentFragment2 and is reached through its static accessors.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.regex.Pattern;

public class LimitedTextWatcher implements TextWatcher {
    public final PaymentFragment2 host;

    public LimitedTextWatcher(PaymentFragment2 paymentFragment) {
        this.host = paymentFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // s is the edited text; it is the string that is matched against the pattern and trimmed
        // below.
        String s = editable.toString();
        String label = PaymentFragment2.getLabel(this.host);
        // the log message is decoded at run time
        short key = (short) (SeedGenerator2.nextInt() ^ 0x11f2);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            chars[n] = mapper.encode(key + n + mapper.decode(c));
            n++;
        }
        LogUtil.warning(label, new String(chars, 0, n));
        // Over-length text is replaced whole rather than trimmed, and the cursor moves to its end.
        // Returning here skips the pattern check, the counter update and the refresh for this
        // call.
        if (PaymentFragment2.getReferenceField(this.host).getText().toString().length() > PaymentFragment2.getSettings(this.host).getMaxLength()) {
            String savedAmount = PaymentFragment2.getAccountName(this.host);
            PaymentFragment2.getReferenceField(this.host).setText(savedAmount);
            PaymentFragment2.getReferenceField(this.host).setSelection(PaymentFragment2.getReferenceField(this.host).getText().length());
            return;
        }
        int length = s.length();
        if (!AppUtils2.isBlank(s)) {
            if (!Pattern.matches(PaymentFragment2.getImagePath(this.host), s)) {
                // Drops one trailing character per pass until the whole string matches. For
                // example, under a digits-only pattern "12a" becomes "12" after one pass.
                while (!Pattern.matches(PaymentFragment2.getImagePath(this.host), s)) {
                    s = s.substring(0, length - 1);
                    length = s.length();
                }
                // The field is only rewritten when trimming happened, so valid input leaves text
                // and cursor alone; the cursor goes to the end of the trimmed text.
                PaymentFragment2.getReferenceField(this.host).setText(s);
                PaymentFragment2.getReferenceField(this.host).setSelection(length);
            }
        }
        TextView counter = PaymentFragment2.getMsgCounter(this.host);
        // Counter text is the remaining count, a separator, then the maximum. With a maximum of 18
        // and 5 characters typed, it starts with 13 and ends with 18.
        StringBuilder text = new StringBuilder().append(PaymentFragment2.getSettings(this.host).getMaxLength() - PaymentFragment2.getReferenceField(this.host).getText().toString().length());
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x5653);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            int c = reader2.next();
            CharMapper mapper = CharMapper.of(c);
            chars2[n2] = mapper.encode(mapper.decode(c) - (key2 + n2));
            n2++;
        }
        counter.setText(text.append(new String(chars2, 0, n2)).append(PaymentFragment2.getSettings(this.host).getMaxLength()).toString());
        // length now holds the remaining count, taken from the field's current text after any
        // rewrite above.
        length = PaymentFragment2.getSettings(this.host).getMaxLength() - PaymentFragment2.getReferenceField(this.host).getText().toString().length();
        // More than one remaining character takes one description suffix. One, zero or a negative
        // count takes the other.
        if (length > 1) {
            PaymentFragment2.getMsgCounter(this.host).setContentDescription(length + StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 2108)));
        } else {
            TextView counterView = PaymentFragment2.getMsgCounter(this.host);
            StringBuilder description = new StringBuilder().append(length);
            short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x3795);
            short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x64ac);
            int[] chars3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasNext()) {
                int c = reader3.next();
                CharMapper mapper = CharMapper.of(c);
                chars3[n3] = mapper.encode(mapper.decode(c) - (key3 + n3) - key4);
                n3++;
            }
            counterView.setContentDescription(description.append(new String(chars3, 0, n3)).toString());
        }
        // Runs after the field and counter have their final values for this edit.
        PaymentFragment2.triggerRefresh(this.host);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the text as it was before this edit on the host.
        PaymentFragment2.setPendingText(this.host, s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
