/*
 * Dialog button handler on the location search screen. It hides the progress dialog and then
 * starts an activity for an intent action string that is built at click time.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final LocationSearchActivity owner;

    public OpenSettingsClickListener(LocationSearchActivity locationSearchActivity) {
        this.owner = locationSearchActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.owner.hideProgressDialog();
        short key = (short) (KeyMask.get() ^ 0xffffa059);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // Each code unit is transformed with the doubled KeyMask-derived key plus its
            // position.
            codes[count] = type.decodeChar(key + key + count + type.cipherKey(c));
            count++;
        }
        String action = new String(codes, 0, count);
        Intent intent = new Intent(action);
        // FLAG_ACTIVITY_NEW_TASK lets the target activity start in a new task instead of the
        // caller's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.owner.startActivity(intent);
    }
}
