/*
 * On any dialog button click, dismisses the activity's dialog, starts an activity from an Intent
 * whose action string is built at runtime, and finishes the current activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

public class RestartClickListener implements DialogInterface.OnClickListener
{
    public final AlterUserActivity activity;
    
    public RestartClickListener(final AlterUserActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.dismissDialog();
        // Each action character is CodeUnitType's mapping of the source code point plus the key
        // and the position index.
        final short nextInt = (short)(RandomSource.nextInt() ^ 0xFFFFBF96);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int n4 = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(nextChar);
            array[n4] = type.decodeChar(nextInt + n4 + type.encodeChar(nextChar));
            ++n4;
        }
        final Intent intent = new Intent(new String(array, 0, n4));
        // 1 << 30 is Intent.FLAG_ACTIVITY_NO_HISTORY, so the started activity is not kept in the
        // back stack once the user leaves it.
        intent.addFlags(1 << 30);
        this.activity.startActivity(intent);
        // Finishing after the start removes this screen, so going back does not return to it.
        this.activity.finish();
    }
}
