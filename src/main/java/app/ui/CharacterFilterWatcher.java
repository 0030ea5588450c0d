package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class CharacterFilterWatcher implements TextWatcher {
    public final VatDetailsActivity editor;

    public CharacterFilterWatcher(VatDetailsActivity editor) {
        this.editor = editor;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() >= 1) {
            String last = s.toString().substring(s.length() - 1, s.length());
            short key = (short) (RandomSource2.nextRandomInt() ^ 17000);
            int[] chars = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int codePoint = charReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                chars[i] = type.decodeChar(key + key + i + type.cipherKey(codePoint));
                i++;
            }
            if (!new String(chars, 0, i).contains(last)) {
                AppUtils2.uppercaseEditText(VatDetailsActivity.getVatInput(this.editor));
            }
        }
    }
}
