/*
 * Watches the CVV field of ConfirmTopUpActivity and enables the confirm button only while the
 * entered text has exactly the required length and the field has focus. When that happens, the
 * keyboard is hidden and the scroll view jumps to its bottom so the button can be seen. Any other
 * state disables the button again. Only afterTextChanged does anything.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputLengthWatcher implements TextWatcher {
    public final ConfirmTopUpActivity host;

    public InputLengthWatcher(ConfirmTopUpActivity host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The required length comes from parsing getToken, so a token that is not a number makes
        // every edit throw NumberFormatException.
        if (ConfirmTopUpActivity.getCvvInput(host).length() == Integer.parseInt(ConfirmTopUpActivity.getToken(host))
                && ConfirmTopUpActivity.getCvvInput(host).hasFocus()) {
            short key = (short) (SeedGenerator2.nextInt() ^ 14683);
            short offset = (short) (SeedGenerator2.nextInt() ^ 7842);
            // Builds the service name from its encoded form
            int[] codes = new int["=ABFD.;2@39-".length()];
            CodePointReader reader = new CodePointReader("=ABFD.;2@39-");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[index] = mapper.fromOffset(key + index + mapper.toOffset(codePoint) + offset);
                index++;
            }
            // The manager is looked up by a service name built from the shifted code points in the
            // loop above.
            InputMethodManager imm = (InputMethodManager) host.getSystemService(new String(codes, 0, index));
            // Hide the keyboard
            imm.hideSoftInputFromWindow(ConfirmTopUpActivity.getCvvInput(host).getWindowToken(), 0);
            ConfirmTopUpActivity.getConfirmButton(host).setEnabled(true);
            ConfirmTopUpActivity.getScrollView(host).fullScroll(View.FOCUS_DOWN);
        } else {
            ConfirmTopUpActivity.getConfirmButton(host).setEnabled(false);
        }
    }
}
