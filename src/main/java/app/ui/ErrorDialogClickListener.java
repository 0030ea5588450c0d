/*
 * Dialog button handler that starts an activity from the owning RegistrationCodeActivity on any
 * button, using an intent built by AppUtils2 from the activity's context and a string decoded
 * character by character.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

public class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    public final ActivationClickListener owner;

    public ErrorDialogClickListener(ActivationClickListener activationClickListener) {
        owner = activationClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegistrationCodeActivity activity = owner.activity;
        Context context = RegistrationCodeActivity.getActivityContext(owner.activity);
        short salt = (short) (RandomSource2.nextRandomInt() ^ 0x6bf7);
        // Each code point is mapped through its CodeUnitType key, minus a salt that grows by one
        // per position, and the result is written to codes. index counts how many characters were
        // written and so bounds the new String.
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(type.cipherKey(codePoint) - (salt + index));
            index++;
        }
        activity.startActivity(AppUtils2.makeDataIntent(context, new String(codes, 0, index)));
    }

}
