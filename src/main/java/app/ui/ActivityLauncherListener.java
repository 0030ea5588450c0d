/*
 * Dialog click handler that, whichever button is pressed, builds a string at runtime and starts an
 * activity from the owning listener's host with an intent made from that string and the host's
 * context.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

public class ActivityLauncherListener implements DialogInterface.OnClickListener {

    public final CallCancelClickListener owner;

    public ActivityLauncherListener(CallCancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ReportImageActivity activity = owner.host;
        Context context = ReportImageActivity.contextOf(owner.host);

        // Decode the value passed to the intent
        short seed = (short) (RandomSource.nextInt() ^ 0xffffbf4c);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CodeUnitType cpt = CodeUnitType.forCodePoint(codePoint);
            // Each output char is made from the code point's cipher key minus twice the seed plus
            // its index, so the same input char gives different output at different positions.
            chars[length] = cpt.decodeChar(cpt.cipherKey(codePoint) - (seed + seed + length));
            length++;
        }

        activity.startActivity(AppUtils2.makeDataIntent(context, new String(chars, 0, length)));
    }
}
