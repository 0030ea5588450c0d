/*
 * When the user picks an entry in a chooser dialog, launches the shared intent explicitly at the
 * chosen resolved activity in a new task, then tells the host activity. The order of resolveList
 * must match the order of the dialog's items, because the clicked position is used directly as the
 * list index.
 */
package app.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class ResolverClickListener implements DialogInterface.OnClickListener {
    public final List resolveList;
    public final Intent intent;
    public final BaseActivity host;

    public ResolverClickListener(List resolveList, Intent intent, BaseActivity host) {
        this.resolveList = resolveList;
        this.intent = intent;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // An index outside resolveList throws IndexOutOfBoundsException, and an element that is
        // not a ResolveInfo throws ClassCastException.
        final ResolveInfo resolveInfo = (ResolveInfo) resolveList.get(i);
        final ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Building the component from the package and the activity class name targets exactly the
        // chosen activity, so no second chooser appears.
        final ComponentName cn =
                new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
        // The category text is decoded by adding the key plus the character's position to each
        // codec index.
        short key = (short) (SeedProvider.seed() ^ 0x1a7c);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[length] = codec.fromIndex(key + length + codec.toIndex(codePoint));
            length++;
        }
        intent.addCategory(new String(decoded, 0, length));
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setComponent(cn);
        host.startActivity(intent);
        // The host is notified only after startActivity returns without throwing.
        host.onIntentLaunched();
    }
}
