package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

// The defect form takes plain text: letters, digits, spaces and sentence punctuation.
public class FormKeyListener extends NumberKeyListener {
    private static final String PUNCTUATION = " .,-'?!()";

    public final ReportDefectActivity owner;

    public FormKeyListener(ReportDefectActivity owner) {
        this.owner = owner;
    }

    @Override
    protected char[] getAcceptedChars() {
        StringBuilder accepted = new StringBuilder();
        for (char c = 'a'; c <= 'z'; c++) {
            accepted.append(c).append(Character.toUpperCase(c));
        }
        for (char c = '0'; c <= '9'; c++) {
            accepted.append(c);
        }
        return accepted.append(PUNCTUATION).toString().toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    }
}
