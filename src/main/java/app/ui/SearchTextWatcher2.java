/*
 * Checks a work email and its confirmation after every edit by toggling two pairs of warning
 * images. An empty field hides both of its images. Otherwise one image marks a valid format or a
 * match, and the other marks a bad format or a mismatch. After both checks, the activity refreshes
 * its button state.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
            CongratulationsActivity.getConfirmEmailWrongWarningImage(this.activity).setVisibility(View.GONE);
            CongratulationsActivity.getWorkConfirmEmailWarningImage(this.activity).setVisibility(View.GONE);
        } else if (string2.equals(string)) {
            CongratulationsActivity.getConfirmEmailWrongWarningImage(this.activity).setVisibility(View.GONE);
            CongratulationsActivity.getWorkConfirmEmailWarningImage(this.activity).setVisibility(View.VISIBLE);
        } else {
            CongratulationsActivity.getWorkConfirmEmailWarningImage(this.activity).setVisibility(View.GONE);
            CongratulationsActivity.getConfirmEmailWrongWarningImage(this.activity).setVisibility(View.VISIBLE);
        }
        if (string.equals("")) {
            CongratulationsActivity.getWorkEmailWrongWarningImage(this.activity).setVisibility(View.GONE);
            CongratulationsActivity.getWorkEmailWarningImage(this.activity).setVisibility(View.GONE);
        } else if (CongratulationsActivity.checkEmailFormat(this.activity, string)) {
            CongratulationsActivity.getWorkEmailWrongWarningImage(this.activity).setVisibility(View.GONE);
            CongratulationsActivity.getWorkEmailWarningImage(this.activity).setVisibility(View.VISIBLE);
        } else {
            CongratulationsActivity.getWorkEmailWarningImage(this.activity).setVisibility(View.GONE);
            CongratulationsActivity.getWorkEmailWrongWarningImage(this.activity).setVisibility(View.VISIBLE);
            // A malformed work email also hides both confirmation images, overriding the first
            // check, so a confirmation equal to a malformed address shows no image.
            CongratulationsActivity.getConfirmEmailWrongWarningImage(this.activity).setVisibility(View.GONE);
            CongratulationsActivity.getWorkConfirmEmailWarningImage(this.activity).setVisibility(View.GONE);
        }
        // Runs on every edit, including when a field has just been emptied.
        CongratulationsActivity.refreshButtonState(this.activity);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
