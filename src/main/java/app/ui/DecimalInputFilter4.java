/*
 * Input filter that rejects an edit unless the whole resulting text matches a pattern built from
 * the two digit counts.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter4 implements InputFilter {
    private Pattern pattern;

    public DecimalInputFilter4(int digitsBeforeZero, int digitsAfterZero) {
        // Both counts are spliced between three fixed fragments, so each filter instance compiles
        // its own pattern once.
        pattern = Pattern.compile(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6b23)) + digitsBeforeZero + StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd829))
                + digitsAfterZero + StringDecryptor.decryptAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffa605), (short) (SeedGenerator.seedInt() ^ 0xffff907b)));

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would look after the edit: dest with the range from dstart to dend
        // replaced by the new source slice. It then matches that whole text.
        Matcher matcher = pattern.matcher(new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()));
        // Returning "" drops the edit. Returning null keeps it unchanged.
        if (!matcher.matches())
            return "";
        return null;
    }
}
