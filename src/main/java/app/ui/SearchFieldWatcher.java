/*
 * Revalidates both email fields of a CongratulationsActivity after any text change, showing
 * success or error indicators for each field and then refreshing the activity's button state.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class SearchFieldWatcher implements TextWatcher {
    public final CongratulationsActivity activity;

    public SearchFieldWatcher(CongratulationsActivity activity) {
        this.activity = activity;
    }

    // below method does nothing
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // below method does nothing
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields are read on every change, so the same watcher can serve either field and still
     * keep the pair of indicators consistent.
     */
    @Override
    public void afterTextChanged(Editable s) {

        // For email field
        String registrationEmail = CongratulationsActivity.getEmailField(activity).getText().toString();
        String confirmRegistrationEmail = CongratulationsActivity.getConfirmEmailField(activity).getText().toString();

        // An empty field hides all three of its indicators; a well-formed address shows only the
        // warning image; a malformed one shows the wrong-image and error text.
        if (registrationEmail.equals("")) {
            CongratulationsActivity.getEmailWrongWarningImage(activity).setVisibility(View.GONE);
            CongratulationsActivity.getEmailErrorText(activity).setVisibility(View.GONE);
            CongratulationsActivity.getEmailWarningImage(activity).setVisibility(View.GONE);
        } else if (CongratulationsActivity.checkEmailFormat(activity, registrationEmail)) {

            CongratulationsActivity.getEmailWrongWarningImage(activity).setVisibility(View.GONE);
            CongratulationsActivity.getEmailErrorText(activity).setVisibility(View.GONE);
            CongratulationsActivity.getEmailWarningImage(activity).setVisibility(View.VISIBLE);
        } else {

            CongratulationsActivity.getEmailWarningImage(activity).setVisibility(View.GONE);
            CongratulationsActivity.getEmailWrongWarningImage(activity).setVisibility(View.VISIBLE);
            CongratulationsActivity.getEmailErrorText(activity).setVisibility(View.VISIBLE);
            CongratulationsActivity.getConfirmEmailWrongWarningImage(activity).setVisibility(View.GONE);
            CongratulationsActivity.getConfirmEmailWarningImage(activity).setVisibility(View.GONE);

        }

        // For confirm email field
        if (confirmRegistrationEmail.equals("")) {
            CongratulationsActivity.getConfirmEmailWrongWarningImage(activity).setVisibility(View.GONE);
            CongratulationsActivity.getConfirmEmailErrorText(activity).setVisibility(View.GONE);
            CongratulationsActivity.getConfirmEmailWarningImage(activity).setVisibility(View.GONE);
        } else if (CongratulationsActivity.checkEmailFormat(activity, confirmRegistrationEmail)
                && confirmRegistrationEmail.equals(registrationEmail)) {

            CongratulationsActivity.getConfirmEmailWrongWarningImage(activity).setVisibility(View.GONE);
            CongratulationsActivity.getConfirmEmailErrorText(activity).setVisibility(View.GONE);
            CongratulationsActivity.getConfirmEmailWarningImage(activity).setVisibility(View.VISIBLE);
        } else {
            CongratulationsActivity.getConfirmEmailWarningImage(activity).setVisibility(View.GONE);
            CongratulationsActivity.getConfirmEmailWrongWarningImage(activity).setVisibility(View.VISIBLE);
            CongratulationsActivity.getConfirmEmailErrorText(activity).setVisibility(View.VISIBLE);
        }

        // Runs after both fields are updated on every path, so the button state always reflects
        // the latest indicators.
        CongratulationsActivity.refreshButtonState(activity);
    }
}
