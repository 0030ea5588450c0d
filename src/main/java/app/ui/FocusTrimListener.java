/*
 * Reacts to focus changes on the card number field of AddDebitCardActivity. On focus loss, the
 * current text goes to the activity's presenter. On focus gain, the text is trimmed and every
 * occurrence of a computed string is removed before the result is written back.
 */
package app.ui;

import android.view.View;

public class FocusTrimListener implements View.OnFocusChangeListener {
    public final AddDebitCardActivity inputField;

    public FocusTrimListener(AddDebitCardActivity inputField) {
        this.inputField = inputField;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        String obj = AddDebitCardActivity.getCardNumberField(inputField).getInput().getText().toString();
        if (!z) {
            AddDebitCardActivity.getPresenter(inputField).onFocusChanged(obj, false);
        } else {
            ClearEditText input = AddDebitCardActivity.getCardNumberField(inputField).getInput();
            String trimmed = obj.trim();
            // The removed text is built character by character, shifting each code by a runtime
            // value plus the character's index.
            short shift = (short) (RandomSource.nextInt() ^ 0xffff869a);
            int[] codes = new int["3".length()];
            CharCursor cursor = new CharCursor("3");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.of(ch);
                codes[index] = mapper.fromCode(shift + index + mapper.toCode(ch));
                index++;
            }
            String remove = new String(codes, 0, index);
            input.setText(trimmed.replace(remove, ""));
        }
    }
}
