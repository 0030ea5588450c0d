package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher2 implements TextWatcher {
    public final CongratulationsActivity activity;

    public SearchTextWatcher2(CongratulationsActivity congratulationsActivity) {
        this.activity = congratulationsActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String string = CongratulationsActivity.getWorkEmailField(this.activity).getText().toString();
        String string2 = CongratulationsActivity.getConfirmEmailField(this.activity).getText().toString();
        if (string2.equals("")) {
            CongratulationsActivity.getConfirmEmailWrongWarningImage(this.activity).setVisibility(8);
            CongratulationsActivity.getWorkConfirmEmailWarningImage(this.activity).setVisibility(8);
        } else if (string2.equals(string)) {
            CongratulationsActivity.getConfirmEmailWrongWarningImage(this.activity).setVisibility(8);
            CongratulationsActivity.getWorkConfirmEmailWarningImage(this.activity).setVisibility(0);
        } else {
            CongratulationsActivity.getWorkConfirmEmailWarningImage(this.activity).setVisibility(8);
            CongratulationsActivity.getConfirmEmailWrongWarningImage(this.activity).setVisibility(0);
        }
        if (string.equals("")) {
            CongratulationsActivity.getWorkEmailWrongWarningImage(this.activity).setVisibility(8);
            CongratulationsActivity.getWorkEmailWarningImage(this.activity).setVisibility(8);
        } else if (CongratulationsActivity.checkEmailFormat(this.activity, string)) {
            CongratulationsActivity.getWorkEmailWrongWarningImage(this.activity).setVisibility(8);
            CongratulationsActivity.getWorkEmailWarningImage(this.activity).setVisibility(0);
        } else {
            CongratulationsActivity.getWorkEmailWarningImage(this.activity).setVisibility(8);
            CongratulationsActivity.getWorkEmailWrongWarningImage(this.activity).setVisibility(0);
            CongratulationsActivity.getConfirmEmailWrongWarningImage(this.activity).setVisibility(8);
            CongratulationsActivity.getWorkConfirmEmailWarningImage(this.activity).setVisibility(8);
        }
        CongratulationsActivity.refreshButtonState(this.activity);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
