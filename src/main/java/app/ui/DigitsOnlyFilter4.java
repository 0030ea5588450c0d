package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DigitsOnlyFilter4 implements InputFilter {
    public final PayBeneficiaryFragment owner;

    public DigitsOnlyFilter4(PayBeneficiaryFragment owner) {
        this.owner = owner;
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.length() <= 0 || Character.isDigit(source.charAt(0))) {
            return null;
        }
        return "";
    }
}
