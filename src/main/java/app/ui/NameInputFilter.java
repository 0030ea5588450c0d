package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class NameInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            source.charAt(i);
            if ((!Character.isLetter(source.charAt(i)) || source.charAt(i) == 928) && !Character.isWhitespace(source.charAt(i)) && source.charAt(i) != '.' && source.charAt(i) != '-' && source.charAt(i) != '\'') {
                return ErrorMessages.instance.rejectedInput();
            }
        }
        return null;
    }
}
