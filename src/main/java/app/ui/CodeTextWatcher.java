package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

public class CodeTextWatcher implements TextWatcher {
    public final LinkedIdVerifyActivity pinField;

    public CodeTextWatcher(LinkedIdVerifyActivity linkedIdVerifyActivity) {
        this.pinField = linkedIdVerifyActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if(LinkedIdVerifyActivity.getCodeInput(pinField).length() == 6)
        {
            //hide keyboard
            short key = (short)(RandomSource2.nextRandomInt() ^ 0x7b83);
            int[] serviceChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int serviceLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                serviceChars[serviceLength] = mapper.fromOffset(key + serviceLength + mapper.toOffset(codePoint));
                serviceLength++;
            }
            InputMethodManager imm = (InputMethodManager)pinField.getSystemService(new String(serviceChars, 0, serviceLength));
            imm.hideSoftInputFromWindow(LinkedIdVerifyActivity.getCodeInput(pinField).getWindowToken(), 0);
            //activate button
            LinkedIdVerifyActivity.getSendCodeButton(pinField).setEnabled(true);
        }
        else
        {
            LinkedIdVerifyActivity.getSendCodeButton(pinField).setEnabled(false);
        }

    }

}
