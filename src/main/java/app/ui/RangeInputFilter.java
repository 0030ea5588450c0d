/*
 * Limits an input field to whole numbers between min and max. It rebuilds the text an edit would
 * produce and checks that text, not the typed characters. Returning null keeps the edit, and
 * returning empty text drops it.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {
    private long max;
    private long min;
    public final EmploymentDetailsActivity2 owner;

    public RangeInputFilter(EmploymentDetailsActivity2 employmentDetailsActivity2, long min, long max) {
        this.owner = employmentDetailsActivity2;
        this.min = min;
        this.max = max;
    }

    /**
     * Both bounds must parse as longs, or the constructor throws NumberFormatException.
     */
    public RangeInputFilter(EmploymentDetailsActivity2 employmentDetailsActivity2, String str, String str2) {
        this.owner = employmentDetailsActivity2;
        this.min = Long.parseLong(str);
        this.max = Long.parseLong(str2);
    }

    // Accepts the bounds in either order.
    private boolean inRange(long j, long j2, long j3) {
        return j2 > j ? j3 >= j && j3 <= j2 : j3 >= j2 && j3 <= j;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        try {
            // First removes the span being replaced, from dstart to dend, then inserts the new
            // text at dstart. Example: with 12 in the field, typing 3 at the end gives 123, which
            // is rejected if max is 100.
            String str = spanned.toString().substring(0, i3) + spanned.toString().substring(i4, spanned.toString().length());
            String str2 = str.substring(0, i3) + charSequence.toString() + str.substring(i3, str.length());
            long parseLong = Long.parseLong(str2);
            // A zero written with more than one character, such as 00 or -0, is refused. Text that
            // does not parse as a long, such as a lone minus sign, is refused as well.
            return (parseLong == 0 && str2.length() > 1) ? "" : inRange(this.min, this.max, parseLong) ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
