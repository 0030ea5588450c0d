package app.ui;

import android.view.View;

/**
 * When the mobile number field loses focus, marks it valid or wrongly formatted, as the screen does
 * for the confirmation field.
 */
public class MobileNumberFocusListener implements View.OnFocusChangeListener {

    public final ChangePhoneNumberActivity screen;

    public MobileNumberFocusListener(ChangePhoneNumberActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String number = ChangePhoneNumberActivity.getMobileNumberField(screen).getText().toString().trim();
        if (number.length() == 0) {
            ChangePhoneNumberActivity.getMobileWarningImage(screen).setVisibility(View.GONE);
            ChangePhoneNumberActivity.getMobileWrongWarningImage(screen).setVisibility(View.GONE);
            ChangePhoneNumberActivity.getFormatErrorMessageView(screen).setVisibility(View.GONE);
        } else if (PhoneNumbers.isDialable(number)) {
            ChangePhoneNumberActivity.getMobileWarningImage(screen).setVisibility(View.VISIBLE);
            ChangePhoneNumberActivity.getMobileWrongWarningImage(screen).setVisibility(View.GONE);
            ChangePhoneNumberActivity.getFormatErrorMessageView(screen).setVisibility(View.GONE);
        } else {
            ChangePhoneNumberActivity.getMobileWarningImage(screen).setVisibility(View.GONE);
            ChangePhoneNumberActivity.getMobileWrongWarningImage(screen).setVisibility(View.VISIBLE);
            ChangePhoneNumberActivity.getFormatErrorMessageView(screen).setVisibility(View.VISIBLE);
        }
        ChangePhoneNumberActivity.refreshSubmitState(screen);
    }
}
