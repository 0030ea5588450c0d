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
        boolean valid = number.length() > 0 && PhoneNumbers.isDialable(number);
        int wrong = number.length() > 0 && !valid ? View.VISIBLE : View.GONE;
        ChangePhoneNumberActivity.getMobileWarningImage(screen).setVisibility(valid ? View.VISIBLE : View.GONE);
        ChangePhoneNumberActivity.getMobileWrongWarningImage(screen).setVisibility(wrong);
        ChangePhoneNumberActivity.getFormatErrorMessageView(screen).setVisibility(wrong);
        ChangePhoneNumberActivity.refreshSubmitState(screen);
    }
}
