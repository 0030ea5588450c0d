package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class InputFormatWatcher implements TextWatcher {
    public final PaymentFragment2 fragment;

    public InputFormatWatcher(final PaymentFragment2 giveFragment) {
        this.fragment = giveFragment;
    }

    @Override
    public void afterTextChanged(final Editable formatAfterUpdate) {

        String afterFormat = formatAfterUpdate.toString();
        if (PaymentFragment2.getReferenceField(fragment).getText().toString().length() > PaymentFragment2.getSettings(fragment).getMaxLength()) {

            String subString = PaymentFragment2.getAccountName(fragment);
            PaymentFragment2.getReferenceField(fragment).setText(subString);
            PaymentFragment2.getReferenceField(fragment).setSelection(PaymentFragment2.getReferenceField(fragment).getText().length());
            return;
        }

        int len = afterFormat.length();
        if (!AppUtils2.isBlank(afterFormat) && !Pattern.matches(PaymentFragment2.getImagePath(fragment), afterFormat)) {
            while (!Pattern.matches(PaymentFragment2.getImagePath(fragment), afterFormat)) {
                afterFormat = afterFormat.substring(0, len - 1);
                len = afterFormat.length();
            }
            PaymentFragment2.getReferenceField(fragment).setText(afterFormat);
            PaymentFragment2.getReferenceField(fragment).setSelection(len);
        }

        PaymentFragment2.getMsgCounter(fragment).setText(PaymentFragment2.getSettings(fragment).getMaxLength() - PaymentFragment2.getReferenceField(fragment).getText().toString().length() + StringDecryptor.decryptOffset("#1!", (short) (RandomSource2.nextRandomInt() ^ 0x6a2e), (short) (RandomSource2.nextRandomInt() ^ 0x1166)) + PaymentFragment2.getSettings(fragment).getMaxLength());
        int nObject = PaymentFragment2.getSettings(fragment).getMaxLength() - PaymentFragment2.getReferenceField(fragment).getText().toString().length();
        PaymentFragment2.setModeValue(fragment, nObject);
        PaymentFragment2.triggerRefresh(fragment);
    }

    @Override
    public void onTextChanged(final CharSequence beforeFormat, final int start, final int before, final int count) {
    }

    @Override
    public void beforeTextChanged(final CharSequence beforeFormat, final int start, final int count, final int after) {
        PaymentFragment2.setPendingText(fragment, beforeFormat.toString());
    }
}
