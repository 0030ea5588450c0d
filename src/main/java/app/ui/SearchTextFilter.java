/*
 * Accepts typed or pasted text into a field only when every inserted character is a digit or a
 * dot, logging each character it checks.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class SearchTextFilter implements InputFilter {
    public final CreateQrActivity activity;

    public SearchTextFilter(CreateQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
        int i = start;
        while (i < end) {
            String message = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x528c)) + s.charAt(i);
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x1d25);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (seed + index));
                index++;
            }
            LogUtil.warning(new String(chars, 0, index), message);
            if (!Character.isDigit(s.charAt(i)) && s.charAt(i) != '.') {
                return "";
            }
            ++i;
        }
        return null;
    }
}
